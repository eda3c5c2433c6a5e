/*
 * Starts MainActivity and registers one Game as ad and pay callback. It then makes the calls a
 * game would make, in order, printing after each step what the game received, which 360 screens
 * opened and the newest toast. Game records every callback in got, and ChannelPayTest asserts on
 * that list too.
 */
package com.dormera.carsdkb.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvavik.channel.common.ChannelPayCallBack;
import com.pelvavik.channel.common.ChannelSdkInterface;
import com.pelvavik.channel.common.ExistCallBack;
import com.pelvavik.channel.common.InnerAdCallBack;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts MainActivity under Robolectric and plays the Unity game's part, printing what each call gets back.
 * Not a test: run it with mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /** The game's callbacks, as its Unity scripts implement them: each records and prints what it got. */
    static class Game implements InnerAdCallBack, ChannelPayCallBack, ExistCallBack {
        /**
         * Kept in arrival order, so tests compare it against an exact list.
         */
        final List<String> got = new ArrayList<>();

        private void got(String what) {
            got.add(what);
            System.out.println("  game got " + what);
        }

        public void onSuccess() { got("onSuccess"); }
        public void onFailed() { got("onFailed"); }
        public void onShowAd(boolean show) { got("onShowAd " + show); }
        public void onCloseAd() { got("onCloseAd"); }
        public void paySuccess() { got("paySuccess"); }
        public void payCancel() { got("payCancel"); }
        public void payFail() { got("payFail"); }
        public void cancel() { got("cancel"); }
        public void exit() { got("exit"); }
    }

    private ActivityController<MainActivity> start;

    /**
     * Counts toasts before the call so that only a toast shown by this step is printed. The looper
     * is run so posted ad loads finish. Every started intent is popped so one step's screens are
     * not printed again by the next.
     */
    private void step(String what, Runnable call) {
        System.out.println(what);
        int toasts = ShadowToast.shownToastCount();
        call.run();
        shadowOf(getMainLooper()).idle();
        for (Intent screen; (screen = shadowOf(start.get()).getNextStartedActivity()) != null; ) {
            System.out.println("  360 screen opened, function_code " + screen.getIntExtra("function_code", 0));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void play() {
        start = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs tasks still queued after start, so ads requested during init can finish loading
        // before the first step.
        shadowOf(getMainLooper()).idle();
        ChannelSdkInterface sdk = MainActivity.getChannelSdk();
        Game game = new Game();
        sdk.setAdCallBack(game);
        sdk.setChannelPayBack(game);
        step("login, the player cancels it", () -> sdk.login(false));
        // Set before the report, so the switch-account screen the SDK opens answers this JSON
        // instead of the default errno -1.
        Matrix.setAnswer(258, "{\"errno\":0,\"data\":{\"user\":\"player2\"}}");
        step("the 360 floating window asks to switch account", () -> Matrix.report(258, ""));
        step("pay 6.00 for 60 coins, unpaid", () -> sdk.pay("6.00", "60 coins", "coins60"));
        step("popup ad", sdk::showPopupAD);
        step("reward video", () -> sdk.showVideoAD(game));
        // No exit answer is set, so the stub's default, which 0, gives cancel and the run
        // continues to the destroy below.
        step("exit dialog, the player stays", () -> sdk.exit(game));
        // Takes the activity through its remaining lifecycle so onDestroy reaches the SDK.
        start.pause().stop().destroy();
    }
}
