package android.app.wallpaper;

/**
 * Empty stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names: on
 * SDK 35 the shadow can't load without it. Tests only.
 */
public class WallpaperDescription {
}
