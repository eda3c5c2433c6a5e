/*
 * Robolectric tests that start MainActivity, take its channel SDK and drive each entry point, with
 * the stubbed 360 and Torch SDKs playing the user. Results are checked through the game's recorded
 * callbacks, the toasts shown and the intents of the screens opened.
 */
package com.dormera.carsdkb.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ak.torch.core.loader.view.reward.TorchRenderRewardAdLoader;
import com.pelvavik.channel.common.ChannelSdkInterface;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.security.Permission;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each job of the channel SDK, run from MainActivity as the game reaches it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    private final GameExample.Game game = new GameExample.Game();
    private ActivityController<MainActivity> start;
    private ChannelSdkInterface sdk;

    @Before
    public void startGame() {
        // The stub keeps answers and the early-close flag in static fields, so both are reset
        // here. A null answer restores the stub default, so an answer set by an earlier test
        // cannot leak in.
        for (int functionCode : new int[] {257, 258, 1025, 2050}) {
            Matrix.setAnswer(functionCode, null);
        }
        TorchRenderRewardAdLoader.userClosesEarly = false;
        // setup() takes the activity through onCreate and onResume, so getChannelSdk returns this
        // test's instance.
        start = Robolectric.buildActivity(MainActivity.class).setup();
        sdk = MainActivity.getChannelSdk();
        // Registered here because tests such as pay never pass the game in, and the SDK reports
        // through these stored callbacks.
        sdk.setAdCallBack(game);
        sdk.setChannelPayBack(game);
    }

    /**
     * getNextStartedActivity pops the intent, so each call consumes one opened screen.
     */
    private Intent openedScreen(int functionCode) {
        Intent screen = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(functionCode, screen.getIntExtra("function_code", 0));
        return screen;
    }

    private void loadAds() {
        // The stub ad loaders post their load result to the main looper, so a requested ad only
        // becomes ready once this runs the queued tasks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startLoadsTheAdsAndDestroyEndsThem() {
        sdk.showPopupAD();
        sdk.showVideoAD(game);
        // The first two shows succeed with the ads loaded at start. The reloads they queue are
        // expected to be dropped by destroy, so after the looper runs, both later shows still give
        // onFailed.
        start.pause().stop().destroy();
        loadAds();
        sdk.showPopupAD();
        sdk.showVideoAD(game);
        assertEquals(List.of("onShowAd true", "onCloseAd", "onSuccess", "onFailed", "onFailed"), game.got);
    }

    @Test
    public void loginCancelledToastsTheAnswer() {
        sdk.login(true);
        // The landscape flag is expected to be passed on as screen_orientation, and the stub's
        // default login answer, errno -1, is shown as a toast.
        assertEquals(true, openedScreen(257).getBooleanExtra("screen_orientation", false));
        assertEquals("{\"errno\":-1}", ShadowToast.getTextOfLatestToast());

        // With errno 0 no toast is expected, so the count stays at the one from the cancelled
        // login.
        Matrix.setAnswer(257, "{\"errno\":0}");
        sdk.login(false);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void initCallbackSwitchesAccountOrToastsAFailure() {
        Matrix.setAnswer(258, "{\"errno\":0,\"data\":\"player2\"}");
        // Plays the floating window's report; the SDK is expected to open screen 258 and toast the
        // JSON that screen answers.
        Matrix.report(258, "");
        openedScreen(258);
        assertEquals("{\"errno\":0,\"data\":\"player2\"}", ShadowToast.getTextOfLatestToast());

        // Codes 257 and 2091 are expected to show nothing, so the count stays at the one
        // switch-account toast; 259 toasts the access_token failure.
        Matrix.report(257, "");
        Matrix.report(2091, "");
        assertEquals(1, ShadowToast.shownToastCount());
        Matrix.report(259, "");
        assertEquals("get access_token failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paySendsTheRequestAndUnpaidFails() {
        sdk.pay("6.00", "60 coins", "coins60");
        Intent screen = openedScreen(1025);
        assertEquals("6.00", screen.getStringExtra("amount"));
        assertEquals("60 coins", screen.getStringExtra("product_name"));
        assertEquals("coins60", screen.getStringExtra("product_id"));
        assertEquals("Car SDK B", screen.getStringExtra("app_name"));
        // Only that user id and user name match is required, not any particular value.
        assertEquals(screen.getStringExtra("app_user_id"), screen.getStringExtra("app_user_name"));
        // No answer is set, so the stub's default unpaid reply, error_code 1, ends in payFail.
        assertEquals(List.of("payFail"), game.got);
    }

    @Test
    public void payAnswersReachThePayCallback() {
        // Traced: error_code 0 gives paySuccess, -1 gives payCancel, 1 gives payFail, and an empty
        // reply also gives payFail.
        for (String answer : new String[] {"{\"error_code\":0}", "{\"error_code\":-1}", "{\"error_code\":1}", ""}) {
            Matrix.setAnswer(1025, answer);
            sdk.pay("6.00", "60 coins", "coins60");
        }
        assertEquals(List.of("paySuccess", "payCancel", "payFail", "payFail"), game.got);
    }

    @Test
    public void popupAdShowsOncePerShowAndLoadsTheNext() {
        // pauseGame is expected to show the popup loaded at start. The next showPopupAD finds none
        // ready and fails, and a popup shows again only after loadAds finishes the reload.
        sdk.pauseGame();
        sdk.showPopupAD();
        loadAds();
        sdk.showPopupAD();
        assertEquals(List.of("onShowAd true", "onCloseAd", "onFailed", "onShowAd true", "onCloseAd"), game.got);
    }

    @Test
    public void videoAdRewardsOnlyAVideoPlayedThrough() {
        sdk.showVideoAD(game);
        sdk.showVideoAD(game);
        loadAds();
        // The first video uses the ad loaded at start, and the second comes before its reload runs
        // and fails. The third is ready but closed early, so the game gets onFailed instead of a
        // reward.
        TorchRenderRewardAdLoader.userClosesEarly = true;
        sdk.showVideoAD(game);
        assertEquals(List.of("onSuccess", "onFailed", "onFailed"), game.got);
    }

    @Test
    public void exitDialogCancelsOrEndsTheProcess() {
        // With no answer set, the stub's default, which 0, gives cancel.
        sdk.exit(game);
        openedScreen(2050);
        Matrix.setAnswer(2050, "{\"which\":1}");
        StringBuilder exitStatus = new StringBuilder();
        SecurityManager previous = System.getSecurityManager();
        // System.exit asks the security manager for exitVM plus the status. Throwing here stops
        // the JVM from ending and records the status, expected as 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    exitStatus.append(permission.getName());
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            sdk.exit(game);
        } finally {
            // Restored in finally so the blocking manager never outlives this one call.
            System.setSecurityManager(previous);
        }
        assertEquals(List.of("cancel", "exit"), game.got);
        assertEquals("exitVM.0", exitStatus.toString());
    }
}
