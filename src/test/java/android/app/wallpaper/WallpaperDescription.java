package android.app.wallpaper;

/**
 * Host glue, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in a method signature, so WallpaperManager can't initialise on SDK 35 without it. Nothing here
 * calls it.
 */
public final class WallpaperDescription {
}
