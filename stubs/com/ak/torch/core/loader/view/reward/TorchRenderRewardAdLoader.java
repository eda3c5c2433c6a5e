package com.ak.torch.core.loader.view.reward;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.core.loader.TorchAdLoader;
import com.ak.torch.shell.base.TorchAdSpace;

/** Stand-in for the Torch ad SDK's reward video: plays to its end unless the user closes it early. */
public class TorchRenderRewardAdLoader extends TorchAdLoader<TorchAdRewordLoaderListener> {
    /** Plays a user who closes the next videos before their end. */
    public static boolean userClosesEarly;

    public TorchRenderRewardAdLoader(TorchAdSpace adSpace, TorchAdRewordLoaderListener listener) {
        super(adSpace, listener);
    }

    @Override
    protected void play() {
        listener.onAdShow();
        listener.onAdVideoPlay();
        if (!userClosesEarly) {
            listener.onAdVideoStop();
        }
        listener.onAdClose(!userClosesEarly);
    }
}
