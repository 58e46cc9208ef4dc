/*
 * Runs a multiplication-table screen built on an 11x11 grid of text cells, where row 0 and column
 * 0 are headers and every other cell holds a row × column product for a chosen number range.
 * onCreate binds each txt_i_j and ln_i_j view by building its resource name, attaches listeners,
 * then calls initX_Y. initX_Y sizes and shows only the cells in startPos..endPos and either writes
 * the true products or, when isShuffled is set, deals them out of place. Public static helpers
 * take the activity and read and write its shared answerState, stateBeforeDrag and colour
 * resources to highlight paths, mark dropped values, toggle the range lists and show a timed help
 * panel. Each initX_Y call replaces answerState with an all-zero array, so every rebuild clears
 * all marks.
 */
package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.google.android.gms.ads.AdView;

import base.GameBase;

import app.velbedex.listeners.DialogCloseListener;
import app.velbedex.listeners.TouchHandler;

import app.emoji.input.CompatHelper;

import app.velbedex.listeners.PisagorClickListener;
import app.velbedex.listeners.PisagorLongClickListener;
import app.velbedex.listeners.PisagorRangeListener;
import app.velbedex.listeners.SettingsStore;

/**
 * Extends GameBase; cartX_Y and ln_cartX_Y stay null until onCreate fills them, so no helper may
 * run before that.
 */
public class PisagorTablosu extends GameBase {

    public static final int ZERO = 0;

    // cell state: 0 = untouched, 1 = correct, 2 = wrong, 3 = being dragged
    public int[][] answerState = new int[11][11];
    /**
     * Default text sizes only; initX_Y overwrites both from dimension resources before any cell is
     * drawn.
     */
    public int headerTextSize = 18;
    public int cellTextSize = 16;
    /**
     * Holds the products of the visible cells in row-major order as the pool for shuffled mode;
     * 100 fits a full 10x10 range, and initX_Y replaces it with an array of exactly size entries.
     */
    public int[] number = new int[100];
    /**
     * Indexes into number that give the order in which values are dealt to cells; initX_Y sets it
     * to null on every call and refills it only when isShuffled is set.
     */
    public int[] shuffledtxt = new int[100];
    public boolean isShuffled = false;

    /**
     * Indexed [row][column] from 0 to 10 to match the txt_row_column ids; ln_cartX_Y holds the
     * enclosing ln_row_column layouts at the same indexes.
     */
    public TextView[][] cartX_Y;
    /**
     * The ten entries of the start and end range lists; entry i stands for the number i+1.
     */
    public TextView[] lnBtnLeftTextData;
    public TextView[] lnBtnRightTextData;

    public LinearLayout[][] ln_cartX_Y;
    public LinearLayout ln_surukle_txt;

    public TextView txtX_Y_AltLeft;
    public LinearLayout ln_x_yAlt_left;

    public final CompatHelper mCompatHelper = new CompatHelper(27, 0);
    public final SettingsStore mSettingsStore = new SettingsStore(this);
    /**
     * startPos and endPos are the first and last numbers shown (1-based), while start and end are
     * 0-based list indexes; onCreate and the help methods call initX_Y with start+1 and end+1, so
     * both pairs agree. For the default range 1..10, span is 9.
     */
    public int startPos = 1;
    public int endPos = 10;
    public int span = 9;
    public ReklamIslemleri mAdHelper;
    public TextView txtLabel;

    /**
     * Side length in pixels of one square cell; initX_Y recomputes it from SCREEN_WIDTH.
     */
    public int Ln_width = 93;

    public CheckBox cbox_karistir;
    public int start = 0;
    /**
     * Starts at span's initial 9, so the default range ends at index 9, which is the number 10.
     */
    public int end = span;

    // true while the start / end number lists are collapsed
    public boolean startListCollapsed = true;
    public boolean endListCollapsed = true;

