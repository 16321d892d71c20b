// Stand-in for StartApp's banner view, which no registry here serves: an empty view; it fetches nothing.
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    /**
     * Loads and shows nothing, unlike StartApp's banner.
     */
    public Banner(Activity activity) {
        super(activity);
    }
}
