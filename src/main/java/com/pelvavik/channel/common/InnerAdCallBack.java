package com.pelvavik.channel.common;

/** The game's ad callback that also hears when an ad shows and closes. */
public interface InnerAdCallBack extends ChannelAdCallBack {
    void onShowAd(boolean show);

    void onCloseAd();
}
