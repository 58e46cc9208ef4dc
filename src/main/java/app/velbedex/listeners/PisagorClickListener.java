/*
 * Reacts to taps on the multiplication table screen, with the action fixed at construction picking
 * the behaviour. Actions 0 and 1 toggle the shuffle state, keep its check box in step, and show or
 * hide the help. Actions 3 and 4 hand the start and end range lists to updateRangeButtons, and the
 * remaining actions close those lists, with 2 also resetting cell colors.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.PisagorTablosu;

public final class PisagorClickListener implements View.OnClickListener{
  /**
   * Actions 0 and 1 behave the same, so two different views can both toggle shuffling.
   */
  public final int action;
  public final PisagorTablosu table;
  public PisagorClickListener(PisagorTablosu table,int action){
    this.action=action;this.table=table;
  }
  @Override
  public void onClick(View v) {
    switch(action){
      case 0:{
        if(table.isShuffled){
          table.isShuffled=false;
          table.cbox_karistir.setChecked(false);
          PisagorTablosu.hideHelp(table);
          PisagorTablosu.closeRangeLists(table);
        }else{
          table.isShuffled=true;
          table.cbox_karistir.setChecked(true);
          PisagorTablosu.helpCart(table);
          PisagorTablosu.closeRangeLists(table);
        }
      }break;
      case 1:{
        if(table.isShuffled){
          table.isShuffled=false;
          table.cbox_karistir.setChecked(false);
          PisagorTablosu.hideHelp(table);
          PisagorTablosu.closeRangeLists(table);
        }else{
          table.isShuffled=true;
          table.cbox_karistir.setChecked(true);
          PisagorTablosu.helpCart(table);
          PisagorTablosu.closeRangeLists(table);
        }
      }break;
      case 2:{
        PisagorTablosu.closeRangeLists(table);
        table.resetCellColors();
      }break;
      case 3:{
        // updateRangeButtons returns the list's new collapsed state, which must be stored back so
        // the next call sees it.
        table.startListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnLeftTextData,table.startListCollapsed,table.start);
      }break;
      case 4:{
        table.endListCollapsed=PisagorTablosu.updateRangeButtons(table.lnBtnRightTextData,table.endListCollapsed,table.end);
      }break;
      default:{
        PisagorTablosu.closeRangeLists(table);
      }
    }
  }
}
