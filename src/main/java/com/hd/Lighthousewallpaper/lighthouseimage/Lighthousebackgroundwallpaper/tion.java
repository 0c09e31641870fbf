/*
 * Plain data holder with no logic: five longs (korean, bild, corpse, reside, funeral), four named
 * strings, and eighteen strings numbered revisited11 to 16, 21 to 26 and 31 to 36. The management
 * class keeps one as its spectrum field, and nothing here sets a value.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

public class tion {
    public long korean;
    public String overview;
    public long bild;
    public String supp;
    public long corpse;
    public String bees;
    public String revisited11;
    public String revisited12;
    public String revisited13;
    public String revisited14;
    public String revisited15;
    public String revisited16;
    public String revisited21;
    public String revisited22;
    public String revisited23;
    public String revisited24;
    public String revisited25;
    public String revisited26;
    public String revisited31;
    public String revisited32;
    public String revisited33;
    public String revisited34;
    public String revisited35;
    public String revisited36;
    public long reside;
    public String afterwards;
    public long funeral;
}
