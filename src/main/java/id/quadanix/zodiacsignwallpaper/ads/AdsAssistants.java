/*
 * Holds the ad settings for the process in one static AdsObj built from AdsConfig. It rations
 * interstitials with a show count and a period start stored in SharedPreferences. isDisplayAds
 * only reads that count; updateCountInterstitial is what starts a new period or raises the count.
 * setUpAndLoadNativeExpressAds fills LinearLayout placeholders in a list with AdMob native ads,
 * each sized to a third of the base view's width.
 */
package id.quadanix.zodiacsignwallpaper.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import id.quadanix.zodiacsignwallpaper.config.AdsConfig;

import java.util.List;
import java.util.Random;

/**
 * The ad settings of the app's run, the interstitial cap and the native ad slots.
 */
public class AdsAssistants {

    /**
     * The field is static, so every AdsAssistants and every screen share one settings object for
     * the life of the process.
     */
    private static AdsObj sessionAdsObj;
    private static final String KEY_PERIOD_START = "period_start";
    private static final String KEY_COUNT = "count";
    // The interstitial cap is kept in the app's data, so it holds across screens and runs.
    private final SharedPreferences preferences;
    private final Random random = new Random();

    public AdsAssistants(Context context) {
        preferences = context.getSharedPreferences("ads_interstitial", Context.MODE_PRIVATE);
    }

    /**
     * One AdsObj for the app's run, filled from the offline configuration in AdsConfig.
     */
    public AdsObj getSessionAdsObj() {
        if (sessionAdsObj == null) {
            sessionAdsObj = new AdsObj();
            sessionAdsObj.setADS_PUB_ID(AdsConfig.ADS_PUB_ID);
            sessionAdsObj.setADS_APP_ID(AdsConfig.ADS_APP_ID);
            sessionAdsObj.setADS_STARTAPP_APPID(AdsConfig.ADS_STARTAPP_APPID);
            sessionAdsObj.setADS_PRIORITY_NO_1(AdsConfig.ADS_PRIORITY_NO_1);
            sessionAdsObj.setADS_PRIORITY_NO_2(AdsConfig.ADS_PRIORITY_NO_2);
            sessionAdsObj.setADS_ADMOB_BANNER(AdsConfig.ADS_ADMOB_BANNER);
            sessionAdsObj.setADS_ADMOB_INTERSTITIALS(AdsConfig.ADS_ADMOB_INTERSTITIALS);
            sessionAdsObj.setADS_ADMOB_NATIVE(AdsConfig.ADS_ADMOB_NATIVE);
            sessionAdsObj.setINTERSTITIAL_SHOW_MAX_IN_PERIOD(AdsConfig.INTERSTITIAL_SHOW_MAX_IN_PERIOD);
            sessionAdsObj.setINTERSTITIAL_SHOW_TIME_PERIOD(AdsConfig.INTERSTITIAL_SHOW_TIME_PERIOD);
            sessionAdsObj.setINTERSTITIAL_SHOW_RANDOM(AdsConfig.INTERSTITIAL_SHOW_RANDOM);
            sessionAdsObj.setMAX_ITEM_SHOW_LISTNATIVE(AdsConfig.MAX_ITEM_SHOW_LISTNATIVE);
            sessionAdsObj.setITEM_PER_AD(AdsConfig.ITEMS_PER_ADS);
            sessionAdsObj.setNATIVE_ADS_USE_BUTTON_ACTION(AdsConfig.NATIVE_ADS_USE_BUTTON_ACTION);
            // The first priority starts as the active provider. BaseActivity and isShowNativeAds
            // compare it with ADS_ADMOB.
            sessionAdsObj.setCurrentActivatedAds(AdsConfig.ADS_PRIORITY_NO_1);
        }
        return sessionAdsObj;
    }

    /**
     * Whether an interstitial may show now: at most INTERSTITIAL_SHOW_MAX_IN_PERIOD in each period
     * of INTERSTITIAL_SHOW_TIME_PERIOD minutes, and then one in INTERSTITIAL_SHOW_RANDOM at random.
     */
    public boolean isDisplayAds() {
        AdsObj adsObj = getSessionAdsObj();
        // Example with a cap of 3 per 60 minutes and a random value of 2. After 3 shows inside the
        // period the left side is false. Once 60 minutes pass it becomes true, and the draw
        // nextInt(2)==0 lets about half the calls through. The random value must be at least 1; a
        // value of 1 makes every draw pass.
        return (isPeriodOver() || preferences.getInt(KEY_COUNT, 0) < adsObj.getINTERSTITIAL_SHOW_MAX_IN_PERIOD())
                && random.nextInt(adsObj.getINTERSTITIAL_SHOW_RANDOM()) == 0;
    }

    /**
     * Counts one interstitial shown; the first one after the last period has passed starts a new
     * period.
     */
    public void updateCountInterstitial() {
        if (isPeriodOver()) {
            // A new period starts now, with this show as its first.
            preferences.edit().putLong(KEY_PERIOD_START, SystemClock.elapsedRealtime()).putInt(KEY_COUNT, 1).apply();
        } else {
            // Still inside the period, so one more show is counted.
            preferences.edit().putInt(KEY_COUNT, preferences.getInt(KEY_COUNT, 0) + 1).apply();
        }
    }

    private boolean isPeriodOver() {
        // elapsedRealtime counts from boot, and with nothing stored the start reads as 0. A count
        // of 0 means no period has begun. The minutes are widened to long before multiplying, so
        // 30 minutes gives 1,800,000 ms.
        long sinceStart = SystemClock.elapsedRealtime() - preferences.getLong(KEY_PERIOD_START, 0);
        // The clock starts again with the device, and so does the period.
        return preferences.getInt(KEY_COUNT, 0) == 0 || sinceStart < 0
                || sinceStart >= getSessionAdsObj().getINTERSTITIAL_SHOW_TIME_PERIOD() * 60000L;
    }

    /**
     * The native slots are AdMob's, so they show while AdMob is the active provider.
     */
    public boolean isShowNativeAds() {
        return AdsConfig.ADS_ADMOB.equals(getSessionAdsObj().getCurrentActivatedAds());
    }

    /**
     * Puts a loaded native ad of one column's size into each LinearLayout slot of the list, once
     * the base view has been measured.
     */
    public void setUpAndLoadNativeExpressAds(final Activity activity, final LinearLayout baseView, final List<Object> listItems) {
        // Posting makes this run after layout, when getMeasuredWidth is no longer 0.
        baseView.post(new Runnable() {
            @Override
            public void run() {
                float density = activity.getResources().getDisplayMetrics().density;
                // This converts pixels to dp for one of three columns, with the int division by 3
                // done first. For example, 1080 px at density 3 gives 360 px, then 120 dp.
                int columnWidth = (int) (baseView.getMeasuredWidth() / 3 / density);
                for (Object item : listItems) {
                    // Only LinearLayout entries are ad slots; every other item in the list is left
                    // alone.
                    if (item instanceof LinearLayout) {
                        NativeExpressAdView adView = new NativeExpressAdView(activity);
                        // The height is the column width plus 100 divided by density, so 120 + 33
                        // = 153 at density 3.
                        adView.setAdSize(new AdSize(columnWidth, columnWidth + (int) (100 / density)));
                        adView.setAdUnitId(getSessionAdsObj().getADS_ADMOB_NATIVE());
                        ((LinearLayout) item).addView(adView);
                        adView.loadAd(new AdRequest.Builder().build());
                    }
                }
            }
        });
    }
}
