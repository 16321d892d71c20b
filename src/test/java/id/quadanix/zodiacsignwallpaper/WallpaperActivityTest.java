/*
 * Opens the wallpaper screen directly on one item of the loaded dataset. The tests check what it
 * shows, the delayed setting of the wallpaper, and how the favourite toggle changes the favourites
 * tab of a running main screen. Items are chosen by their index in the dataset; the assertions
 * expect index 10 to be a picture and index 11 a video.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import id.quadanix.zodiacsignwallpaper.activity.MainActivity;
import id.quadanix.zodiacsignwallpaper.activity.WallpaperActivity;
import id.quadanix.zodiacsignwallpaper.adapter.SectionsPagerAdapter;
import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private static WallpaperActivity open(int item) {
        // loadData must run before getContents, from which the item is taken. open calls it on
        // every use.
        ContentDataset.getInstance().loadData(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
                .putExtra(Constant.KEY_CONTENT, ContentDataset.getInstance().getContents().get(item));
        return Screens.start(WallpaperActivity.class, intent);
    }

    @Test
    public void showsAPictureOrPlaysAVideo() throws Exception {
        final ImageView picture = open(10).findViewById(R.id.iv_wallpaper);
        // The picture is decoded on Glide's own threads, so await polls for it instead of a fixed
        // idle.
        Screens.await(() -> picture.getDrawable() != null);
        // A second wallpaper screen is opened in the same test; item 11 must be a video for the
        // VideoView to be visible.
        assertEquals(View.VISIBLE, open(11).findViewById(R.id.video_view).getVisibility());
    }

    @Test
    public void setsTheVideosPreviewAsTheWallpaperAfterTheDelay() throws Exception {
        open(11).findViewById(R.id.btn_set_wallpaper).performClick();
        final ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
        // Idling 100 ms short of the delay shows that nothing is set early.
        Screens.idle(Constant.DELAY_SET_WALLPAPER - 100);
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // await then runs past the delay and waits for the bitmap work to finish.
        Screens.await(() -> wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteAppearsInTheFavouritesTabAndGoesWhenUnmarked() {
        MainActivity main = Screens.start(MainActivity.class, null);
        // Expects adapter item 1 to be the favourites fragment, with its view already built by the
        // started main screen.
        View favorites = ((SectionsPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(1).getView();
        // The main screen stays alive while the wallpaper screen for item 0 marks and then unmarks
        // its favourite.
        View favoriteControl = open(0).findViewById(R.id.iv_favorite);

        favoriteControl.performClick();
        Screens.idle(100);
        // The open favourites tab updates without being reopened: one tile for the one favourite.
        assertEquals(1, Screens.tiles(favorites.findViewById(R.id.linear_list)).size());
        favoriteControl.performClick();
        Screens.idle(100);
        assertEquals(0, Screens.tiles(favorites.findViewById(R.id.linear_list)).size());
    }
}
