// Stand-in for the Yandex Mobile Ads SDK: com.yandex.mobile.ads.nativeads.NativeAppInstallAdView (old API): the asset views an ad binds to.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAppInstallAdView extends FrameLayout {
    TextView titleView, bodyView;
    Button callToActionView;
    ImageView iconView, imageView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setTitleView(TextView v) {
        titleView = v;
    }

    public void setBodyView(TextView v) {
        bodyView = v;
    }

    public void setCallToActionView(Button v) {
        callToActionView = v;
    }

    public void setIconView(ImageView v) {
        iconView = v;
    }

    public void setImageView(ImageView v) {
        imageView = v;
    }
}
