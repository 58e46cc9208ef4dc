package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.PisagorTablosu;

public final class PisagorRangeListener implements View.OnClickListener{
  public final PisagorTablosu table;
  public final int value;
  public final int action;
  public PisagorRangeListener(PisagorTablosu table,int value,int action){
    this.action=action;this.table=table;this.value=value;
  }
  @Override
  public void onClick(View v) {
    switch(action){
      // Indices are zero-based and initX_Y takes one-based bounds, so index 2 to 5 builds rows
      // 3 to 6. If the range would invert, the other end is reset to its extreme (end to 9, start
      // to 0).
      case 0:{
        if(!table.startListCollapsed){
          table.start=value;
          if(table.end<value){
            table.end=9;
            table.endListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnRightTextData,false,9);
          }
          table.startListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnLeftTextData,false,table.start);
          table.initX_Y(table.start+1,table.end+1);
        }
      }break;
      default:{
        if(!table.endListCollapsed){
          table.end=value;
          if(value<table.start){
            table.start=0;
            table.startListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnLeftTextData,false,0);
          }
          table.endListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnRightTextData,false,table.end);
          table.initX_Y(table.start+1,table.end+1);
        }
      }
    }
  }
}
