/*
 * Keeps the channel settings in one static Properties table shared by the whole process, and reads
 * them back by key.
 */
package com.pelvavik.channel.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Utils {
    private static final Properties configMap = new Properties();

    /** Loads the channel's settings from the app's assets/config.properties. */
    public static void loadConfig(Context context) {
        try (InputStream in = context.getAssets().open("config.properties")) {
            // Repeat calls load into the same table, so a key present in both loads keeps the
            // later value.
            configMap.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.properties unreadable", e);
        }
    }

    public static String getConfigMapValStr(String key) {
        // An absent key gives an empty string, never null, even before loadConfig has run.
        return configMap.getProperty(key, "");
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
