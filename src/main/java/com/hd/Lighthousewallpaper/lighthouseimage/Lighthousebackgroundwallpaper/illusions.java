package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

public class illusions {
    String key;
    String value;
    long threshold, step, delay, limit, offset, period;


    /**
     * Expects at least 8 comma-separated fields, with spaces stripped: delay, period, offset,
     * threshold, step, limit, key (lowercased), value. Anything shorter leaves every number 0 and
     * both strings empty.
     */
    public illusions(String values) {
        String[] configValues = values.split(",");

        if (configValues.length > 7 ) {
            // Only fields 0-2 are checked as numbers. A non-numeric field 3, 4 or 5 throws
            // NumberFormatException from the constructor.
            if (this.isNumeric(configValues[0].replace(" ", ""))
                    && this.isNumeric(configValues[1].replace(" ", ""))
                    && this.isNumeric(configValues[2].replace(" ", ""))
                    && !configValues[3].replace(" ", "").equals("")
                    && !configValues[4].replace(" ", "").equals("")) {
                this.delay = Long.parseLong(configValues[0].replace(" ", ""));
                this.period = Long.parseLong(configValues[1].replace(" ", ""));
                this.offset = Long.parseLong(configValues[2].replace(" ", ""));
                this.threshold = Long.parseLong(configValues[3].replace(" ", ""));
                this.step = Long.parseLong(configValues[4].replace(" ", ""));
                // A parsed step is at least 1, so "1,2,3,4,0,6,K,v" gives step 1 and key "k". The
                // fallback branches leave step at 0.
                if (step < 1) {
                    step = 1;
                }
                this.limit = Long.parseLong(configValues[5].replace(" ", ""));
                this.key = configValues[6].replace(" ", "").toLowerCase();
                this.value = configValues[7].replace(" ", "");
            } else {
                this.delay = 0;
                this.period = 0;
                this.offset = 0;
                this.threshold = 0;
                this.step = 0;
                this.limit = 0;
                this.key = "";
                this.value = "";
            }
        } else {
            this.delay = 0;
            this.period = 0;
            this.offset = 0;
            this.threshold = 0;
            this.step = 0;
            this.limit = 0;
            this.key = "";
            this.value = "";
        }

    }

    /**
     * Accepts an optional sign within the long range; empty text is not numeric.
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
