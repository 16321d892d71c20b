// Stand-in for StartApp's Ad, which no registry here serves: the ad handed to the listeners.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
