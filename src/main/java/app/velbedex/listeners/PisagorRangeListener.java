package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.PisagorTablosu;

public final class PisagorRangeListener implements View.OnClickListener{
  public final PisagorTablosu table;
  public final int value;
  public final int action;
  public PisagorRangeListener(com.dallevan.carpimtablosu.PisagorTablosu table,int value,int action){
    this.action=action;this.table=table;this.value=value;
  }
  @Override
  public void onClick(View v) {
    switch(action){
      // Indices are zero-based and buildTable takes one-based bounds, so index 2 to 5 builds rows
      // 3 to 6. If the range would invert, the other end is reset to its extreme (end to 9, start
      // to 0).
      case 0:{
        if(!table.leftHidden){
          table.startIndex=value;
          if(table.endIndex<value){
            table.endIndex=9;
            table.rightHidden=PisagorTablosu.updateRangeButtons(table.endLabels,false,9);
          }
          table.leftHidden=PisagorTablosu.updateRangeButtons(table.startLabels,false,table.startIndex);
          table.buildTable(table.startIndex+1,table.endIndex+1);
        }
      }break;
      default:{
        if(!table.rightHidden){
          table.endIndex=value;
          if(value<table.startIndex){
            table.startIndex=0;
            table.leftHidden=PisagorTablosu.updateRangeButtons(table.startLabels,false,0);
          }
          table.rightHidden=PisagorTablosu.updateRangeButtons(table.endLabels,false,table.endIndex);
          table.buildTable(table.startIndex+1,table.endIndex+1);
        }
      }
    }
  }
}
