/*
 * Both getters ignore the context and only wrap the ad space and listener in a new loader.
 */
package com.ak.torch.shell;

import android.content.Context;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

/** Stand-in for the Torch ad SDK's entry: hands out its loaders. */
public class TorchAd {
    public static TorchRenderInterstitialAdLoader getRenderInterstitialAdLoader(Context context, TorchAdSpace adSpace,
            TorchAdViewLoaderListener listener) {
        return new TorchRenderInterstitialAdLoader(adSpace, listener);
    }

    public static TorchRenderRewardAdLoader getRenderRewardAdLoader(Context context, TorchAdSpace adSpace,
            TorchAdRewordLoaderListener listener) {
        return new TorchRenderRewardAdLoader(adSpace, listener);
    }
}
