package app.velbedex.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dallevan.carpimtablosu.MainActivity;
import com.dallevan.carpimtablosu.R;

/**
 * Handles taps in the main screen's settings, with the action number picking the behaviour. Action
 * 2 builds the full-screen settings dialog, loads the sound and timer settings from storage into
 * the activity, and wires each control to a new listener of this class with its own action. In
 * that wiring, 3 toggles sound, 4 toggles the timer, 7 and 8 step the seconds, 5 shares the store
 * link, 6 opens the store page, and 0 and 1 open policy pages. Toggles and steps write back
 * through saveSettings.
 */
public final class SettingsClickListener implements View.OnClickListener{
  public final MainActivity activity;
  public final int action;
  public SettingsClickListener(MainActivity activity,int action){
    this.activity=activity;this.action=action;
  }
  @Override
  public void onClick(View v) {
    switch(action){
      case 0:{
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.google.com/privacy"));
        activity.startActivity(intent);
      }break;
      case 1:{
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.google.com/admob/answer/6128543"));
        activity.startActivity(intent);
      }break;
      case 2:{
        // The dialog is rebuilt on each action-2 tap, and the activity's control fields are
        // pointed at the new views, so later actions 3, 4, 7 and 8 act on the latest dialog.
        Dialog dialog=new Dialog(activity,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_main_ayarlar_dia);
        activity.btn_img_ayarlar_hiz_mod=dialog.findViewById(R.id.dia_main_img_ac_kapa_ses);
        // With focus turned off, a tap on the seconds text goes straight to its click listener
        // (action 4).
        activity.txt_ayarlar_hiz_mod_sayac=dialog.findViewById(R.id.dia_main_ayarlar_txt_saniye);activity.txt_ayarlar_hiz_mod_sayac.setFocusable(false);
        activity.btn_img_ayarlar_hiz_mod_reverse=dialog.findViewById(R.id.dia_main_ayarlar_btn_img_ok_asagi);
        activity.btn_img_ayarlar_hiz_mod_reverse_sinirsiz=dialog.findViewById(R.id.dia_main_ayarlar_btn_img_ok_yukari);

        // Sound and timer flags are read before the controls are drawn, so the icon and arrows
        // start from the stored state.
        activity.Bl_mus_durum=activity.storage.getBooleanPref(activity.Fl_ses_aktif_pasif_dosya,activity.Fl_ses_aktif_pasif_eleman);
        activity.Bl_saniye_kontrol=activity.storage.getBooleanPref(activity.Fl_saniye_aktif_pasif_dosya,activity.Fl_saniye_aktif_pasif_eleman);
        String savedSeconds=activity.storage.getStringPref(activity.Fl_saniye_aktif_pasif_dosya,activity.Fl_saniye_degeri);
        // falls back to 45 seconds when nothing is stored
        activity.Int_saniye_degeri=Integer.parseInt(savedSeconds.equals("")?"45":savedSeconds);
        if(activity.Bl_mus_durum){
          activity.btn_img_ayarlar_hiz_mod.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_ses_acik);
        }
        else{
          activity.btn_img_ayarlar_hiz_mod.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_ses_kapali);
        }
        // Runs after Bl_saniye_kontrol is loaded, so the timer controls match the stored state.
        activity.Saniye_sayac_goster_degistir();
        activity.btn_img_ayarlar_hiz_mod.setOnClickListener(new SettingsClickListener(activity,3));
        activity.txt_ayarlar_hiz_mod_sayac.setOnClickListener(new SettingsClickListener(activity,4));
        ImageButton btn_paylas=dialog.findViewById(R.id.dia_main_ayarlar_btn_paylas);
        btn_paylas.setOnClickListener(new SettingsClickListener(activity,5));
        ImageButton btn_begen=dialog.findViewById(R.id.dia_main_ayarlar_btn_begen);
        btn_begen.setOnClickListener(new SettingsClickListener(activity,6));
        dialog.setCanceledOnTouchOutside(true);
        activity.btn_img_ayarlar_hiz_mod_reverse.setOnClickListener(new SettingsClickListener(activity,7));
        activity.btn_img_ayarlar_hiz_mod_reverse_sinirsiz.setOnClickListener(new SettingsClickListener(activity,8));
        final ImageButton buton_close = dialog.findViewById(R.id.dia_imgbtn_main_geri_ayarlar_carpi);
        buton_close.setOnClickListener(new DialogCloseListener(activity,dialog,3));

        final TextView txtPrivacy = dialog.findViewById(R.id.txt_privacy);
        final LinearLayout dialayarlar = dialog.findViewById(R.id.ln_privacy);
        final LinearLayout lnayarlar = dialog.findViewById(R.id.ln_dia_ayarlar);
        final android.widget.ImageButton btnBackPrivacy = dialog.findViewById(R.id.dia_back_privacy);
        // Underlines the privacy text so it reads as a link; its tap is handed to a
        // LayoutToggleListener over the settings and privacy layouts.
        txtPrivacy.setPaintFlags(txtPrivacy.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        txtPrivacy.setOnClickListener(new LayoutToggleListener(lnayarlar,dialayarlar));

        final ScrollView scrollPrivacy = dialog.findViewById(R.id.scrol_view_privacy_id);
        final WebView webViewPrivacy = dialog.findViewById(R.id.webview_privacy);

        Button linkBtnGooglePlay = dialog.findViewById(R.id.txt2_link_btn_gogle_playServs_id);
        linkBtnGooglePlay.setOnClickListener(new SettingsClickListener(activity,0));
        Button linkBtnAdmob = dialog.findViewById(R.id.txt2_link_btn_admob_id);
        linkBtnAdmob.setOnClickListener(new SettingsClickListener(activity,1));
        // The back arrow in the privacy view restores the settings view through
        // PrivacyToggleListener.
        btnBackPrivacy.setOnClickListener(new PrivacyToggleListener(lnayarlar,dialayarlar,scrollPrivacy,webViewPrivacy));
        dialog.show();
      }
      break;
      case 3:{
        // Flips sound on or off, swaps the icon to match, and saves at once.
        activity.Bl_mus_durum=!activity.Bl_mus_durum;
        if(activity.Bl_mus_durum) activity.btn_img_ayarlar_hiz_mod.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_ses_acik);
        else activity.btn_img_ayarlar_hiz_mod.setBackgroundResource(R.drawable.a21_ana_main_ayarlar_ses_kapali);
        MainActivity.saveSettings(activity);
      }break;case 4:{
        // Flips the timer; when it is on, the two arrow buttons that change the seconds become
        // visible, and when it is off they are removed from layout.
        activity.Bl_saniye_kontrol=!activity.Bl_saniye_kontrol;
        if(activity.Bl_saniye_kontrol){
          activity.btn_img_ayarlar_hiz_mod_reverse.setVisibility(View.VISIBLE);
          activity.btn_img_ayarlar_hiz_mod_reverse_sinirsiz.setVisibility(View.VISIBLE);
        }else{
          activity.btn_img_ayarlar_hiz_mod_reverse.setVisibility(View.GONE);
          activity.btn_img_ayarlar_hiz_mod_reverse_sinirsiz.setVisibility(View.GONE);
        }
        activity.Saniye_sayac_goster_degistir();
        MainActivity.saveSettings(activity);
      }break;case 5:{
        // Shares the app's store address as plain text, with a subject of a single space;
        // createChooser lets the user pick the target app under the share title.
        Intent share = new Intent(Intent.ACTION_SEND);share.setType("text/plain");
        String url = "https://play.google.com/store/apps/details?id="+activity.getApplicationContext().getPackageName();
        share.putExtra(Intent.EXTRA_TEXT,url);
        String sharing=activity.getResources().getString(R.string.txt_share_using);
        share.putExtra(Intent.EXTRA_SUBJECT, " ");
        activity.startActivity(Intent.createChooser(share,sharing));
      }break;case 6:{
        // Opens the app's own store page, built from the package name.
        final String appName = activity.getApplicationContext().getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
      }break;case 7:{
        // Steps down by one but not below 3, so 4 becomes 3 and 3 stays 3; the counter text and
        // the saved settings follow.
        if(3<activity.Int_saniye_degeri) activity.Int_saniye_degeri--;
        activity.txt_ayarlar_hiz_mod_sayac.setText(activity.Int_saniye_degeri+"");
        MainActivity.saveSettings(activity);
      }break;default:{
        // Action 8 and any other value step up by one to at most 60, so 59 becomes 60 and 60 stays
        // 60.
        if(activity.Int_saniye_degeri<60) activity.Int_saniye_degeri++;
        activity.txt_ayarlar_hiz_mod_sayac.setText(activity.Int_saniye_degeri+"");
        MainActivity.saveSettings(activity);
      }break;
    }
  }
}
