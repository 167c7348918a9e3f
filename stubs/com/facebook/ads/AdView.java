// Stand-in for the Facebook Audience Network ads SDK, which is not served here: no network, no ads shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner of the given height that loads an empty ad at once. */
public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once, with no network request, unlike the SDK.
     */
    public void loadAd() {
        if (listener != null) listener.onAdLoaded(this);
    }

    public void destroy() {
        listener = null;
    }
}
