// Robolectric 4.18.1's ShadowWallpaperManager names this class of Android 16, which SDK 35 lacks, so
// WallpaperManager can't load in tests without it. Test class path only; nothing calls it.
package android.app.wallpaper;

/**
 * No members are needed; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
