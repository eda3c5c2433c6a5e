/*
 * Base for a channel SDK. It holds the host activity and the game's ad and pay callbacks, set
 * through the setters, and leaves the channel work to subclasses. login and showVideoAD are fixed
 * entry points that forward to protected hooks. The lifecycle methods do nothing unless a subclass
 * overrides them.
 */
package com.pelvavik.channel.common;

import android.app.Activity;

/** What the game's Unity scripts call: one channel's account, payment, exit and ad SDKs behind it. */
public abstract class ChannelSdkInterface {
    private Activity context;
    private InnerAdCallBack adCallBack;
    private ChannelPayCallBack channelPayBack;

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public InnerAdCallBack getAdCallBack() {
        return adCallBack;
    }

    public void setAdCallBack(InnerAdCallBack adCallBack) {
        this.adCallBack = adCallBack;
    }

    public ChannelPayCallBack getChannelPayBack() {
        return channelPayBack;
    }

    public void setChannelPayBack(ChannelPayCallBack channelPayBack) {
        this.channelPayBack = channelPayBack;
    }

    public abstract void init();

    public void login(boolean landscape) {
        doSdkLogin(landscape);
    }

    protected abstract void doSdkLogin(boolean landscape);

    public abstract void pay(String money, String productName, String productId);

    public abstract void exit(ExistCallBack exitCallBack);

    public abstract void pauseGame();

    public abstract void showPopupAD();

    public void showVideoAD(InnerAdCallBack adCallBack) {
        // Stored first because the hook takes no argument and can reach the callback only through
        // getAdCallBack; a later call replaces the earlier callback.
        setAdCallBack(adCallBack);
        showVideoAD();
    }

    protected abstract void showVideoAD();

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
