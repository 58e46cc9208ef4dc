/*
 * Handles taps on the screen shown between number-matching games, with the action given at
 * construction picking the behaviour. With action 0, the mode decides what a tap does: it opens a
 * level chooser, opens the score table, or opens a confirmation dialog. Each level button in that
 * chooser gets a second listener of this class. Tapping one closes the chooser and starts a game
 * of size 3, 4 or 5.
 */
package app.velbedex.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.dallevan.carpimtablosu.PuanCetveli;
import com.dallevan.carpimtablosu.R;
import com.dallevan.carpimtablosu.SayilariEslestirAraGecis;

public final class AraGecisDialogListener implements View.OnClickListener{
  /**
   * Chooses the branch within an action: for action 0 it selects the dialog or screen to open, and
   * for any other action it is the level index 0, 1 or 2, where anything above 1 counts as 2.
   */
  public final int mode;
  public final SayilariEslestirAraGecis screen;
  /**
   * 0 opens something from the transition screen; any other value closes the dialog held in the
   * tapped view's tag and starts a game.
   */
  public final int action;
  public AraGecisDialogListener(SayilariEslestirAraGecis screen,int mode,int action){
    this.action=action;this.screen=screen;this.mode=mode;
  }
  @Override
  public void onClick(View v) {
    switch(action){
      case 0:{
        if(mode==0){
          final Dialog dialog = new Dialog(screen);
          dialog.setContentView(R.layout.activity_sayilari_eslestir_ara_gecis_dia);
          // A transparent window background leaves only the layout's own drawn content visible.
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          Button[] gameFieldButtons=new Button[3];
          gameFieldButtons[0]=dialog.findViewById(R.id.btn_S_Esl_AraGecis_Kolay_id);
          gameFieldButtons[1]=dialog.findViewById(R.id.btn_S_Esl_AraGecis_Normal_id);
          gameFieldButtons[2]=dialog.findViewById(R.id.btn_S_Esl_AraGecis_Zor_id);
          // Each level button gets a new listener with action 1 and its index as mode, which sends
          // the game size to startGame, and carries the chooser as its tag so the tap closes it.
          for(int buttonIndex=0;buttonIndex<3;buttonIndex++){
            gameFieldButtons[buttonIndex].setTag(dialog);
            gameFieldButtons[buttonIndex].setOnClickListener(new AraGecisDialogListener(screen,buttonIndex,1));
          }
          ImageButton buton_oyna_yeniden = dialog.findViewById(R.id.dia_s_eslt_imgbtn_oyna_geri_ayarlar);
          buton_oyna_yeniden.setOnClickListener(new DialogDismissListener(screen,dialog,0));
          dialog.show();
        }else if(mode==1){
          Intent i=new Intent(screen,PuanCetveli.class);
          i.putExtra("pct_deger",3);
          screen.startActivity(i);
        }else{
          final Dialog dialog = new Dialog(screen);
          dialog.setContentView(R.layout.activity_sayilari_eslestir_ara_gecis_dia_ilerleme_sil);
          // The yes and no buttons are kept on the screen itself so it can reach them after this
          // method returns; codes 1 and 2 tell the two dismiss listeners apart.
          screen.noButton=(Button)dialog.findViewById(R.id.dia_btn_s_esl_aragecis_hayir);
          screen.yesButton=(Button)dialog.findViewById(R.id.dia_btn_s_esl_aragecis_evet);
          screen.noButton.setOnClickListener(new DialogDismissListener(screen,dialog,1));
          screen.yesButton.setOnClickListener(new DialogDismissListener(screen,dialog,2));
          dialog.show();
        }
      }break;
      // Requires the tapped view's tag to be a Dialog, which only the level buttons wired above
      // carry.
      default:{
        ((Dialog) v.getTag()).dismiss();
        // Level index to game size: 0 gives 3, 1 gives 4, any other index gives 5.
        if(mode==0){
          SayilariEslestirAraGecis.startGame(screen,3);
        }else if(mode==1){
          SayilariEslestirAraGecis.startGame(screen,4);
        }else{
          SayilariEslestirAraGecis.startGame(screen,5);
        }
      }
    }
  }
}
