package com.ak.torch.core.loader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.shell.base.TorchAdSpace;

/**
 * Stand-in for the Torch ad SDK's loaders: no ad is fetched. A load finishes on the main looper:
 * an ad space id loads, an empty one fails. show() plays a ready ad to its end.
 */
public abstract class TorchAdLoader<L extends TorchAdLoaderListener> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TorchAdSpace adSpace;
    protected final L listener;
    private boolean ready;

    protected TorchAdLoader(TorchAdSpace adSpace, L listener) {
        this.adSpace = adSpace;
        this.listener = listener;
    }

    public void loadAds() {
        handler.post(() -> {
            if (TextUtils.isEmpty(adSpace.getAdSpaceId())) {
                listener.onAdLoadFailed(-1, "no ad space id");
                return;
            }
            listener.onAdLoadSuccess(adSpace.getAdSpaceId());
            ready = true;
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            ready = false;
            play();
        }
    }

    protected abstract void play();

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }
}
