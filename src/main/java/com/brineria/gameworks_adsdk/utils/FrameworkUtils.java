/*
 * Text helpers of the ad framework: read an asset or any stream as UTF-8, and flatten a JSON
 * object into a string map. Failures are logged and turned into null or an empty map rather than
 * thrown, except in StreamToString, which passes IOException on.
 */
package com.brineria.gameworks_adsdk.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FrameworkUtils {

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String StreamToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end, not per chunk, keeps a multi-byte character that is split
            // across two reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closing in finally also covers a read that fails partway.
            in.close();
        }
    }

    /**
     * Returns the text of a file under assets/, or null when it can't be read.
     */
    public static String ReadTextFileFromAssets(Context context, String fileName) {
        try {
            return StreamToString(context.getAssets().open(fileName));
        } catch (IOException e) {
            GLog.LogError("can't read assets/" + fileName + ": " + e);
            // Callers must check for null; the error has already been logged.
            return null;
        }
    }

    /**
     * Turns a flat JSON object into a map of its keys to their values as text; empty when the
     * text is not a JSON object.
     */
    public static Map<String, String> JsonMapConverter(String json) {
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString renders non-string values as text, so {"a":1,"b":"x"} becomes a="1"
                // and b="x".
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            GLog.LogError("can't convert json: " + e);
        }
        return map;
    }
}
