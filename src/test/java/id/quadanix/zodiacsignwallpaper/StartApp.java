/*
 * Finds the launcher activity through the package manager and builds it to the resumed state under
 * Robolectric. It then runs the main-looper work that is already due, once, and walks the window's
 * views depth-first, printing every shown label.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the launcher activity of the manifest, under Robolectric, and prints the texts of
 * its first screen. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        View screen = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        // idle() runs only the tasks already due at the current clock time; it does not advance
        // the clock as Screens.idle does, so delayed work stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
    }

    /**
     * A shown TextView is printed and not descended into. Buttons extend TextView, so their labels
     * print too. Hidden labels and other leaves print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
