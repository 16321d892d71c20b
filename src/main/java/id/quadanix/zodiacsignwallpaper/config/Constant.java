/*
 * Shared keys and codes: a permission request code, the asset URI prefix, Intent extra keys, JSON
 * field names, a broadcast action and wallpaper type codes.
 */
package id.quadanix.zodiacsignwallpaper.config;

public class Constant {
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL = 1;
    /**
     * Android asset URI prefix; an asset is addressed by appending its path relative to the assets
     * folder.
     */
    public static final String PATH_ASSET = "file:///android_asset/";

    /**
     * Fields without final, like this one, can be reassigned at runtime.
     */
    public static int MODE_FILTER_NOQUERY = 1;
    public static int MODE_FILTER_ANYQUERY = 2;


    public static String KEY_TITLE_CATEGORY = "title_category";
    public static String KEY_CONTENT_TITLE = "content_title";
    public static String KEY_CONTENT_TYPE = "content_type";
    public static String KEY_CONTENT_PATH = "content_path";
    public static String KEY_CONTENT_CATEGORY = "content_category";


    public static String JSONARRAY_NAME = "alllistcontent";
    public static String JSONARRAY_ADSNAME = "adsonlineconfig";

    /**
     * JSONARRAY_CONTENTTYPE and JSONARRAY_CONTENTNAME have the same text as KEY_CONTENT_TYPE and
     * KEY_CONTENT_TITLE, but the path keys differ: content_url against content_path.
     */
    public static String JSONARRAY_CONTENTTYPE = "content_type";
    public static String CONTENTTYPE_ARTICLE = "article";
    public static String JSONARRAY_CONTENTNAME = "content_title";
    public static String JSONARRAY_CONTENTPATH = "content_url";
    public static String JSONARRAY_CONTENTPATH_THUMB = "content_url_thumb";
    public static String JSONARRAY_CONTENTCATEGORY = "content_category";
    public static String JSONARRAY_CONTENTCATEGORY_IMG = "content_cat_img";
    public static String JSONARRAY_CONTENTIMAGE = "content_image";

    public static String KEY_LIST_ALLCONTENT = "list_allcontent";

    /**
     * Intent extra key under which ContentController passes the clicked Content to
     * WallpaperActivity.
     */
    public static final String KEY_CONTENT = "key_content";
    public static final int DELAY_SET_WALLPAPER = 2000;
    public static final String BROADCAST_REFRESH_LIST_FAV = "refresh_list_fav";
    /**
     * ContentController compares Content.getWpType with these three codes to pick the badge icon;
     * any other value leaves the badge as inflated.
     */
    public static int WP_TYPE_IMAGE = 1;
    public static int WP_TYPE_GIF = 2;
    public static int WP_TYPE_VIDEO = 3;
}
