/*
 * Nothing appears on screen here: play reports show and close back to back.
 */
package com.ak.torch.core.loader.view.interstitial;

import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.TorchAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

/** Stand-in for the Torch ad SDK's interstitial: shows, then closes. */
public class TorchRenderInterstitialAdLoader extends TorchAdLoader<TorchAdViewLoaderListener> {
    public TorchRenderInterstitialAdLoader(TorchAdSpace adSpace, TorchAdViewLoaderListener listener) {
        super(adSpace, listener);
    }

    @Override
    protected void play() {
        listener.onAdShow();
        listener.onAdClose();
    }
}
