package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the 360 game-center SDK's sign-in, billing and exit dialog: no service is reached.
 * A screen answers what {@link #setAnswer} set for its function code; else sign-in is cancelled,
 * pay is unpaid and the exit dialog stays.
 */
public class Matrix {
    private static final Map<Integer, String> answers = new HashMap<>();
    private static Activity activity;
    private static CPCallBackMgr.MatrixCallBack callBack;

    public static void setActivity(Activity activity, CPCallBackMgr.MatrixCallBack callBack, boolean debug) {
        Matrix.activity = activity;
        Matrix.callBack = callBack;
    }

    /** Plays the SDK's floating window reporting a function code (258: switch account). */
    public static void report(int functionCode, String resultMsg) {
        callBack.execute(activity, functionCode, resultMsg);
    }

    /** Plays the user's answer on a screen; null gives the default back. Only a test may set a paid one. */
    public static void setAnswer(int functionCode, String answer) {
        answers.put(functionCode, answer);
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        invokeActivity(context, intent, callback);
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        context.startActivity(intent);
        int functionCode = intent.getIntExtra("function_code", 0);
        String answer = answers.get(functionCode);
        if (answer == null) {
            answer = functionCode == 1025 ? "{\"error_code\":1}" : functionCode == 2050 ? "{\"which\":0}" : "{\"errno\":-1}";
        }
        callback.onFinished(answer);
    }

    public static void destroy(Context context) {
        activity = null;
        callBack = null;
    }
}
