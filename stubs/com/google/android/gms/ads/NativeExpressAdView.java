// Stand-in for Google Mobile Ads' NativeExpressAdView, which no registry here serves: an empty ad view
// like the banner's.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
