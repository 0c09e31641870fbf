package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

/**
 * Pairs a details object with a timestamp; nothing here sets either.
 */
public class WallpaperRecord {
    public long timestamp;
    public WallpaperDetails details;
}
