package com.pelvavik.channel.common;

/** The game's answer to an ad: implemented by its Unity scripts. */
public interface ChannelAdCallBack {
    void onSuccess();

    void onFailed();
}
