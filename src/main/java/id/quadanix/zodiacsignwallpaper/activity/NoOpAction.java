/*
 * Implements DoAction with a run that does nothing, keeping only the MainActivity it receives.
 */
package id.quadanix.zodiacsignwallpaper.activity;

import id.quadanix.zodiacsignwallpaper.action.DoAction;

class NoOpAction implements DoAction {
    final MainActivity activity;

    NoOpAction(final MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
    }

}
