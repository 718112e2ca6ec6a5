/* Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * here serves: an ad request carries nothing; the stand-in never fills it. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
