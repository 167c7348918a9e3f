// Stand-in for the Facebook Audience Network ads SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native banner whose loadAd() delivers an empty ad at once. */
public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once, unlike the SDK's network load.
     */
    public void loadAd() {
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    /**
     * Empty here, while the SDK tracks clicks on these views.
     */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
