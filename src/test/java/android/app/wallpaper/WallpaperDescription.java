/*
 * Test-side placeholder: Robolectric 4.18.1's ShadowWallpaperManager refers to this API 36 class,
 * which android-all 15 lacks; an empty class of that name lets WallpaperManager load.
 */
package android.app.wallpaper;

/**
 * The package and class name must match exactly; no members are needed.
 */
public class WallpaperDescription {
}
