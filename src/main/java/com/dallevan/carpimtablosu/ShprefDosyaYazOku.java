package com.dallevan.carpimtablosu;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.emoji.input.CompatHelper;

/**
 * Wraps a Context so each call opens the named private SharedPreferences file. Writes use commit,
 * which blocks until the data is on disk.
 */
public class ShprefDosyaYazOku extends ContextWrapper {
    public ShprefDosyaYazOku(Context base) {
        super(base);
    }

    protected void dosya_sifirlama(String str_dosya_adi){

        SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this_shref.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * A null or empty value is skipped, not stored, so this cannot clear a stored string; use
     * dosya_sifirlama to clear the whole file.
     */
    protected void set_str_shpref_dosya_yaz_standart(String str_dosya_adi,String alan_adi,String str_yaz){
        if (str_yaz == null) {
            str_yaz = "";
        }
        if (!str_yaz.equals("")) {

            SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = this_shref.edit();
            editor.putString(alan_adi, str_yaz);
            editor.commit();
        }
    }
    protected void set_str_shpref_dosya_yaz_int_sayi_standart(String str_dosya_adi,String alan_adi,int int_yaz){

            SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = this_shref.edit();
            editor.putInt(alan_adi, int_yaz);
            editor.commit();

    }


    /**
     * Returns 1 when the key is missing.
     */
    protected int get_str_shpref_dosya_oku_int_sayi_standart(String str_dosya_adi,String alan_adi){
        SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
        return this_shref.getInt(alan_adi, 1);
    }

    protected String get_str_shpref_dosya_oku_standart(String str_dosya_adi,String alan_adi){
        SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
        // A missing key reads as an empty string, which callers treat as not set.
        return this_shref.getString(alan_adi, "");
    }


    protected void set_boolean_dosya_yaz(boolean boolean_yaz,String str_dosya_adi,String alan_adi){

        SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this_shref.edit();
        editor.putBoolean(alan_adi, boolean_yaz);
        editor.commit();

    }

    protected boolean get_boolean_dosya_oku(String str_dosya_adi,String alan_adi){
        SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
        // A missing key reads as true, so a flag counts as on until false is written.
        return this_shref.getBoolean(alan_adi, true);
    }




    /**
     * Appends yeni_str_ekle to the stored dash-separated list, drops repeats, and writes it back.
     * Example: stored "3-5", adding "5" gives "3-5-5" before removeDuplicates drops the repeat. An
     * empty or null addition writes nothing.
     */
    protected void set_str_shpref_dosya_yaz_ozel(String str_dosya_adi,String alan_adi,String yeni_str_ekle){


        String str_yaz="";//son str ye yeni_str_ekle koyup onu yazdıracağız
        String eski_str_yaz="";//son str diziye ait

        //dosyadan daha önce yazıları al
        String dosya_icyazi = get_str_shpref_dosya_oku_standart(str_dosya_adi,alan_adi);

        //bu yeni gelen degerin boş olup olmadığına bak
        if(yeni_str_ekle==null){
            yeni_str_ekle="";
        }

        // dosyadan gelen eskistrye bak
        if(dosya_icyazi==null){
            dosya_icyazi="";
            eski_str_yaz="";
        }else{
            eski_str_yaz=dosya_icyazi;
        }

        if(!yeni_str_ekle.equals("")) {//yeni str bos degilse

            // The dash is added only between items, so the first item is stored without a leading
            // separator.
            if(!eski_str_yaz.equals("")){//eski boş degilse
                eski_str_yaz=eski_str_yaz+"-";
            }


            str_yaz=eski_str_yaz+yeni_str_ekle;//eski yeninin basına ekler

            //diziye donustur
            String[] dizi=str_yaz.split("-");

            dizi=CompatHelper.removeDuplicates(dizi);//tekrarsiz yap

            //diziyi tekrardan dosyaya yaz

            str_yaz=String.join("-", dizi);


            SharedPreferences this_shref = this.getSharedPreferences(str_dosya_adi, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = this_shref.edit();
            editor.putString(alan_adi, str_yaz);
            editor.commit();

        }//yeni bos degil sonu

    }

}
