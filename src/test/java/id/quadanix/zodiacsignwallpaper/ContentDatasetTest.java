/*
 * Checks against the test assets that categories come out in first-appearance order with per-type
 * counts, and that an item without a thumbnail keeps it as null.
 */
package id.quadanix.zodiacsignwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import id.quadanix.zodiacsignwallpaper.config.Constant;
import id.quadanix.zodiacsignwallpaper.entity.Content;
import id.quadanix.zodiacsignwallpaper.util.ContentDataset;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentDatasetTest {

    @Test
    public void categoriesCountTheirTypesAndItemsKeepAnAbsentThumbNull() {
        // The singleton is shared across tests, and loadData returns early if another test loaded
        // it first.
        ContentDataset dataset = ContentDataset.getInstance();
        dataset.loadData(RuntimeEnvironment.getApplication());

        List<Content> categories = dataset.getCategories();
        assertEquals(3, categories.size());
        Content aries = categories.get(0);
        assertEquals("aries", aries.getCategory());
        assertEquals(Constant.PATH_ASSET + "aries/aries_1.png", aries.getPath());
        // 10 images, 1 gif and 1 video make 12 aries items, so index 11 below is the last one, a
        // video.
        assertEquals(10, aries.getNumberImage());
        assertEquals(1, aries.getNumberGif());
        assertEquals(1, aries.getNumberVideo());
        assertEquals("taurus", categories.get(2).getCategory());
        assertEquals(0, categories.get(2).getNumberGif());

        List<Content> leo = dataset.getContentsByCategoryName("leo");
        assertEquals(3, leo.size());
        assertEquals(Constant.PATH_ASSET + "leo/leo_1_thumb.png", leo.get(0).getPathThumb());
        assertEquals(Constant.PATH_ASSET + "leo/leo_2.png", leo.get(1).getPath());
        // leo_2 has no thumb entry, so its thumb path stays null.
        assertNull(leo.get(1).getPathThumb());
        assertEquals(Constant.WP_TYPE_VIDEO, dataset.getContentsByCategoryName("aries").get(11).getWpType());
    }
}
