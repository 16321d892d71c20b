/*
 * Picks the wallpaper data source: FILE_DATA_JSON_TYPE is the offline code 1, and the online code
 * 2 has its own URL.
 */
package id.quadanix.zodiacsignwallpaper.config;

public class ContentConfig {
    public static final int FILE_DATA_JSON_OFFLINE = 1;
    public static final int FILE_DATA_JSON_ONLINE = 2;
    public static final String URL_FILE_DATA_JSON_ONLINE = "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY&q=nebula&per_page=100";
    public static final int FILE_DATA_JSON_TYPE = FILE_DATA_JSON_OFFLINE;

    public static final String URL_HOSTING = "";
    /**
     * Not final, so the offline file name can be reassigned at runtime.
     */
    public static String FILE_JSON_NAME = "blackpink.json";
}