    public final int malicekiRengi_1 = R.drawable.a4_round_pisagor_t_altin_sarisi;
    public final int malicekiRengi_2 = R.drawable.a4_round_pisagor_t_altin_sarisi_acik;
    public final int lnSirasiVeSutunu_1 = R.drawable.a4_round_ln_pisagor_t_koyu_mor;
    public final int correctCellBackground = R.drawable.a4_round_pisagor_t_cok_acik_mor;
    public final int wrongCellBackground = R.drawable.a4_round_pisagor_t_cok_acik_turuncu;
    public final int emptyCellBackground = R.drawable.a4_round_pisagor_t_bos_txt_ln_acik_mor;
    public final int themeBackground = R.drawable.a4_round_ana_tema_orta_mor;

    public RelativeLayout Rl_pisagor_t_tumu;
    public LinearLayout ln_pisagor_t_ic, ln_x_y_alt;

    public boolean dragging = false;
    // state of the cell before it started being dragged
    public int stateBeforeDrag = 0;

    /**
     * Display density, used to turn pixel dimension resources into the values passed to
     * setTextSize.
     */
    public float DENSITY;

    public MediaPlayer kazandinmp = null;
    public MediaPlayer kaybettinmp = null;

    /**
     * Set in onCreate to 99 percent of the screen width in pixels; initX_Y fits the whole grid,
     * header column included, into this width.
     */
    public int SCREEN_WIDTH = 0;

    public float onScale = ZERO;

    /**
     * helpCart creates this on its first call and reuses it to schedule hideRunnable.
     */
    public Handler handler;
    public Runnable hideRunnable;

    /**
     * onCreate reads this from mSettingsStore using the sesDosya and sesDeger keys.
     */
    public boolean sesiAcikmi = true;

    public final String sesDosya = "sesDurumDosyaAdi";
    public final String sesDeger = "sesDurumAlanAdi";

    /**
     * Collapses both range lists so each shows only its selected entry; updateRangeButtons returns
     * true for a hide request, so both collapsed flags end up true.
     */
    public static void closeRangeLists(PisagorTablosu tablosu) {
        tablosu.startListCollapsed = updateRangeButtons(tablosu.lnBtnLeftTextData, false, tablosu.start);
        tablosu.endListCollapsed = updateRangeButtons(tablosu.lnBtnRightTextData, false, tablosu.end);
    }

