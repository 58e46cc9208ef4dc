package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.PisagorTablosu;

public final class PisagorClickListener implements View.OnClickListener{
  public final int action;
  public final PisagorTablosu table;
  public PisagorClickListener(com.dallevan.carpimtablosu.PisagorTablosu table,int action){
    this.action=action;this.table=table;
  }
  @Override
  public void onClick(View v) {
    // Actions 0 and 1 behave the same: each flips shuffled and keeps the checkbox and hint in step
    // with it.
    switch(action){
      case 0:{
        if(table.shuffled){
          table.shuffled=false;
          table.shuffleCheckBox.setChecked(false);
          PisagorTablosu.hideHint(table);
          PisagorTablosu.refreshVisibility(table);
        }else{
          table.shuffled=true;
          table.shuffleCheckBox.setChecked(true);
          PisagorTablosu.showHint(table);
          PisagorTablosu.refreshVisibility(table);
        }
      }break;
      case 1:{
        if(table.shuffled){
          table.shuffled=false;
          table.shuffleCheckBox.setChecked(false);
          PisagorTablosu.hideHint(table);
          PisagorTablosu.refreshVisibility(table);
        }else{
          table.shuffled=true;
          table.shuffleCheckBox.setChecked(true);
          PisagorTablosu.showHint(table);
          PisagorTablosu.refreshVisibility(table);
        }
      }break;
      case 2:{
        // Visibility is refreshed before colours are reset.
        PisagorTablosu.refreshVisibility(table);
        table.resetCellColors();
      }break;
      case 3:{
        // Toggles the start-range buttons; the returned flag is stored so PisagorRangeListener can
        // ignore taps while they are hidden.
        table.leftHidden=PisagorTablosu.updateRangeButtons(table.startLabels,table.leftHidden,table.startIndex);
      }break;
      case 4:{
        table.rightHidden=PisagorTablosu.updateRangeButtons(table.endLabels,table.rightHidden,table.endIndex);
      }break;
      default:{
        PisagorTablosu.refreshVisibility(table);
      }
    }
  }
}
