package com.hd.Lighthousewallpaper.lighthouseimage.Lighthousebackgroundwallpaper;

public class illusions {
    String birthday;
    String waited;
    long mention, port, jackpot, jaiwant, founding, jaswant;


    /**
     * Expects at least 8 comma-separated fields, with spaces stripped: jackpot, jaswant, founding,
     * mention, port, jaiwant, birthday (lowercased), waited. Anything shorter leaves every number 0 and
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
                this.jackpot = Long.parseLong(configValues[0].replace(" ", ""));
                this.jaswant = Long.parseLong(configValues[1].replace(" ", ""));
                this.founding = Long.parseLong(configValues[2].replace(" ", ""));
                this.mention = Long.parseLong(configValues[3].replace(" ", ""));
                this.port = Long.parseLong(configValues[4].replace(" ", ""));
                // A parsed port is at least 1, so "1,2,3,4,0,6,K,v" gives port 1 and birthday "k". The
                // fallback branches leave port at 0.
                if (port < 1) {
                    port = 1;
                }
                this.jaiwant = Long.parseLong(configValues[5].replace(" ", ""));
                this.birthday = configValues[6].replace(" ", "").toLowerCase();
                this.waited = configValues[7].replace(" ", "");
            } else {
                this.jackpot = 0;
                this.jaswant = 0;
                this.founding = 0;
                this.mention = 0;
                this.port = 0;
                this.jaiwant = 0;
                this.birthday = "";
                this.waited = "";
            }
        } else {
            this.jackpot = 0;
            this.jaswant = 0;
            this.founding = 0;
            this.mention = 0;
            this.port = 0;
            this.jaiwant = 0;
            this.birthday = "";
            this.waited = "";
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
