// Stand-in for the ad SDK (not served here): the request that loads an ad.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Has only build(); the SDK builder also has targeting setters.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
