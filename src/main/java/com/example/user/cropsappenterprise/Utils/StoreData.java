/*
 * Wraps one private SharedPreferences file, named by PREFS_NAME, behind static getters and
 * setters. Every call looks the file up again from the given context, so any context of the app
 * reaches the same data. Each write commits at once.
 */
package com.example.user.cropsappenterprise.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreData {

    public StoreData() {
    }

    /**
     * Overwritten by every method call and used only within that call; they carry no state from
     * one call to the next.
     */
    public static SharedPreferences  settings;
    public static SharedPreferences.Editor editor ;
    public static final String PREFS_NAME = "CropsAppEnterprise";

    public static void putString(Context context,String key, String text){

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(key, text);
        // commit writes synchronously on the calling thread; its boolean result is not checked.
        editor.commit();
    }


    public  static void  putBooelan( Context context,String key,Boolean value){

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Returns defaultvalue when the key was never stored or the file was cleared;
     * QuotationSearchScreen relies on this to send false as its header.
     */
    public static String getString(Context context,String key, String defaultvalue){
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String text = settings.getString(key, defaultvalue);
        return text;
    }

    public static Boolean getBoolean(Context context,String key, Boolean defaultvalue){

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Boolean value = settings.getBoolean(key, defaultvalue);
        return value;
    }

    /**
     * Removes every key in the file at once, including the stored authentication key.
     */
    public static void clearSharedPreference(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    public static void putInt(Context context, String key,Integer value) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt(key,value);
        editor.commit();
    }


    public static int getInt(Context context, String key, int defValue) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return  settings.getInt(key, defValue);
    }


    /**
     * Instance form of putBooelan with the same effect; calling it needs a StoreData object, which
     * the public constructor allows.
     */
    public void putBoolean(Context context, String key,Boolean value) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }



}
