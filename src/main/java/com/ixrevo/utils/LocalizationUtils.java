/*
 * Maps the user's configured currency index to a currency sign and a default per-cigarette price,
 * and keeps a user-entered pack price in the "smokebeat" shared preferences. The static
 * priceOfTwentyCigs mirrors that preference: savePriceOfTwentyCigs writes both. getCigValue
 * reloads the price through updatePriceOfTwentyCigs and prefers it over the currency default.
 * Tutorial page images are also chosen by number here.
 */
package com.ixrevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrevo.configuration.Configuration;
import com.ixrevo.watcher.R;

import java.util.Locale;

import ixrevo.com.comutils.logger.Logger;

public class LocalizationUtils {
    public static String CURRENCY_USD = "$";
    public static String CURRENCY_TURKISH_LIRA = "₺";
    public static String CURRENCY_YUAN = "¥";
    public static String CURRENCY_RAND = "R";
    public static String CURRENCY_GBP = "£";
    public static String CURRENCY_EURO = "€";
    public static String CURRENCY_SHEKEL = "₪";
    /**
     * Last pack price loaded from or saved to preferences; it is 0 until one of those calls runs,
     * or when nothing is stored.
     */
    public static float priceOfTwentyCigs;

    /**
     * Per-cigarette fallbacks that getCigValue uses when no positive pack price is stored.
     */
    public static double CIG_VALUE_IN_USD = 0.32;
    public static double CIG_VALUE_IN_TURKISH_LIRA = 0.94;
    public static double CIG_VALUE_IN_YUAN = 2.1;
    public static double CIG_VALUE_IN_RAND = 4.87;
    public static double CIG_VALUE_IN_GBP = 0.24;
    public static double CIG_VALUE_IN_EURO = 0.27;
    public static double CIG_VALUE_IN_SHEKEL = 1.24;


    /**
     * Indices 0 to 4 map to dollar, lira, yuan, rand and shekel; any other index falls back to the
     * dollar sign. The currency is read again for each comparison.
     */
    public static String getCurrencySign(Context context) {
        if (getCurreny(context) == 0) {
            return CURRENCY_USD;
        } else if (getCurreny(context) == 1) {
            return CURRENCY_TURKISH_LIRA;
        } else if (getCurreny(context) == 2) {
            return CURRENCY_YUAN;
        } else if (getCurreny(context) == 3) {
            return CURRENCY_RAND;
        } else if (getCurreny(context) == 4) {
            return CURRENCY_SHEKEL;
        } else {
            return CURRENCY_USD;
        }
    }

    private static int getCurreny(Context context) {
        // The index comes from the shared Configuration user config; context is not used.
        return Configuration.getInstance().getUserConfig().getCurrency();
    }

    /**
     * Return the cig value in money: the saved pack price divided by 20,
     * or a default value for the user's configured currency.
     */
    public static double getCigValue( Context context){

        updatePriceOfTwentyCigs(context);

        // Any stored price above 0 wins regardless of currency, so a pack of 6.40 gives about 0.32
        // per cigarette. A price of 0, which is the default when nothing was saved, or a negative
        // price falls back to the currency table.
        if(priceOfTwentyCigs > 0){
            Logger.d("The  priceOfTwentyCigs / 20 = " + priceOfTwentyCigs / 20);
            return priceOfTwentyCigs / 20;
        } else {
            if (getCurreny(context) == 0) {
                return CIG_VALUE_IN_USD;
            } else if (getCurreny(context) == 1) {
                return CIG_VALUE_IN_TURKISH_LIRA;
            } else if (getCurreny(context) == 2) {
                return CIG_VALUE_IN_YUAN;
            } else if (getCurreny(context) == 3) {
                return CIG_VALUE_IN_RAND;
            } else if (getCurreny(context) == 4) {
                return CIG_VALUE_IN_SHEKEL;
            } else {
                return CIG_VALUE_IN_USD;
            }
        }
    }

    /**
     * @return the drawable resource of the tutorial page with the given number
     */
    public static int getTutorialResource(int tutorialNum) {

        Logger.d("TOM Localization getTutorialResource, tutorialNum = " + tutorialNum + " lang = " + Locale.getDefault().getISO3Language());
        // Numbers 1 to 3 pick pages one to three; every other value, including 0 and negatives,
        // gives the last page.
        if (tutorialNum == 1) {
            Logger.d("TOM Localization in 1");
            return R.drawable.tutorial51;
        } else if (tutorialNum == 2) {
            return R.drawable.tutorial52;

        } else if (tutorialNum == 3) {
            return R.drawable.tutorial53;
        } else {
            return R.drawable.tutorial54;
        }
    }

    /* Save the price of one pack of twenty cigs in the SharedPreferences */
    public static void savePriceOfTwentyCigs(Context context,float lastPriceOfTwentyCigs) {
        float ilastPriceOfTwentyCigs = lastPriceOfTwentyCigs;
        Logger.d("on savePriceOfTwentyCigs ilastTimeUserSmoked: " + ilastPriceOfTwentyCigs);
        // commit writes synchronously, so the value is on disk before the static field changes and
        // before getCigValue reloads it.
        SharedPreferences settings = context.getSharedPreferences("smokebeat", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat("priceOfTwentyCigs", ilastPriceOfTwentyCigs);
        editor.commit();

        priceOfTwentyCigs = ilastPriceOfTwentyCigs;
    }

    /*
    * update the priceOfTwentyCigs value according to shared preference*/
    public static void updatePriceOfTwentyCigs(Context context){
        Logger.d("num of cigs updatePriceOfTwentyCigs. priceOfTwentyCigs: " + priceOfTwentyCigs );
        SharedPreferences settings = context.getSharedPreferences("smokebeat", 0);
        // Falls back to 0 when no price was ever saved, which getCigValue treats as having no
        // price.
        priceOfTwentyCigs = settings.getFloat("priceOfTwentyCigs", 0);

        Logger.d("num of cigs updatePriceOfTwentyCigs. END priceOfTwentyCigs: " + priceOfTwentyCigs );
    }
}
