/*
 * Drives app screens under Robolectric for the tests. Each activity is built through its
 * lifecycle, and the main looper is then advanced on a simulated clock, so work posted to it runs
 * only when a helper idles it. Opening a category chains these steps: the main screen is started,
 * the parent of a shown label is clicked, and the intent that the click records starts the next
 * screen. Walks of the view tree find shown labels and flatten a masonry grid of columns into one
 * list of tiles.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import id.quadanix.zodiacsignwallpaper.activity.MainActivity;
import id.quadanix.zodiacsignwallpaper.activity.SubListContentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app starts them and finds what they show.
 */
final class Screens {

    /**
     * setup() takes the activity through create, start, post-create, resume and visible. The 2000
     * ms idle that follows lets layout and posted loads settle before the caller reads any views.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(2000);
        return activity;
    }

    /** Runs the main looper for that long: layout, posted work, animations and Glide's results. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, while Glide works on its own threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time so background threads can deliver, then runs 10 ms
        // of looper time so their posted results apply. At most 200 rounds give about 2 s of each
        // before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens a category's screen as a tap on it in the first tab does. */
    static SubListContentActivity openCategory(String name) {
        // A fresh main screen is started on every call. The named label must be shown in it;
        // otherwise text returns null and the click on its parent throws.
        MainActivity main = start(MainActivity.class, null);
        ((View) text(main.getWindow().getDecorView(), name).getParent()).performClick();
        // Robolectric records the start instead of launching it, so the recorded intent is read
        // back here and built by hand.
        return start(SubListContentActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The views in the columns of the masonry grid inside the list. */
    static List<View> tiles(ViewGroup list) {
        // The list's first child must be the grid, and each of the grid's children must be a
        // column ViewGroup. Tiles come out column by column, not in visual row order: with columns
        // of 4, 4 and 5, indices 0 to 3 are all in column 0.
        ViewGroup grid = (ViewGroup) list.getChildAt(0);
        List<View> tiles = new ArrayList<>();
        for (int c = 0; c < grid.getChildCount(); c++) {
            ViewGroup column = (ViewGroup) grid.getChildAt(c);
            for (int i = 0; i < column.getChildCount(); i++) {
                tiles.add(column.getChildAt(i));
            }
        }
        return tiles;
    }

    /** The shown TextView with that text, or null. */
    static TextView text(View view, String text) {
        // isShown also needs every ancestor to be visible, so a label in a GONE tab is skipped.
        // The match is exact on the whole text.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The search is depth-first in child-index order, so the first match in that order wins. A
        // view that is not a group ends its branch at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
