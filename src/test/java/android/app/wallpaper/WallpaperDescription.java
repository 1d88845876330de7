package android.app.wallpaper;

/**
 * Empty placeholder for an API 36 class. Robolectric 4.18.1's wallpaper shadow names it, and the
 * SDK 35 framework that the tests run on lacks it; with it on the test class path the real
 * WallpaperManager code runs.
 */
public class WallpaperDescription {
}