    /**
     * Highlights a tapped cell together with the path to it: the column above it from row 0 and
     * the row to its left from column 0. Tapping the cell in layout ln_3_4 colours rows 0..2 of
     * column 4 and columns 0..3 of row 3, with the two header cells in the stronger shade.
     * resetCellColors clears any earlier highlight first.
     */
    public static void highlightCell(PisagorTablosu tablosu, View view) {
        final TextView clickedTextView = (TextView) view;

        if (clickedTextView != null) {

            tablosu.resetCellColors();

            // The text view's own id gives the coordinates checked in answerState, while the
            // parent layout's id below gives the path position; the two differ when a text view
            // sits in another cell's layout.
            String mIdName = tablosu.getResources().getResourceEntryName(clickedTextView.getId());
            String[] cartesian = mIdName.split("_");

            int xm1 = Integer.parseInt(cartesian[1]);
            int ym1 = Integer.parseInt(cartesian[2]);

            // In shuffled mode, cells already marked right or wrong keep their green or red text;
            // only untouched (0) and dragged (3) cells turn white.
            if (tablosu.isShuffled) {

                if (tablosu.answerState[xm1][ym1] == 0 || tablosu.answerState[xm1][ym1] == 3) {
                    clickedTextView.setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_beyaz));
                }

            } else {
                clickedTextView.setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_beyaz));
            }

            LinearLayout mLinearLayout = (LinearLayout) clickedTextView.getParent();
            String name = tablosu.getResources().getResourceEntryName(mLinearLayout.getId());
            String[] tokens = name.split("_");

            int xm = Integer.parseInt(tokens[1]);
            int ym = Integer.parseInt(tokens[2]);

            clickedTextView.setBackgroundResource(tablosu.malicekiRengi_1);

            for (int i = 0; i < xm; i++) {
                // The path is painted only when the tapped cell's layout holds exactly one child,
                // and the first child of each path layout is cast to TextView.
                if (mLinearLayout.getChildCount() == 1) {
                    TextView v3 = (TextView) tablosu.ln_cartX_Y[i][ym].getChildAt(0);
                    if (i == 0) {
                        v3.setBackgroundResource(tablosu.malicekiRengi_1);
                    } else {
                        v3.setBackgroundResource(tablosu.malicekiRengi_2);
                    }
                }
            }

            for (int i = 0; i < ym; i++) {
                if (mLinearLayout.getChildCount() == 1) {
                    TextView v3 = (TextView) tablosu.ln_cartX_Y[xm][i].getChildAt(0);

                    if (i == 0) {
                        v3.setBackgroundResource(tablosu.malicekiRengi_1);
                    } else {
                        v3.setBackgroundResource(tablosu.malicekiRengi_2);
                    }
                }
            }

        }
    }

    /**
     * Moves a cell into or out of the dragged state (3). Only one stateBeforeDrag exists, so only
     * one cell can be mid-drag; a second drag before the first is released would overwrite the
     * saved state.
     */
    public static void setCellState(PisagorTablosu tablosu, TextView view, boolean dragMode) {
        int[] index = tablosu.findIndexLayoutCell(view);
        int xm = index[0];
        int ym = index[1];

        if (dragMode) {

            // The old state is saved before it is overwritten, so the release branch can restore
            // green, red or plain colouring.
            tablosu.stateBeforeDrag = tablosu.answerState[xm][ym];
            tablosu.answerState[xm][ym] = 3;
            view.setBackgroundResource(tablosu.malicekiRengi_1);

        } else {

            // On release, the colours go to cartX_Y at the view's own id coordinates, not to the
            // layout the view currently sits in.
            tablosu.answerState[xm][ym] = tablosu.stateBeforeDrag;

            if (tablosu.stateBeforeDrag == 1) {
                tablosu.cartX_Y[xm][ym].setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_koyu_yesil));
                tablosu.cartX_Y[xm][ym].setBackgroundResource(tablosu.correctCellBackground);
            } else if (tablosu.stateBeforeDrag == 2) {
                tablosu.cartX_Y[xm][ym].setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_kirmizi));
                tablosu.cartX_Y[xm][ym].setBackgroundResource(tablosu.wrongCellBackground);
            } else {
                tablosu.cartX_Y[xm][ym].setTextColor(tablosu.getResources().getColor(R.color.color_txt_pisagor_style));
                tablosu.cartX_Y[xm][ym].setBackgroundResource(0);
            }
        }

    }

    // returns 1 when the dropped value matches the cell's product, 2 otherwise
    public static int checkTableCell(PisagorTablosu tablosu, LinearLayout linearLayout) {
        // The expected product comes from the layout's id (ln_row_column) and the answer from the
        // text inside it: ln_3_4 holding "12" gives 3*4 == 12 and state 1, and "15" gives state 2.
        // The state is stored under the text view's own coordinates. Text that isn't a plain
        // integer makes parseInt throw NumberFormatException.
        TextView cellText = (TextView) linearLayout.getChildAt(0);
        int[] index = tablosu.findIndexLayoutCell(cellText);
        int xm = index[0];
        int result = 1;
        int ym = index[1];

        String name = tablosu.getResources().getResourceEntryName(linearLayout.getId());
        String[] tokens = name.split("_");
        String row = tokens[1];
        String column = tokens[2];
        String answer = cellText.getText().toString();
        if (Integer.parseInt(row) * Integer.parseInt(column) == Integer.parseInt(answer)) {
            linearLayout.setBackgroundResource(tablosu.correctCellBackground);
            cellText.setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_koyu_yesil));
            tablosu.answerState[xm][ym] = 1;
        } else {
            linearLayout.setBackgroundResource(tablosu.wrongCellBackground);
            cellText.setTextColor(tablosu.getResources().getColor(R.color.colorTextstyle_kirmizi));
            tablosu.answerState[xm][ym] = 2;
            result = 2;
        }
        return result;
    }

    public static void hideHelp(PisagorTablosu tablosu) {
        // Removing all pending messages stops the scheduled auto-hide, so it can't fire after this
        // hides the panel.
        if (tablosu.handler != null) {
            tablosu.handler.removeCallbacksAndMessages(null);
            tablosu.handler.removeCallbacks(tablosu.hideRunnable);
        }
        tablosu.ln_surukle_txt.setVisibility(View.GONE);
        // initX_Y zeroes answerState and deals the cells again, so any marks made so far are lost.
        tablosu.initX_Y(tablosu.start + 1, tablosu.end + 1);
    }

    /**
     * Clears highlights, then shows the drag hint panel over a freshly rebuilt grid and hides it
     * after 5000 ms. When span is 0 (a single number), nothing happens beyond clearing highlights.
     */
    public static void helpCart(PisagorTablosu tablosu) {

        tablosu.resetCellColors();
        if (tablosu.span != 0) {
            tablosu.ln_surukle_txt.setVisibility(View.VISIBLE);
            tablosu.initX_Y(tablosu.start + 1, tablosu.end + 1);
            tablosu.ln_surukle_txt.setBackgroundColor(tablosu.getResources().getColor(R.color.colorTextstyle_acik_mor));
            tablosu.ln_surukle_txt.setBackgroundColor(tablosu.getResources().getColor(R.color.colorTextstyle_kirmizi));

            // Pending hides are removed before a new one is posted, so another call restarts the
            // 5-second timer instead of stacking hides. The Handler is created on the first call
            // and bound to the calling thread's looper.
            if (tablosu.handler != null) {
                tablosu.handler.removeCallbacksAndMessages(null);
                tablosu.handler.removeCallbacks(tablosu.hideRunnable);
            } else {
                tablosu.handler = new Handler();
            }

            // The runnable is created once and reused, so removeCallbacks matches the instance
            // that was posted.
            if (tablosu.hideRunnable == null) {
                tablosu.hideRunnable = () -> tablosu.ln_surukle_txt.setVisibility(View.GONE);
            }
            tablosu.handler.postDelayed(tablosu.hideRunnable, 5000L);

        }

    }

    /**
     * With myHide true, every entry becomes visible and the list expands; with false, all entries
     * are hidden except the one at selector. Returns !myHide, which is the new collapsed flag.
     * selector must be 0..9 for the ten-entry lists, or the false branch throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean updateRangeButtons(TextView[] lnBtn, boolean myHide, int selector) {

        for (int i = 0; i < lnBtn.length; i++) {
            if (myHide) {

                lnBtn[i].setVisibility(View.VISIBLE);
            } else {
                lnBtn[i].setVisibility(View.GONE);
                lnBtn[selector].setVisibility(View.VISIBLE);
            }
        }

        return !myHide;
    }

    @Override
    public final void finish() {
        super.finish();
        // After super.finish(), reklam_genel_gecis_Goster is called only when
        // dosya_oku_say_rekl_kontrol returns true.
        if (mAdHelper.dosya_oku_say_rekl_kontrol())
            mAdHelper.reklam_genel_gecis_Goster();
    }

    @Override
    public final void onDestroy() {
        // Releases the two players created in onCreate, freeing their native resources before the
        // superclass teardown.
        kazandinmp.release();
        kaybettinmp.release();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pisagor_tablosu);

        LinearLayout mainLayoutT = findViewById(R.id.Ln_tumu_pisagor_tablosu);

        int mScreenW = getResources().getDisplayMetrics().widthPixels;
        int mScreenH = getResources().getDisplayMetrics().heightPixels;

        // Only the size bits of screenLayout are compared. Both branches lock the screen to
        // portrait and set SCREEN_WIDTH to 99% of the width, so 1080 px gives 1069; extra-large
        // screens also set the outer layout's width to the screen height.
        int screenNormal = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        switch (screenNormal) {

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SCREEN_WIDTH = (int) Math.round(mScreenW * 0.99);
                mainLayoutT.getLayoutParams().width = Math.round(mScreenH);
                break;

            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SCREEN_WIDTH = (int) Math.round(mScreenW * 0.99);
                break;
        }

        // The btn_okey player is created and released at once, and no reference to it is kept.
        MediaPlayer.create(this, R.raw.btn_okey).release();
        kazandinmp = MediaPlayer.create(this, R.raw.kazandin);
        kaybettinmp = MediaPlayer.create(this, R.raw.kaybettin);
        Rl_pisagor_t_tumu = (RelativeLayout) findViewById(R.id.Rl_pisagor_t_tumu);
        ln_pisagor_t_ic = (LinearLayout) findViewById(R.id.ln_pisagor_t_ic);

        ln_x_y_alt = (LinearLayout) findViewById(R.id.ln_x_y_alt);
        // Hidden at start; initX_Y sizes it to one cell.
        ln_x_y_alt.setVisibility(View.INVISIBLE);
        Ln_width = (int) getResources().getDimension(R.dimen.txt_pisagor_t_baslik_width);
        ln_surukle_txt = (LinearLayout) findViewById(R.id.ln_surukle_txt);

        DENSITY = getResources().getDisplayMetrics().density;
        cartX_Y = new TextView[11][11];
        ln_cartX_Y = new LinearLayout[11][11];

        // Builds the names txt_i_j and ln_i_j for i and j in 0..10 and resolves each with
        // getIdentifier. The layout must define all 121 of each kind, because a missing name
        // resolves to 0 and findViewById then returns null.
        for (int i = 0; i < cartX_Y.length; i++) {

            for (int j = 0; j < cartX_Y.length; j++) {

                String strId = "txt_" + i + "_" + j;
                String lnId = "ln_" + i + "_" + j;
                int mstrId = getResources().getIdentifier(strId, "id", this.getPackageName());
                int mlnId = getResources().getIdentifier(lnId, "id", this.getPackageName());
                cartX_Y[i][j] = (TextView) findViewById(mstrId);
                ln_cartX_Y[i][j] = (LinearLayout) findViewById(mlnId);
            }
        }

        for (int i = 0; i < cartX_Y.length; i++) {
            for (int j = 0; j < cartX_Y.length; j++) {
                // Only product cells (row and column above 0) get the long-click and touch
                // listeners; header cells get neither.
                if (i > 0 && j > 0) {
                    final TextView finalTextView = cartX_Y[i][j];
                    finalTextView.setOnLongClickListener(new PisagorLongClickListener(this, finalTextView));
                    finalTextView.setOnTouchListener(new TouchHandler(1, this));
                }
            }
        }

        // The grid is built before the range lists are bound, and initX_Y does not use those
        // lists.
        initX_Y(start + 1, end + 1);

        lnBtnLeftTextData = new TextView[10];
        lnBtnRightTextData = new TextView[10];
        // Entry i binds txt_baslangic_(i+1) and txt_bitis_(i+1). Below, each entry gets a
        // PisagorRangeListener with its index and side 0 for start or 1 for end.
        for (int i = 0; i < lnBtnLeftTextData.length; i++) {
            int X1 = i + 1;
            String strIdLeftTextData = "txt_baslangic_" + X1;
            String strIdRightTextData = "txt_bitis_" + X1;
            int mstrIdLeftTextData = getResources().getIdentifier(strIdLeftTextData, "id", this.getPackageName());
            int mstrIdRightTextData = getResources().getIdentifier(strIdRightTextData, "id", this.getPackageName());
            lnBtnLeftTextData[i] = (TextView) findViewById(mstrIdLeftTextData);
            lnBtnRightTextData[i] = (TextView) findViewById(mstrIdRightTextData);
        }

        Button buton_numrastart = (Button) findViewById(R.id.btn_spinner_sayilar_bas);
        Button buton_numraend = (Button) findViewById(R.id.btn_spinner_sayilar_son);

        buton_numrastart.setOnClickListener(new PisagorClickListener(this, 3));
        buton_numraend.setOnClickListener(new PisagorClickListener(this, 4));

        for (int i = 0; i < lnBtnLeftTextData.length; i++) {

            lnBtnLeftTextData[i].setOnClickListener(new PisagorRangeListener(this, i, 0));

            lnBtnRightTextData[i].setOnClickListener(new PisagorRangeListener(this, i, 1));
        }
        LinearLayout ln_snip_togle_dis = (LinearLayout) findViewById(R.id.ln_snip_togle_dis);
        ln_snip_togle_dis.setOnClickListener(new PisagorClickListener(this, 5));

        LinearLayout ln_chk_karistir_pt = (LinearLayout) findViewById(R.id.ln_chk_karistir_pt);
        cbox_karistir = (CheckBox) findViewById(R.id.chk_karistir_pt);

        ln_chk_karistir_pt.setOnClickListener(new PisagorClickListener(this, 0));
        cbox_karistir.setOnClickListener(new PisagorClickListener(this, 1));
        Rl_pisagor_t_tumu.setOnClickListener(new PisagorClickListener(this, 2));

        // The sound flag is read once, here.
        sesiAcikmi = mSettingsStore.getBooleanPref(sesDosya, sesDeger);

        mAdHelper = new ReklamIslemleri(this);
        AdView mSampleAdView = (AdView) findViewById(R.id.adView_pisagor);
        mAdHelper.reklam_banner_load(mSampleAdView);
        mAdHelper.reklam_back_geri_gecis_Load(R.string.reklamkimligiGecis);

    }

    /**
     * Rebuilds the grid for the numbers startPos..EndPos. For 2..4, xyCounter is 3 and size is 9
     * cells. Each call clears answerState and shuffledtxt, so earlier right and wrong marks are
     * dropped.
     */
    public final void initX_Y(int startPos, int EndPos) {

        this.startPos = startPos;
        this.endPos = EndPos;
        int xyCounter = (EndPos - startPos) + 1;
        int size = xyCounter * xyCounter;
        answerState = new int[11][11];
        shuffledtxt = null;
        int xm;
        int ym;
        int temp;
        int screen_w = SCREEN_WIDTH;

        // Dividing dimension pixels by DENSITY gives dp values, which setTextSize reads as sp.
        // Smaller ranges get larger text: 1–4 numbers add 6, 5–7 add 4, 8–9 add 2, and 10 numbers
        // add nothing.
        headerTextSize = Math.round(getResources().getDimensionPixelSize(R.dimen.txt_pisagor_t_baslik_font_size) / DENSITY);

        cellTextSize = Math.round(getResources().getDimensionPixelSize(R.dimen.txt_pisagor_t_sonuclar_font_size) / DENSITY);

        if (xyCounter >= 0 && xyCounter < 5) {
            cellTextSize = cellTextSize + 6;
            headerTextSize = headerTextSize + 6;
        } else if (xyCounter < 8) {
            cellTextSize = cellTextSize + 4;
            headerTextSize = headerTextSize + 4;
        } else if (xyCounter < 10) {
            cellTextSize = cellTextSize + 2;
            headerTextSize = headerTextSize + 2;
        }

        // One extra column is left for the header. With SCREEN_WIDTH 1069 and ten numbers, integer
        // division gives 1069 / 11 = 97 px per cell, so Math.round changes nothing.
        Ln_width = Math.round(screen_w / (xyCounter + 1));

        // All 121 layouts are resized. The corner and in-range headers get the header background,
        // in-range product cells get the empty background, and all others are set to GONE, so the
        // visible grid shrinks to the chosen block.
        for (int i = 0; i < cartX_Y.length; i++) {
            for (int j = 0; j < cartX_Y.length; j++) {

                ViewGroup.LayoutParams params = ln_cartX_Y[i][j].getLayoutParams();
                params.height = Ln_width;
                params.width = Ln_width;
                ln_cartX_Y[i][j].setLayoutParams(params);

                if (i == 0 && j == 0) {
                    ln_cartX_Y[i][0].setVisibility(View.VISIBLE);
                    ln_cartX_Y[i][j].setBackgroundResource(lnSirasiVeSutunu_1);
                    cartX_Y[i][0].setTextSize(headerTextSize);
                } else if (i == 0 && this.startPos <= j && j <= endPos) {
                    ln_cartX_Y[i][j].setVisibility(View.VISIBLE);
                    ln_cartX_Y[i][j].setBackgroundResource(lnSirasiVeSutunu_1);
                    cartX_Y[i][j].setTextSize(headerTextSize);
                } else if (j == 0 && this.startPos <= i && i <= endPos) {
                    ln_cartX_Y[i][j].setVisibility(View.VISIBLE);
                    ln_cartX_Y[i][j].setBackgroundResource(lnSirasiVeSutunu_1);
                    cartX_Y[i][j].setTextSize(headerTextSize);
                } else if (this.startPos <= i && i <= endPos && this.startPos <= j && j <= endPos) {
                    ln_cartX_Y[i][j].setVisibility(View.VISIBLE);
                    ln_cartX_Y[i][j].setBackgroundResource(emptyCellBackground);
                    cartX_Y[i][j].setTextSize(cellTextSize);
                    cartX_Y[i][j].setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));

                    if (ln_cartX_Y[i][j].getChildCount() > 0) {
                        TextView cellText = (TextView) ln_cartX_Y[i][j].getChildAt(0);

                        cellText.setTextSize(cellTextSize);
                        cellText.setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                    }

                } else {
                    if (ln_cartX_Y[i][j].getChildCount() > 0) {
                        TextView cellText = (TextView) ln_cartX_Y[i][j].getChildAt(0);
                        cellText.setTextSize(cellTextSize);
                        cellText.setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                    }
                    cartX_Y[i][j].setTextSize(cellTextSize);
                    cartX_Y[i][j].setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                    ln_cartX_Y[i][j].setVisibility(View.GONE);

                }
            }
        }
        // answerState was just zeroed, so this returns every product cell to plain colours with no
        // background.
        resetCellColors();

        // Shuffled deal: number collects the true products in row-major order, so range 2..3 gives
        // [4, 6, 6, 9]. Each in-range cell, visited in the same order, then receives
        // number[shuffledtxt[temp]]. shuffledtxt must hold at least size indexes, each in
        // 0..size-1.
        if (isShuffled) {

            number = new int[size];
            shuffledtxt = mCompatHelper.randomDistinct(size, size);
            temp = 0;
            for (int i = 0; i < cartX_Y.length; i++) {
                for (int j = 0; j < cartX_Y.length; j++) {
                    if (this.startPos <= i && i <= endPos && this.startPos <= j && j <= endPos) {
                        number[temp] = i * j;
                        temp++;
                    }
                }
            }
            temp = 0;
            for (int i = 0; i < cartX_Y.length; i++) {

                for (int j = 0; j < cartX_Y.length; j++) {
                    if (this.startPos <= i && i <= endPos && this.startPos <= j && j <= endPos) {
                        if (ln_cartX_Y[i][j].getChildCount() == 1) {
                            TextView v3 = (TextView) ln_cartX_Y[i][j].getChildAt(0);

                            // A cell dealt a value equal to its own product starts out marked
                            // correct (green, state 1); with duplicates, a 6 dealt to either 2x3
                            // or 3x2 counts.
                            if (i * j == number[shuffledtxt[temp]]) {
                                v3.setTextColor(getResources().getColor(R.color.colorTextstyle_koyu_yesil));
                                ln_cartX_Y[i][j].setBackgroundResource(correctCellBackground);
                                int[] index = findIndexLayoutCell(v3);
                                xm = index[0];
                                ym = index[1];

                                answerState[xm][ym] = 1;
                            }
                            // temp advances once per in-range cell in both branches, which keeps
                            // the cells and shuffledtxt in step.
                            v3.setText(number[shuffledtxt[temp++]] + "");
                        } else {
                            // When the layout doesn't hold exactly one child, the value goes into
                            // the cell's own text view from cartX_Y instead.
                            cartX_Y[i][j].setText(number[shuffledtxt[temp++]] + "");
                        }
                    }
                }

            }
        } else {
            // Unshuffled, every in-range cell shows its true product and nothing is marked.
            for (int i = 0; i < cartX_Y.length; i++) {
                for (int j = 0; j < cartX_Y.length; j++) {
                    if (this.startPos <= i && i <= endPos && this.startPos <= j && j <= endPos) {
                        if (ln_cartX_Y[i][j].getChildCount() == 1) {
                            TextView v3 = (TextView) ln_cartX_Y[i][j].getChildAt(0);
                            ln_cartX_Y[i][j].setBackgroundResource(emptyCellBackground);
                            v3.setText(i * j + "");
                        } else {
                            cartX_Y[i][j].setText(i * j + "");
                        }
                    }
                }
            }
        }

        // Uses the start and end indexes rather than the parameters; with the usual start+1 and
        // end+1 call they agree, giving the cells plus the header, 97 × 11 = 1067 px.
        final int ln_width = Ln_width * (end - start + 2);

        ViewGroup.LayoutParams params1 = ln_pisagor_t_ic.getLayoutParams();
        params1.height = ln_width;
        params1.width = ln_width;
        ln_pisagor_t_ic.setLayoutParams(params1);

        ViewGroup.LayoutParams params3 = ln_surukle_txt.getLayoutParams();
        // The hint panel's width is set to the table's width.
        params3.width = ln_width;

        ViewGroup.LayoutParams params2 = ln_x_y_alt.getLayoutParams();
        // ln_x_y_alt is sized to exactly one cell.
        params2.height = Ln_width;
        params2.width = Ln_width;
        ln_x_y_alt.setLayoutParams(params2);

        // Looked up again on every call and given the product cell text size.
        txtX_Y_AltLeft = (TextView) findViewById(R.id.txt_x_y_alt);
        txtX_Y_AltLeft.setTextSize(cellTextSize);
        final TextView basx_basy = cartX_Y[0][0];

        // The corner header gets a new DialogCloseListener with code 4 on each rebuild, replacing
        // the previous one.
        basx_basy.setOnClickListener(new DialogCloseListener(this, basx_basy, 4));
        // span is recorded last; helpCart reads it and does nothing when it is 0.
        span = end - start;
    }

    // reads the row and column from an id of the form name_row_column
    public final int[] findIndexLayoutCell(View view) {
        // Works for both txt_ and ln_ ids because only tokens 1 and 2 are read. A view with no id
        // makes getResourceEntryName throw, and non-numeric tokens make parseInt throw.
        int[] mIndex = new int[2];
        String mIdName = getResources().getResourceEntryName(view.getId());
        String[] tokens = mIdName.split("_");

        mIndex[0] = Integer.parseInt(tokens[1]);
        mIndex[1] = Integer.parseInt(tokens[2]);

        return mIndex;
    }

    /**
     * Restores default colours for the whole 11x11 grid. Headers get the header colour. In
     * shuffled mode, product cells keep green or red by answerState. A dragged cell (3) takes its
     * colour from stateBeforeDrag and keeps its background.
     */
    public final void resetCellColors() {
        // Both bounds are inclusive, covering all 11 rows and columns, headers included.
        for (int i = 0; i <= 10; i++) {
            for (int j = 0; j <= 10; j++) {
                if (i != 0 && j != 0) {
                    if (isShuffled) {
                        if (answerState[i][j] == 1) {
                            cartX_Y[i][j].setTextColor(getResources().getColor(R.color.colorTextstyle_koyu_yesil));
                        } else if (answerState[i][j] == 2) {
                            cartX_Y[i][j].setTextColor(getResources().getColor(R.color.colorTextstyle_kirmizi));
                        } else if (answerState[i][j] == 3) {

                            if (stateBeforeDrag == 1) {
                                cartX_Y[i][j].setTextColor(getResources().getColor(R.color.colorTextstyle_koyu_yesil));
                            } else if (stateBeforeDrag == 2) {
                                cartX_Y[i][j].setTextColor(getResources().getColor(R.color.colorTextstyle_kirmizi));
                            } else {
                                cartX_Y[i][j].setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                            }
                        } else {
                            cartX_Y[i][j].setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                        }

                    } else {
                        cartX_Y[i][j].setTextColor(getResources().getColor(R.color.color_txt_pisagor_style));
                    }
                    // A cell in state 3 keeps the background setCellState gave it until the drag
                    // is released; every other product cell has its background cleared.
                    if (answerState[i][j] != 3) {

                        cartX_Y[i][j].setBackgroundResource(0);
                    }
                } else {
                    // For headers in row 0 or column 0, only the text view's background is
                    // cleared; the header background that initX_Y sets is on the enclosing layout
                    // and stays.
                    cartX_Y[i][j].setBackgroundResource(0);
                    cartX_Y[i][j].setTextColor(getResources().getColor(R.color.colorBasliklarstyle));
                }

            }
        }
    }
}
