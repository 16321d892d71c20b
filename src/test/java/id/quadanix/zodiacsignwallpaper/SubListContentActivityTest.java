/*
 * Checks the category screen against the bundled data and the ad settings: the count per content
 * type, the masonry grid with its native-ad slot, the type filter, and how a tap on a tile passes
 * through the interstitial logic for AdMob and StartApp. Each test opens the screen from the main
 * screen as a tap would. Ad settings that a test changes are put back after it.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import id.quadanix.zodiacsignwallpaper.activity.SubListContentActivity;
import id.quadanix.zodiacsignwallpaper.activity.WallpaperActivity;
import id.quadanix.zodiacsignwallpaper.ads.AdsAssistants;
import id.quadanix.zodiacsignwallpaper.ads.AdsObj;
import id.quadanix.zodiacsignwallpaper.config.AdsConfig;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.entity.Content;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubListContentActivityTest {

    /**
     * Every test assigns this first, because restoreSessionAds dereferences it after each test.
     */
    private SubListContentActivity screen;

    /**
     * Puts the active network and the interstitial cap back to the AdsConfig values, since the ad
     * tests change both through the screen's AdsObj.
     */
    @After
    public void restoreSessionAds() {
        AdsObj adsObj = screen.getAdsObj();
        adsObj.setCurrentActivatedAds(AdsConfig.ADS_ADMOB);
        adsObj.setINTERSTITIAL_SHOW_MAX_IN_PERIOD(AdsConfig.INTERSTITIAL_SHOW_MAX_IN_PERIOD);
    }

    @Test
    public void longCategoryShowsTitleCountsTilesAndANativeSlotInsteadOfTheBanner() {
        screen = Screens.openCategory("Aries");
        assertEquals("Aries", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Aries holds 10 images, 1 gif and 1 video, which gives the 12 wallpaper tiles checked
        // below. The counts are read as text.
        assertEquals("10", count(R.id.layout_icon_image));
        assertEquals("1", count(R.id.layout_icon_gif));
        assertEquals("1", count(R.id.layout_icon_video));

        List<View> tiles = Screens.tiles(screen.findViewById(R.id.linear_masonry));
        int wallpapers = 0;
        int nativeSlots = 0;
        // Wallpaper tiles are RelativeLayouts, while the native slot is a ViewGroup whose first
        // child is the ad view. Every tile is cast to ViewGroup, so any tile that is not a group
        // would throw here.
        for (View tile : tiles) {
            wallpapers += tile instanceof RelativeLayout ? 1 : 0;
            nativeSlots += ((ViewGroup) tile).getChildAt(0) instanceof NativeExpressAdView ? 1 : 0;
        }
        assertEquals(12, wallpapers);
        assertEquals(1, nativeSlots);
        ViewGroup grid = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.linear_masonry)).getChildAt(0);
        assertEquals(3, grid.getChildCount());
        // At least 4 in each of the 3 columns shows that the tiles are spread across the grid
        // rather than stacked in one column.
        for (int column = 0; column < 3; column++) {
            assertTrue(((ViewGroup) grid.getChildAt(column)).getChildCount() >= 4);
        }
        // When a native slot is in the grid, the banner container is GONE; the Leo test below
        // shows the banner instead.
        assertEquals(View.GONE, screen.findViewById(R.id.ad_linear).getVisibility());
    }

    @Test
    public void shortCategoryHidesEmptyTypesAndShowsTheBanner() {
        screen = Screens.openCategory("Leo");
        assertEquals("3", count(R.id.layout_icon_image));
        // A type with no items hides its whole tab instead of showing 0.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_icon_gif).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_icon_video).getVisibility());
        // Three tiles match the three images, so a list this short gets no native slot, and the
        // banner takes its place.
        assertEquals(3, Screens.tiles(screen.findViewById(R.id.linear_masonry)).size());
        assertTrue(((ViewGroup) screen.findViewById(R.id.ad_linear)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void typeTabFiltersFilterIconShowsAllAndBackReturns() {
        screen = Screens.openCategory("Aries");
        View gifTab = screen.findViewById(R.id.layout_icon_gif);
        gifTab.performClick();
        // The idle runs any work the click posts before the grid is counted.
        Screens.idle(100);
        // Only the one gif remains, with no native slot.
        assertEquals(1, Screens.tiles(screen.findViewById(R.id.linear_masonry)).size());
        assertEquals(View.VISIBLE, gifTab.findViewById(R.id.vw_line).getVisibility());

        screen.findViewById(R.id.iv_icon_filter).performClick();
        Screens.idle(100);
        // All 12 wallpapers plus the native slot make 13 tiles.
        assertEquals(13, Screens.tiles(screen.findViewById(R.id.linear_masonry)).size());
        // The underline becomes INVISIBLE, not GONE, so it still takes up its space in the layout.
        assertEquals(View.INVISIBLE, gifTab.findViewById(R.id.vw_line).getVisibility());

        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void admobOpensTheFirstTapAtOnceAndTheNextAfterACountedInterstitial() {
        screen = Screens.openCategory("Leo");
        // With a cap of 1, the single interstitial shown on the second tap uses up the whole
        // allowance.
        screen.getAdsObj().setINTERSTITIAL_SHOW_MAX_IN_PERIOD(1);
        tap(0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), opened.getComponent().getClassName());
        Content content = opened.getParcelableExtra(Constant.KEY_CONTENT);
        // Tile 0 is the first Leo image, passed to the wallpaper screen as a parcelable Content.
        assertEquals(Constant.PATH_ASSET + "leo/leo_1.png", content.getPath());

        tap(1);
        assertEquals(WallpaperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A new AdsAssistants on the same screen sees that the count has reached the cap of 1,
        // which shows the interstitial was counted.
        assertFalse(new AdsAssistants(screen).isDisplayAds());
    }

    @Test
    public void startAppOpensTheItemWhenTheAdIsHidden() {
        screen = Screens.openCategory("Leo");
        screen.getAdsObj().setCurrentActivatedAds(AdsConfig.ADS_STARTAPP);
        tap(0);
        // One log entry under this tag appears when an ad is shown; the cap test below sees none
        // when the ad is skipped.
        assertEquals(1, ShadowLog.getLogsForTag("YWV").size());
        assertEquals(WallpaperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastTheCapTheItemOpensWithNoAdUntilThePeriodHasPassed() {
        screen = Screens.openCategory("Leo");
        screen.getAdsObj().setCurrentActivatedAds(AdsConfig.ADS_STARTAPP);
        AdsAssistants adsAssistants = new AdsAssistants(screen);
        // Counting the maximum number of shows by hand puts the count at the cap without showing
        // any ad.
        for (int i = 0; i < AdsConfig.INTERSTITIAL_SHOW_MAX_IN_PERIOD; i++) {
            adsAssistants.updateCountInterstitial();
        }
        tap(0);
        assertTrue(ShadowLog.getLogsForTag("YWV").isEmpty());
        assertEquals(WallpaperActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The 60000 factor turns the period's minutes into milliseconds of simulated time, and the
        // L keeps the product in long. After this idle the period has passed, and an ad is allowed
        // again.
        Screens.idle(AdsConfig.INTERSTITIAL_SHOW_TIME_PERIOD * 60000L);
        tap(1);
        assertEquals(1, ShadowLog.getLogsForTag("YWV").size());
    }

    /**
     * Reads the number label inside a type tab as text, so the counts are compared as strings.
     */
    private String count(int typeTab) {
        return ((TextView) screen.findViewById(typeTab).findViewById(R.id.tv_icon_number)).getText().toString();
    }

    /**
     * Indices follow the column-by-column order of Screens.tiles, not the order of the images.
     */
    private void tap(int tile) {
        Screens.tiles(screen.findViewById(R.id.linear_masonry)).get(tile).performClick();
    }
}
