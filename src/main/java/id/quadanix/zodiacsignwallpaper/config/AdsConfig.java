/*
 * Compile-time defaults for ads and app links: network names, placeholder app and unit ids,
 * interstitial pacing and native-list sizes. AdsObj has fields with the same names.
 */
package id.quadanix.zodiacsignwallpaper.config;

public class AdsConfig {

    /**
     * Network names. ContentController compares the active network with ADS_ADMOB using equals, so
     * any stored name must match this text exactly, case included.
     */
    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_STARTAPP = "STARTAPP";

    public static final int ADS_CONFIGMODE = 0;

    public static final int ADS_MERGE = 0;

    public static final String ADS_CONFIGMODE_ONLINE_URL = "https://ads.example/json/ads_config.json";

    /**
     * Both priorities point at the name constants above, so a change to a network name carries
     * over to them.
     */
    public static final String ADS_PRIORITY_NO_1 = ADS_ADMOB;
    public static final String ADS_PRIORITY_NO_2 = ADS_STARTAPP;

    public static final String ADS_PUB_ID = "YOUR_ADMOB_PUB_ID";

    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_INTERSTITIALS = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static final String ADS_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADS_ADMOB_NATIVE = "YOUR_ADMOB_NATIVE_UNIT_ID";

    public static final String ADS_STARTAPP_APPID = "YOUR_STARTAPP_APP_ID";

    public static final String URL_PRIVACY_POLICY = "https://policy.example/privacy-policy/wallpaper";

    public static final String URL_NOTIF = "";
    public static final String MESSAGE_NOTIF = "New Update is available. You must update new version.";

    /**
     * Interstitial pacing defaults; the shown code assigns no unit to these numbers.
     */
    public static final int INTERSTITIAL_SHOW_TIME_PERIOD = 60;
    public static final int INTERSTITIAL_SHOW_MAX_IN_PERIOD = 10;
    public static final int INTERSTITIAL_SHOW_RANDOM = 1;

    /**
     * Native list defaults; only MAX_ITEM_SHOW_LISTNATIVE and ITEMS_PER_ADS have AdsObj
     * counterparts, the second under the name ITEM_PER_AD.
     */
    public static final boolean NATIVE_ADS_USE_BUTTON_ACTION = false;
    public static final int PAGE_SHOW_ADS = 4;
    public static final int ITEMS_PER_ADS = 10;
    public static final int MAX_ITEM_SHOW_LISTNATIVE = 5;


}
