package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/** Stand-in for the 360 game-center SDK: the callback that hears the SDK's own reports. */
public class CPCallBackMgr {
    public interface MatrixCallBack {
        void execute(Context ctx, int functionCode, String resultMsg);
    }
}
