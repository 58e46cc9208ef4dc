package com.dallevan.carpimtablosu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ReklamIslemleri {
    Context thiss_;
    ReklamIslemleri(Context thiss_){
        this.thiss_ = thiss_;
    }

    protected void reklam_banner_load(AdView adView){
        MobileAds.initialize(thiss_, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.adView = new AdView(thiss_);

        // The screen size bucket picks the banner size; xlarge and undefined sizes fall to the
        // last branch. The size is set only on the locally created view, which is replaced below.
        if((thiss_.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            // on a small screen device
            this.adView.setAdSize(AdSize.BANNER);

        } else if ((thiss_.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            this.adView.setAdSize(AdSize.FULL_BANNER);
        } else if ((thiss_.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // on a large screen device
            this.adView.setAdSize(AdSize.LEADERBOARD);
        } else {
            this.adView.setAdSize(AdSize.LEADERBOARD);
        }

        // the ad is loaded into the given view; the one created above is not used further
        this.adView = adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Loads an interstitial into mInterstitialAd without showing it. Each dismissal clears the
     * field and loads the next one with the same id, so one is kept ready after every show.
     */
    protected void reklam_genel_gecis_Load(final int int_adUnitId_gecis) {

        // Create the InterstitialAd and set the adUnitId.
        String adUnitId = thiss_.getString(int_adUnitId_gecis);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(thiss_,adUnitId, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the interstitial ad is closed.
                                mInterstitialAd = null;
                                reklam_genel_gecis_Load(int_adUnitId_gecis);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Does nothing until a load has succeeded. thiss_ must be an Activity here or the cast throws.
     */
    protected void reklam_genel_gecis_Goster() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show((Activity) thiss_);
        }
    }

    /**
     * Used while a loading layout covers the main screen. The ad is shown as soon as it loads, and
     * on load failure, show failure or dismissal the main layout is made visible and the loading
     * layout hidden, so the user is never left on the loading layout.
     */
    public void reklam_ilk_acilis_gecis_Load(int int_adUnitId, final RelativeLayout Rl_ana_ekran_id,final RelativeLayout Rl_yukleniyor) {
        // Geçiş reklamı nesnesini oluştur ve ad birimi kimliğini ayarla.
        String adUnitId = thiss_.getString(int_adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(thiss_,adUnitId, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // The callback is attached before show is called, so a show that fails at
                        // once still reaches it.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the interstitial ad is closed.
                                mInterstitialAd = null;
                                Rl_ana_ekran_id.setVisibility(View.VISIBLE);
                                Rl_yukleniyor.setVisibility(View.GONE);
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Code to be executed when the ad could not be shown.
                                mInterstitialAd = null;
                                Rl_ana_ekran_id.setVisibility(View.VISIBLE);
                                Rl_yukleniyor.setVisibility(View.GONE);
                            }
                        });
                        reklam_genel_gecis_Goster();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Kodu yükleme sırasında hata nasıl yapılacağı.
                        mInterstitialAd = null;
                        Rl_ana_ekran_id.setVisibility(View.VISIBLE);
                        Rl_yukleniyor.setVisibility(View.GONE);
                    }
                });
    }
    /**
     * Counts this call through dosya_oku_say_rekl_kontrol, then loads an interstitial that is not
     * shown here; show it with reklam_genel_gecis_Goster. After each dismissal it reloads with
     * R.string.reklamkimligiGecis, not the id passed in.
     */
    protected void reklam_back_geri_level_gecis_Load(int int_adUnitId,final Context Activty_thiss, final Class gidilecek_aktvtiy_class) {

        // sayaç her çağrıda ilerletilir; sonuç burada kullanılmaz
        dosya_oku_say_rekl_kontrol();

        // Create the InterstitialAd and set the adUnitId.
        String adUnitId = thiss_.getString(int_adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(thiss_,adUnitId, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the interstitial ad is closed.
                                mInterstitialAd = null;
                                reklam_back_geri_level_gecis_Load(R.string.reklamkimligiGecis,Activty_thiss, gidilecek_aktvtiy_class);
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Kodu yükleme sırasında hata nasıl yapılacağı.
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * Loads without a content callback, so after a dismissal mInterstitialAd keeps the used ad
     * until the next load.
     */
    protected void reklam_back_geri_gecis_Load(int int_adUnitId) {

        // Create the InterstitialAd and set the adUnitId.
        String adUnitId = thiss_.getString(int_adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(thiss_,adUnitId, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * After dismissal the field is cleared but no new ad is loaded; the next show needs another
     * load call.
     */
    protected void reklam_back_geri_gecis_Load_2(int int_adUnitId,final Context Activty_thiss, final Class gidilecek_aktvtiy_class) {
        // Create the InterstitialAd and set the adUnitId.
        String adUnitId = thiss_.getString(int_adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(thiss_,adUnitId, adRequest,new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Code to be executed when the interstitial ad is closed.
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;

                    }
                });
    }


    /**
     * Returns whether the stored counter was even before this call, then advances it by one and
     * stores it. An empty store starts at 4, so the first call returns true and stores 5. The
     * counter runs 4..50 and wraps from 50 to 4 (50 is even, returns true, stores 4). A stored
     * non-numeric value makes parseInt throw.
     */
    protected boolean dosya_oku_say_rekl_kontrol() {
        int sayi = 0;
        String str_sayi;
        str_sayi = new ShprefDosyaYazOku(thiss_).get_str_shpref_dosya_oku_standart("msf_rekl_say_dosya_adi", "msf_rekl_say_alan_adi");
        if (str_sayi.equals("")) {

            str_sayi = "4";
        }
        sayi = Integer.parseInt(str_sayi);
        boolean boolean_kont = false;
        if (sayi % 2 == 0) {
            //Çift
            boolean_kont = true;
        }
        sayi += 1;
        if (sayi == 51) {
            sayi = 4; // sayaç 51'e ulaşınca 4'e döner
        }
        new ShprefDosyaYazOku(thiss_).set_str_shpref_dosya_yaz_standart("msf_rekl_say_dosya_adi", "msf_rekl_say_alan_adi", String.valueOf(sayi));
        return boolean_kont;
    }

    /**
     * All load methods write this one field, so the latest completed load wins whichever method
     * started it.
     */
    protected InterstitialAd mInterstitialAd;
    private AdView adView;
}
