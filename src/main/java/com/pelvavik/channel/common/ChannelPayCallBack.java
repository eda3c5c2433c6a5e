package com.pelvavik.channel.common;

/** The game's answer to a payment. */
public interface ChannelPayCallBack {
    void paySuccess();

    void payCancel();

    void payFail();
}
