// Stand-in for the Facebook Audience Network ads SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
