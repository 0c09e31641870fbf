package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IllusionsTest {
    @Test
    public void parsesSixNumbersTypeAndAdId() {
        illusions config = new illusions(" 4, 5,6,7,0,9, AdMob ,unit id");
        assertEquals(4, config.jackpot);
        assertEquals(5, config.jaswant);
        assertEquals(6, config.founding);
        assertEquals(7, config.mention);
        assertEquals(1, config.port);
        assertEquals(9, config.jaiwant);
        assertEquals("admob", config.birthday);
        assertEquals("unitid", config.waited);
    }

    @Test
    public void shortOrNonNumericConfigsAreEmpty() {
        for (String text : new String[]{"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit"}) {
            illusions config = new illusions(text);
            assertEquals(0, config.jaiwant + config.port + config.jackpot);
            assertEquals("", config.waited);
            assertEquals("", config.birthday);
        }
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericLimitThrows() {
        new illusions("1,2,3,4,5,six,admob,unit");
    }
}
