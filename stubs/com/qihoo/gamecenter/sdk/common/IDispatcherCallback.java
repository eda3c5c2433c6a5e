package com.qihoo.gamecenter.sdk.common;

/** Stand-in for the 360 game-center SDK: hears a screen's answer, a JSON text. */
public interface IDispatcherCallback {
    void onFinished(String data);
}
