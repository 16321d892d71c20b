/*
 * Robolectric tests of the main screen: the category list and banner, the two tabs and their
 * colours, the top menu's three entries and the exit confirmation. Clicks and pager moves are
 * followed by Screens.idle, so the main looper runs posted work before the assertions.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import id.quadanix.zodiacsignwallpaper.activity.MainActivity;
import id.quadanix.zodiacsignwallpaper.adapter.SectionsPagerAdapter;
import id.quadanix.zodiacsignwallpaper.fragment.ListContentFragment;
import id.quadanix.zodiacsignwallpaper.fragment.ListFavoriteFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsEveryCategoryAndTheBanner() {
        MainActivity main = Screens.start(MainActivity.class, null);
        // Titles are capitalized when shown, so "aries" appears as "Aries".
        for (String category : new String[] {"Aries", "Leo", "Taurus"}) {
            assertNotNull(category, Screens.text(main.getWindow().getDecorView(), category));
        }
        // An AdView here means AdMob is the starting provider, since showAdsBanner adds AdMob's
        // view only in that case.
        assertTrue(((ViewGroup) main.findViewById(R.id.ad_linear)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void tabsAndSwipesChangeThePageAndItsColours() {
        MainActivity main = Screens.start(MainActivity.class, null);
        ViewPager pager = main.findViewById(R.id.view_pager);
        SectionsPagerAdapter adapter = (SectionsPagerAdapter) pager.getAdapter();
        assertTrue(adapter.getItem(0) instanceof ListContentFragment);
        assertTrue(adapter.getItem(1) instanceof ListFavoriteFragment);
        TextView tab1 = main.findViewById(R.id.tv_tab_1);
        // The second tab's label is the second child of layout_tab2.
        TextView tab2 = (TextView) ((ViewGroup) main.findViewById(R.id.layout_tab2)).getChildAt(1);
        int selected = main.getColor(R.color.colorPrimaryTemplateFlat);
        int other = main.getColor(R.color.grey_60);

        // Clicking the tab moves the pager and recolours both labels.
        main.findViewById(R.id.layout_tab2).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(other, tab1.getCurrentTextColor());
        assertEquals(selected, tab2.getCurrentTextColor());

        // Changing the page without a click also recolours the tabs, so the colours follow the
        // page rather than the tap.
        pager.setCurrentItem(0);
        assertEquals(selected, tab1.getCurrentTextColor());
        assertEquals(other, tab2.getCurrentTextColor());
    }

    @Test
    public void topMenuRatesShowsMoreAppsAndTheDisclaimer() {
        MainActivity main = Screens.start(MainActivity.class, null);
        clickMenuItem(main, 0);
        // Entry 0 opens this package's store listing through a market URI.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        clickMenuItem(main, 1);
        // Entry 1 opens the developer page named by the more_app string.
        assertEquals("https://play.google.com/store/apps/developer?id=" + main.getString(R.string.more_app), shadowOf(main).getNextStartedActivity().getDataString());
        // Entry 2 shows a dialog instead of starting an activity.
        clickMenuItem(main, 2);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(disclaimer.isShowing());
        assertNotNull(Screens.text(disclaimer.getWindow().getDecorView(), main.getString(R.string.disclaimer)));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Screens.start(MainActivity.class, null);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button has no listener, so it only dismisses the dialog and the screen
        // stays.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // On the second back press, the positive button calls finish, which isFinishing then
        // reports.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(100);
        assertTrue(main.isFinishing());
    }

    /**
     * Opens the popup from layout_more, then clicks the row at the given position in the ListView
     * that the latest popup window holds. The idle calls let the popup appear and the click's work
     * run.
     */
    private static void clickMenuItem(MainActivity main, int position) {
        main.findViewById(R.id.layout_more).performClick();
        Screens.idle(100);
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getChildAt(position), position, position);
        Screens.idle(100);
    }
}
