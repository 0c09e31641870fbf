/*
 * Turns one comma-separated string into six longs and two strings, all in the constructor. Spaces
 * are removed from each field, the early fields are checked before parsing, and any failed check
 * gives the same zero-and-empty result as a string that is too short.
 */
package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

public class PlacementConfig {
    String adType;
    String adId;
    long threshold, step, delay, limit, offset, clickLimit;


    /**
     * Expects at least 8 comma-separated fields, with spaces stripped: delay, clickLimit, offset,
     * threshold, step, limit, adType (lowercased), adId. Anything shorter leaves every number 0 and
     * both strings empty.
     */
    public PlacementConfig(String values) {
        // split drops trailing empty fields, so "1,2,3,4,5,6,k," yields 7 parts and takes the zero
        // branch.
        String[] configValues = values.split(",");

        if (configValues.length > 7 ) {
            // Only fields 0 to 2 are tested as numbers. A non-numeric field 3, 4 or 5 passes this
            // check, and its Long.parseLong then throws NumberFormatException out of the
            // constructor.
            if (this.isNumeric(configValues[0].replace(" ", ""))
                    && this.isNumeric(configValues[1].replace(" ", ""))
                    && this.isNumeric(configValues[2].replace(" ", ""))
                    && !configValues[3].replace(" ", "").equals("")
                    && !configValues[4].replace(" ", "").equals("")) {
                this.delay = Long.parseLong(configValues[0].replace(" ", ""));
                this.clickLimit = Long.parseLong(configValues[1].replace(" ", ""));
                this.offset = Long.parseLong(configValues[2].replace(" ", ""));
                this.threshold = Long.parseLong(configValues[3].replace(" ", ""));
                this.step = Long.parseLong(configValues[4].replace(" ", ""));
                // A parsed step is at least 1, so "1,2,3,4,0,6,K,v" gives step 1 and adType "k". The
                // fallback branches leave step at 0.
                if (step < 1) {
                    step = 1;
                }
                this.limit = Long.parseLong(configValues[5].replace(" ", ""));
                this.adType = configValues[6].replace(" ", "").toLowerCase();
                // Parts after index 7 are ignored.
                this.adId = configValues[7].replace(" ", "");
            } else {
                // Reached when field 0, 1 or 2 isn't a whole number, e.g. "a,2,3,4,5,6,k,v", or
                // when field 3 or 4 is blank.
                this.delay = 0;
                this.clickLimit = 0;
                this.offset = 0;
                this.threshold = 0;
                this.step = 0;
                this.limit = 0;
                this.adType = "";
                this.adId = "";
            }
        } else {
            this.delay = 0;
            this.clickLimit = 0;
            this.offset = 0;
            this.threshold = 0;
            this.step = 0;
            this.limit = 0;
            this.adType = "";
            this.adId = "";
        }

    }

    /**
     * True for anything Long.parseLong accepts, such as "-5". False for "", "1.5" or a value past
     * the long range.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
