/*
 * One-method callback for code to run once ad config loads.
 */
package id.quadanix.zodiacsignwallpaper.ads;

public interface AdsLoadListener {
	void onConfigLoaded();
}
