/*
 * Contract by which an activity gives its content layout's resource id.
 */
package id.quadanix.zodiacsignwallpaper.activity;

public interface SimpleActivityInitiator {
    int contentXmlLayout();
}
