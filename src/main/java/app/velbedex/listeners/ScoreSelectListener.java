/*
 * Marks one score table as the active choice, saves each table's flag to preferences, and reloads
 * the page starting from page 1.
 */
package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.PuanCetveli;

public final class ScoreSelectListener implements View.OnClickListener{
  public final int index;
  public final PuanCetveli scoreActivity;
  public final int[] values;
  public ScoreSelectListener(PuanCetveli scoreActivity,int index,int[] values){
    this.scoreActivity=scoreActivity;this.index=index;this.values=values;
  }

  @Override
  public void onClick(View v) {
    int selectedMode=scoreActivity.sbTumu;
    int selectedIndex=index;
    // mode 3 uses the entries after the first three
    if(selectedMode==3) selectedIndex+=3;

    // Exactly one entry gets 1 when selectedIndex is below values.length; for example, index 1 in
    // mode 3 sets entry 4 and clears the rest. Each flag is saved under the prefix plus its index,
    // and tableActive must be at least values.length long.
    for(int baseIndex=0;baseIndex<values.length;baseIndex++){
      if(baseIndex==selectedIndex) scoreActivity.tableActive[baseIndex]=1;
      else scoreActivity.tableActive[baseIndex]=0;
      String enabledKey=scoreActivity.KEY_CHECK_PREFIX+baseIndex;
      int enabledValue=scoreActivity.tableActive[baseIndex];
      scoreActivity.prefs.putIntPref(enabledValue, scoreActivity.KEY_CHECK_PREFS, enabledKey);
      scoreActivity.SAYFA=1;
      scoreActivity.refreshPage();
    }
  }
}
