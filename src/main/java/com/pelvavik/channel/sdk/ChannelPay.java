/*
 * Connects the game's channel layer to the Matrix login, payment and exit screens and to two Torch
 * ad loaders, one for interstitial ads and one for rewarded video. init() registers the Matrix
 * callback on the UI thread and then builds both loaders and starts their first load, so an ad can
 * already be ready when the game first asks for one. Each show method shows a ready ad, starts the
 * next load, and reports the outcome through getAdCallBack(); if no ad is ready it reports failure
 * at once. Two flags shared by the listeners decide which single ad outcome is reported, and
 * onDestroy releases Matrix before both loaders.
 */
package com.pelvavik.channel.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ak.torch.base.listener.TorchAdRewordLoaderListener;
import com.ak.torch.base.listener.TorchAdViewLoaderListener;
import com.ak.torch.core.loader.view.interstitial.TorchRenderInterstitialAdLoader;
import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.pelvavik.channel.common.ChannelAdCallBack;
import com.pelvavik.channel.common.ChannelSdkInterface;
import com.pelvavik.channel.common.ExistCallBack;
import com.pelvavik.channel.common.InnerAdCallBack;
import com.pelvavik.channel.util.Utils;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPay extends ChannelSdkInterface {
    /**
     * Cleared at the start of each interstitial show; the first of close, click or load failure
     * sets it, so only that one outcome reaches the callback for the show.
     */
    private boolean isClickAd = false;
    private TorchRenderInterstitialAdLoader mInterstitialLoader;
    private TorchRenderRewardAdLoader mRewardLoader;
    /**
     * Cleared before each rewarded show and set by a click; at close a click counts the same as
     * full playback.
     */
    private boolean isVideoComplete;

    /**
     * SDK初始化
     */
    @Override
    public void init() {
        // Matrix.setActivity is queued on the UI thread, while the ad loaders below are created
        // right away on the calling thread.
        getContext().runOnUiThread(() -> Matrix.setActivity(getContext(), mSDKCallback, false));
        initChannelAd();
    }

    /**
     * Opens the login container with function code 257; its callback only checks for cancellation
     * and does nothing else with the result.
     */
    protected void doSdkLogin(final boolean landscape) {
        Intent intent = getLoginIntent(landscape);
        IDispatcherCallback authCallback = new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                if (isCancelLogin(data))
                    return;
            }
        };
        Matrix.execute(getContext(), intent, authCallback);
    }


    private Intent getLoginIntent(boolean landscape) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("screen_orientation", landscape);
        intent.putExtra("function_code", 257);
        intent.putExtra("show_autologin_switch", false);
        intent.putExtra("autologin_noui", true);
        return intent;
    }

    /**
     * Used for the account-switch screen: a cancel is toasted by isCancelLogin, and any other
     * non-null result is shown as a long toast.
     */
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
        public void onFinished(String data) {
            if (isCancelLogin(data))
                return;
            if (data != null)
                Toast.makeText(getContext(), data, Toast.LENGTH_LONG).show();
        }
    };

    private CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {
        @Override
        public void execute(Context ctx, int functionCode, String resultMsg) {
            // Codes 2091 and 257 need no action, 258 opens the switch-account screen in the
            // current orientation, and every other code shows the failure toast.
            switch (functionCode) {
                case 2091:
                case 257:/** 登陆成功  **/
                    break;
                case 258:
                    doSdkSwitchAccount(getLandscape(ctx));
                    break;
                default:
                    /** 登陆失败  **/
                    Toast.makeText(getContext(), "get access_token failed!", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private void doSdkSwitchAccount(boolean landscape) {
        Intent intent = getSwitchAccountIntent(landscape);
        Matrix.invokeActivity(getContext(), intent, mAccountSwitchCallback);
    }

    /**
     * optInt falls back to -1, so a missing errno also counts as a cancel: {} returns true and
     * {"errno":0} returns false. Null or unparseable data throws, is caught, and returns false.
     */
    private boolean isCancelLogin(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno", -1);
            if (-1 == errno){
                //用户取消
                Toast.makeText(getContext(), data, Toast.LENGTH_LONG).show();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private Intent getSwitchAccountIntent(boolean landscape) {
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtra("show_autologin_switch", false);
        intent.putExtra("screen_orientation", landscape);
        intent.putExtra("function_code", 258);
        return intent;
    }


    /**
     * A null ctx gives false; otherwise the orientation comes from getContext()'s configuration,
     * not from ctx.
     */
    private boolean getLandscape(Context ctx) {
        if (ctx == null)
            return false;
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initChannelAd() {
        // The ad space id comes from the config map under CHN_INTERSTITIAL_ID.
        String interstitialId = Utils.getConfigMapValStr("CHN_INTERSTITIAL_ID");

        mInterstitialLoader = TorchAd.getRenderInterstitialAdLoader(getContext(),
                new TorchAdSpace(interstitialId), new TorchAdViewLoaderListener() {
            @Override
            public void onAdShow() {
                Log.d("ChannelSdkInterface", "onAdShow: ");
                // Reported on every show and not guarded by isClickAd.
                getAdCallBack().onShowAd(true);
            }

            @Override
            public void onAdClose() {
                Log.d("ChannelSdkInterface", "onAdClose: ");
                InnerAdCallBack adCallBack = getAdCallBack();
                // Close, click and load failure share this guard, so once one has reported, the
                // others stay silent until showChannelAD clears the flag.
                if (adCallBack != null && !isClickAd) {
                    isClickAd = true;
                    adCallBack.onCloseAd();
                }
            }

            @Override
            public void onAdClick() {
                Log.d("ChannelSdkInterface", "onAdClick: ");
                ChannelAdCallBack adCallBack = getAdCallBack();
                if (adCallBack != null && !isClickAd) {
                    isClickAd = true;
                    adCallBack.onSuccess();
                }
            }

            @Override
            public void onAdLoadSuccess(String s) {
                Log.d("ChannelSdkInterface", "onAdLoadSuccess: ");
            }

            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                Log.d("ChannelSdkInterface", "onAdLoadFailed: errorCode : " + errCode + "    errorMsg:" + errMsg);
                InnerAdCallBack adCallBack = getAdCallBack();
                if (adCallBack != null && !isClickAd) {
                    isClickAd = true;
                    adCallBack.onFailed();
                }
            }
        });
        // The first load starts during init so that isReady() can be true by the first show.
        mInterstitialLoader.loadAds();

        // The rewarded loader uses the space id stored under CHN_NATIVE_POSITION_ID.
        String nativePositionId = Utils.getConfigMapValStr("CHN_NATIVE_POSITION_ID");
        mRewardLoader = TorchAd.getRenderRewardAdLoader(getContext(), new TorchAdSpace(nativePositionId), new TorchAdRewordLoaderListener() {
            @Override
            public void onAdVideoPlay() {
                Log.e("ChannelSdkInterface", "onAdVideoPlay: ");
            }

            @Override
            public void onAdVideoStop() {
                Log.e("ChannelSdkInterface", "onAdVideoStop: ");
            }

            @Override
            public void onAdClick() {
                Log.e("ChannelSdkInterface", "onAdClick: ");
                isVideoComplete = true;
            }

            @Override
            public void onAdClose(boolean playComplete) {
                // Failure is reported only if playback did not finish and the user never clicked.
                // For example, closing early after a click reports onSuccess, while closing early
                // without a click reports onFailed.
                if (!playComplete && !isVideoComplete) {
                    Log.e("ChannelSdkInterface", "onAdClose: 视频未播放完成");
                    getAdCallBack().onFailed();
                } else {
                    Log.e("ChannelSdkInterface", "onAdClose: 视频播放完成");
                    getAdCallBack().onSuccess();
                }
            }

            @Override
            public void onAdLoadSuccess(String s) {
                Log.e("ChannelSdkInterface", "onAdLoadSuccess: ");
            }

            @Override
            public void onAdLoadFailed(int errCode, String errMsg) {
                Log.e("ChannelSdkInterface", "onAdLoadFailed: errCode:" + errCode + " : " + errMsg);
                // Unlike the interstitial listener, no guard applies here, so every load failure,
                // including the reload started after a show, reports onFailed.
                getAdCallBack().onFailed();
            }

            @Override
            public void onAdShow() {
                Log.e("ChannelSdkInterface", "onAdShow: ");
            }
        });
        mRewardLoader.loadAds();
    }


    /**
     * Pausing the game shows the interstitial, through showPopupAD.
     */
    @Override
    public void pauseGame() {
        showPopupAD();
    }

    @Override
    public void showPopupAD() {
        showChannelAD();
    }

    private void showChannelAD() {
        // Clearing the flag lets this show's first close, click or load failure report again.
        isClickAd = false;

        // Calling loadAds right after show prepares the next ad. If the loader is missing or not
        // ready, the caller gets onFailed and no load is started here.
        if (mInterstitialLoader != null&&mInterstitialLoader.isReady()) {
            mInterstitialLoader.show();
            mInterstitialLoader.loadAds();
        }else{
            getAdCallBack().onFailed();
        }
    }

    @Override
    protected void showVideoAD() {
        // Reset so a click from an earlier video cannot count as success for this one.
        isVideoComplete = false;
        if (mRewardLoader != null&&mRewardLoader.isReady()) {
            mRewardLoader.show();
            mRewardLoader.loadAds();
        }else{
            getAdCallBack().onFailed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matrix is destroyed before the ad loaders; each loader is released only if init created
        // it.
        Matrix.destroy(getContext());

        if (mInterstitialLoader != null) {
            mInterstitialLoader.destroy();
        }
        if (mRewardLoader != null) {
            mRewardLoader.destroy();
        }
    }

    /**
     * Empty or null data means payFail. Otherwise error_code 0 means success, -1 cancel and 1
     * fail. optInt defaults to 0, so a reply without error_code counts as success. Any other code,
     * or unparseable JSON, reaches no callback.
     */
    private IDispatcherCallback mPayCallback = new IDispatcherCallback() {
        public void onFinished(String data) {
            if (TextUtils.isEmpty(data)) {
                getChannelPayBack().payFail();
                return;
            }
            try {
                JSONObject json = new JSONObject(data);
                int ret = json.optInt("error_code");
                switch (ret) {
                    case 0:
                        //支付成功
                        getChannelPayBack().paySuccess();
                        break;
                    case -1:
                        //支付取消
                        getChannelPayBack().payCancel();
                        break;
                    case 1:
                        //支付失败
                        getChannelPayBack().payFail();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void pay(String money, String productName, String productId) {
        // The id is the current time in milliseconds plus a random value from 0 to 999; for
        // example 5000 ms plus 42 gives "5042". The same string fills both the user name and the
        // user id.
        String qihooUserId = "" + (System.currentTimeMillis() + (new Random()).nextInt(1000));
        Bundle bundle = new Bundle();

        bundle.putBoolean("screen_orientation", false); //横竖屏标记
        bundle.putString("amount", money); //支付金额     单位：元
        bundle.putString("product_name", productName); //商品名称
        bundle.putString("product_id", productId); //商品ID

        bundle.putString("notify_uri", "http://203.0.113.10/osdk/qihuPayBack.do");  //支付通知地址  选填
        bundle.putString("app_name", Utils.getAppName(getContext())); //app名称   可选
        bundle.putString("app_user_name", qihooUserId);	//用户名称
        bundle.putString("app_user_id", qihooUserId); 	//用户ID
        bundle.putInt("function_code", 1025);			//功能码

        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtras(bundle);
        // The result of the payment screen arrives in mPayCallback, which turns it into
        // paySuccess, payCancel or payFail.
        Matrix.invokeActivity(getContext(), intent, mPayCallback);
    }

    @Override
    public void exit(ExistCallBack exitCallBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", false); //横竖屏标记
        bundle.putString("ui_background_pictrue", "");
        bundle.putInt("function_code", 2050);			//功能码
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        intent.putExtras(bundle);
        // The exit screen is started on the UI thread. which == 0 means cancel; any other value,
        // including -1 when "which" is missing, calls exit() and then ends the process with
        // System.exit(0). If parsing fails, neither callback runs.
        getContext().runOnUiThread(() -> Matrix.invokeActivity(getContext(), intent, new IDispatcherCallback() {
            public void onFinished(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    int which = json.optInt("which", -1);
                    Log.i("ChannelSdkInterface", "which:" + which);
                    if(which == 0) {
                        //取消退出
                        exitCallBack.cancel();
                    } else {
                        //退出
                        exitCallBack.exit();
                        System.exit(0);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
