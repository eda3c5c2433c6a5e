package com.ak.torch.base.listener;

/** Stand-in for the Torch ad SDK: what an interstitial reports. */
public interface TorchAdViewLoaderListener extends TorchAdLoaderListener {
    void onAdClose();
}
