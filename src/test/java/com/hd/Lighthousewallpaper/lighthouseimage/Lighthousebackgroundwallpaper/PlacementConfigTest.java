/*
 * Checks how PlacementConfig parses a comma-separated string of six numbers, an ad type and an ad
 * id. Parts are trimmed, the type is lowercased, and spaces are removed from the id.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlacementConfigTest {
    @Test
    public void parsesSixNumbersTypeAndAdId() {
        // Step 0 comes out as 1, " AdMob " as "admob" and "unit id" as "unitid".
        PlacementConfig config = new PlacementConfig(" 4, 5,6,7,0,9, AdMob ,unit id");
        assertEquals(4, config.delay);
        assertEquals(5, config.clickLimit);
        assertEquals(6, config.offset);
        assertEquals(7, config.threshold);
        assertEquals(1, config.step);
        assertEquals(9, config.limit);
        assertEquals("admob", config.adType);
        assertEquals("unitid", config.adId);
    }

    @Test
    public void shortOrNonNumericConfigsAreEmpty() {
        // Seven parts, or a non-numeric first number, leave the limit, step and delay at zero and
        // the id and type empty.
        for (String text : new String[]{"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit"}) {
            PlacementConfig config = new PlacementConfig(text);
            assertEquals(0, config.limit + config.step + config.delay);
            assertEquals("", config.adId);
            assertEquals("", config.adType);
        }
    }

    /**
     * A non-numeric sixth value, unlike a bad first value, throws NumberFormatException out of the
     * constructor.
     */
    @Test(expected = NumberFormatException.class)
    public void nonNumericLimitThrows() {
        new PlacementConfig("1,2,3,4,5,six,admob,unit");
    }
}
