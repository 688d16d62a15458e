/*
 * Keeps one process-wide set of key=value pairs, loaded from an asset file and read by key with a
 * fallback; until load runs, every read returns its default. Both methods lock the instance, so a
 * read never sees a half-finished reload.
 */
package com.brineria.gameworks_adsdk.data;

import android.content.Context;

import com.brineria.gameworks_adsdk.utils.GLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad configuration: key=value properties read from assets/gwad_config.properties.
 */
public class GWADLocalData {
    public static final String CONFIG_NAME = "gwad_config.properties";

    private static GWADLocalData instance;
    private final Properties properties = new Properties();

    public static synchronized GWADLocalData GetInstance() {
        if (instance == null) {
            instance = new GWADLocalData();
        }
        return instance;
    }

    public synchronized void load(Context context) {
        // Cleared first, so a reload that fails to open the file leaves no old keys behind.
        properties.clear();
        try (InputStream in = context.getAssets().open(CONFIG_NAME)) {
            properties.load(in);
        } catch (IOException e) {
            GLog.LogError("GWADLocalData: can't read assets/" + CONFIG_NAME + ": " + e);
        }
    }

    public synchronized String readProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
