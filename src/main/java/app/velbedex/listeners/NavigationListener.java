/*
 * Sends the player from the number-matching game to another screen, chosen by the target given at
 * construction.
 */
package app.velbedex.listeners;

import android.content.Intent;
import android.view.View;

import com.dallevan.carpimtablosu.MainActivity;
import com.dallevan.carpimtablosu.PuanCetveli;
import com.dallevan.carpimtablosu.SayilariEslestir;
import com.dallevan.carpimtablosu.SayilariEslestirAraGecis;

public final class NavigationListener implements View.OnClickListener{
  /**
   * 0 opens the score table with pct_deger 3, 1 returns to the main screen, and any other value
   * goes back to the transition screen.
   */
  public final int target;
  public final SayilariEslestir context;
  public NavigationListener(SayilariEslestir context,int target){
    this.target=target;this.context=context;
  }

  @Override
  public void onClick(View v) {
    switch(target){
      case 0:{
        Intent intent=new Intent(context,PuanCetveli.class);
        intent.putExtra("pct_deger",3);
        // CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
      }break;
      // Starts the main screen as the root of a fresh task, so the screens stacked before it are
      // cleared away.
      case 1:{
        Intent geri=new Intent(context, MainActivity.class);
        geri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(geri);
      }break;
      default:{
        Intent geri=new Intent(context, SayilariEslestirAraGecis.class);
        // CLEAR_TOP reuses a transition screen already in this task and finishes any activities
        // stacked above it.
        geri.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(geri);
      }
    }
  }
}
