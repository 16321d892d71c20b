// Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an empty view of the
// ad's size; a load fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches nothing and never calls a listener, unlike the library's loadAd.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
