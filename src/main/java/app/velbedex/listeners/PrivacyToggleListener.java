/*
 * Returns the settings dialog from its privacy view: it shows the settings layout and the scroll
 * view, and hides the privacy layout and the web view.
 */
package app.velbedex.listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class PrivacyToggleListener implements View.OnClickListener{
  public final LinearLayout settingsLayout;
  public final LinearLayout privacyLayout;
  public final ScrollView privacyScroll;
  public final WebView privacyWebView;
  public PrivacyToggleListener(LinearLayout settingsLayout,LinearLayout privacyLayout,ScrollView privacyScroll,WebView privacyWebView){
    this.settingsLayout=settingsLayout;this.privacyLayout=privacyLayout;this.privacyScroll=privacyScroll;this.privacyWebView=privacyWebView;
  }
  @Override
  public void onClick(View v) {
    // All four visibilities are set on every tap, so repeated taps leave the same state.
    settingsLayout.setVisibility(View.VISIBLE);
    privacyLayout.setVisibility(View.GONE);
    privacyScroll.setVisibility(View.VISIBLE);
    privacyWebView.setVisibility(View.GONE);
  }
}
