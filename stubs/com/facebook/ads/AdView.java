// Stand-in for the Audience Network SDK (not served): no ad network is reached. The banner is a
// plain solid box of its size's height; a load fills when the device reports an active network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(getContext(), this, listener);
    }

    public void destroy() {
        listener = null;
    }

    /** Fills the ad when a network is active and tells the listener which; returns whether it filled. */
    static boolean load(Context context, Ad ad, AdListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean filled = netInfo != null && netInfo.isConnected();
        if (filled) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError(1000, "Network Error"));
        }
        return filled;
    }
}
