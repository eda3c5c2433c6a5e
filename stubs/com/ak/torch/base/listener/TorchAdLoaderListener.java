package com.ak.torch.base.listener;

/** Stand-in for the Torch ad SDK: what every ad loader reports. */
public interface TorchAdLoaderListener {
    void onAdShow();

    void onAdClick();

    void onAdLoadSuccess(String adSpaceId);

    void onAdLoadFailed(int errCode, String errMsg);
}
