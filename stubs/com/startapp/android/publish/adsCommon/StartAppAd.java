// Stand-in for StartApp's interstitial StartAppAd, which no registry here serves. It fetches nothing:
// a load reports received at once, and a show reports the empty ad displayed and then hidden.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener adEventListener) {
        adEventListener.onReceiveAd(this);
    }

    /**
     * Displays and hides at once and returns true; StartApp's ad stays up until the user closes
     * it.
     */
    public boolean showAd(AdDisplayListener adDisplayListener) {
        adDisplayListener.adDisplayed(this);
        adDisplayListener.adHidden(this);
        return true;
    }
}
