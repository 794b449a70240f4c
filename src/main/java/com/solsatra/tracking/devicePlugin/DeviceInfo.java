/*
 * Collects device, locale, carrier and ad-tracking details through static methods that share the
 * context and telephony service cached by init. init must run first with an activity. The country,
 * language, SIM operator and ad-tracking lookups read those cached fields, while getModel and
 * getOsVersion read only Build constants. getCountry, getSimOperator and isAdsTrackingEnabled
 * catch failures and return fallback values.
 */
package com.solsatra.tracking.devicePlugin;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class DeviceInfo {
    private static Context appContext = null;
    private static TelephonyManager telephony = null;

    /**
     * Exceptions are swallowed, so any field not yet assigned keeps its old value, which is null
     * before the first successful call.
     */
    public static void init(Activity activity) {
        try {
            appContext = activity.getApplicationContext();
            telephony = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        catch (Exception e) {
        }
    }

    public static final String getModel() {
        // Only the manufacturer is lowercased. For example, "Google" and "Pixel 7" give
        // "google_Pixel 7".
        return Build.MANUFACTURER.toLowerCase() + "_" + Build.MODEL;
    }

    public static final String getCountry() {
        try {
            // An empty network ISO falls back to the locale's country. An exception, such as
            // telephony still being null, reaches the same fallback through the catch.
            String countryIso = telephony.getNetworkCountryIso();
            if ("".equals(countryIso)) {
                countryIso = appContext.getResources().getConfiguration().locale.getCountry();
            }
            return countryIso;
        }
        catch (Exception e) {
            return appContext.getResources().getConfiguration().locale.getCountry();
        }
    }

    public static final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static final String getLanguage() {
        return appContext.getResources().getConfiguration().locale.getLanguage();
    }

    public static final String getSimOperator() {
        try {
            String simOperator = telephony.getSimOperator();
            // An empty operator code and any exception both produce "N/A".
            if ("".equals(simOperator)) {
                simOperator = "N/A";
            }
            return simOperator;
        }
        catch (Exception e) {
            return "N/A";
        }
    }

    public static boolean isAdsTrackingEnabled() {
        try {
            // Inverts the limit flag, so true means tracking is not limited. Any exception gives
            // false, including the one the library raises when this is called on the main thread.
            return !AdvertisingIdClient.getAdvertisingIdInfo(appContext).isLimitAdTrackingEnabled();
        }
        catch (Exception e) {
            return false;
        }
    }

    public static boolean isAppEncrypted() {
        return false;
    }
}
