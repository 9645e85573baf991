// Stand-in for the MoPub SDK: com.mopub.nativeads.BaseNativeAd.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
    private String title, text, callToAction, clickDestinationUrl, iconImageUrl, mainImageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getClickDestinationUrl() {
        return clickDestinationUrl;
    }

    public void setClickDestinationUrl(String url) {
        clickDestinationUrl = url;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String url) {
        iconImageUrl = url;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String url) {
        mainImageUrl = url;
    }
}
