package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

/**
 * Plain field holder with no defaults or checks. By name, the eighteen "revisited" strings form
 * three rows of six columns; rename them together to keep that grid.
 */
public class WallpaperDetails {
    public long id;
    public String description;
    public long rating;
    public String summary;
    public long createdAt;
    public String supplement;
    public String revisitedRow1Col1;
    public String revisitedRow1Col2;
    public String revisitedRow1Col3;
    public String revisitedRow1Col4;
    public String revisitedRow1Col5;
    public String revisitedRow1Col6;
    public String revisitedRow2Col1;
    public String revisitedRow2Col2;
    public String revisitedRow2Col3;
    public String revisitedRow2Col4;
    public String revisitedRow2Col5;
    public String revisitedRow2Col6;
    public String revisitedRow3Col1;
    public String revisitedRow3Col2;
    public String revisitedRow3Col3;
    public String revisitedRow3Col4;
    public String revisitedRow3Col5;
    public String revisitedRow3Col6;
    public long sizeBytes;
    public String afterwards;
    public long updatedAt;
}
