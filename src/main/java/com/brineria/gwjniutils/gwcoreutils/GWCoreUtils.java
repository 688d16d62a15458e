/*
 * Device-level helpers: a stable checksum of the build identity, and a hard exit.
 */
package com.brineria.gwjniutils.gwcoreutils;

import android.os.Build;
import android.os.Process;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class GWCoreUtils {

    /**
     * A CRC32 of the device's build identity: the same on every call on one device.
     */
    public static String getDeviceCRC() {
        CRC32 crc = new CRC32();
        // The separator keeps the fields apart; the value changes whenever any of the four fields
        // does.
        String identity = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.FINGERPRINT;
        crc.update(identity.getBytes(StandardCharsets.UTF_8));
        // getValue holds the unsigned 32-bit checksum in a long, so the text is never negative.
        return Long.toString(crc.getValue());
    }

    /**
     * Quits the application by ending its process.
     */
    public static void execApplicationQuit() {
        Process.killProcess(Process.myPid());
    }
}
