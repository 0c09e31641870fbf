package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

/**
 * Pairs a config (spectrum) with its version (rhythms); nothing here sets either.
 */
public class management {
    public long rhythms;
    public tion spectrum;
}
