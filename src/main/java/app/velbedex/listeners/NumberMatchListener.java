package app.velbedex.listeners;

import android.view.View;

import com.dallevan.carpimtablosu.SayilariEslestir;

public final class NumberMatchListener implements View.OnClickListener{
  public final SayilariEslestir game;
  public final int row;
  public final int column;
  public NumberMatchListener(SayilariEslestir game,int row,int column){
    this.game=game;this.row=row;this.column=column;
  }

  @Override
  public void onClick(View v) {
    // The first tap fixes the active row: 0 when it lands in row 0, otherwise 1. Later taps keep
    // that row.
    if(game.firstClick){
      game.firstClick=false;
      if(row==0){
        game.activeRow=0;
        game.setIndicator(row,false);
      }else{
        game.activeRow=1;
        game.setIndicator(row,false);
      }
    }
    // Both branches make the same call.
    if(game.activeRow==0){
      SayilariEslestir.checkMatch(game,game.activeRow,row,column);
    }else{
      SayilariEslestir.checkMatch(game,game.activeRow,row,column);
    }
  }
}
