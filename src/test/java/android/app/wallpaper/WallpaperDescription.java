// Host fix: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks.
package android.app.wallpaper;

/**
 * Has no members, because only the class name has to exist.
 */
public final class WallpaperDescription {
}
