package com.ak.torch.base.listener;

/** Stand-in for the Torch ad SDK: what a reward video reports. */
public interface TorchAdRewordLoaderListener extends TorchAdLoaderListener {
    void onAdVideoPlay();

    void onAdVideoStop();

    void onAdClose(boolean playComplete);
}
