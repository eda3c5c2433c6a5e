/*
 * Starts the game's screen and owns its channel SDK object in a static field. onCreate loads the
 * settings, builds a ChannelPay, hands it this activity and initialises it. Resume, pause and
 * destroy are then forwarded to that object.
 */
package com.dormera.carsdkb.game;

import android.app.Activity;
import android.os.Bundle;

import com.pelvavik.channel.common.ChannelSdkInterface;
import com.pelvavik.channel.sdk.ChannelPay;
import com.pelvavik.channel.util.Utils;

/** The game's start: the Unity scripts reach the channel SDK through {@link #getChannelSdk()}. */
public class MainActivity extends Activity {
    private static ChannelSdkInterface channelSdk;

    public static ChannelSdkInterface getChannelSdk() {
        return channelSdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings load before the SDK is built, so anything reading Utils.getConfigMapValStr
        // during construction or init sees them. A missing assets file throws here and stops
        // onCreate.
        Utils.loadConfig(this);
        channelSdk = new ChannelPay();
        channelSdk.setContext(this);
        channelSdk.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        channelSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        channelSdk.onPause();
    }

    @Override
    protected void onDestroy() {
        channelSdk.onDestroy();
        super.onDestroy();
    }
}
