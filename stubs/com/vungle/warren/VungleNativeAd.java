// Stand-in for the Vungle SDK (warren): com.vungle.warren.VungleNativeAd; renders a placeholder MREC.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

import standin.AdNetworkStandIn;

public class VungleNativeAd {
    private final Context context;
    private View view;

    VungleNativeAd(Context context) {
        this.context = context;
    }

    public View renderNativeView() {
        if (view == null) view = AdNetworkStandIn.placeholder(context, "Vungle", "MREC");
        return view;
    }

    public void setAdVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void finishDisplayingAd() {
        view = null;
    }
}
