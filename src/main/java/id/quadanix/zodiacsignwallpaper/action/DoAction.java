/*
 * Wraps one piece of work, taking no arguments, behind a single run method.
 */
package id.quadanix.zodiacsignwallpaper.action;

public interface DoAction {
    void run();
}
