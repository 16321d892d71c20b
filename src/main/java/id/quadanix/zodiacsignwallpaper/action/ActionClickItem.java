/*
 * A single callback that carries the work one tapped item should do.
 */
package id.quadanix.zodiacsignwallpaper.action;

/**
 * The work behind an item click, run by BaseActivity.actionItemClicked when its ad rules allow.
 */
public interface ActionClickItem {
    void runClick();
}
