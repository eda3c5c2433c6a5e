package com.pelvavik.channel.common;

/** The game's answer to the exit dialog. */
public interface ExistCallBack {
    void cancel();

    void exit();
}
