// Stand-in for the TapDB analytics SDK: the analytics service can't be reached here, so this
// only keeps what it was told in public static fields.
package com.xindong.tyrantdb;

import android.app.Activity;

public class TyrantdbGameTracker {
    public enum TGTUserType {
        TGTTypeAnonymous,
        TGTTypeRegistered
    }

    public enum TGTUserSex {
        TGTSexMale,
        TGTSexFemale,
        TGTSexUnknown
    }

    public static String appId;
    public static String channel;
    public static String version;
    public static boolean requestPermission;
    public static String userId;
    public static TGTUserType userType;
    public static TGTUserSex userSex;
    public static int age;
    public static String userName;
    public static int level;
    public static String server;
    public static int resumeCount;
    public static int stopCount;
    // -1 until onRequestPermissionsResult is called.
    public static int lastPermissionRequestCode = -1;

    public static void init(Activity activity, String appId, String channel, String version,
                            boolean requestPermission) {
        TyrantdbGameTracker.appId = appId;
        TyrantdbGameTracker.channel = channel;
        TyrantdbGameTracker.version = version;
        TyrantdbGameTracker.requestPermission = requestPermission;
    }

    public static void setUser(String userId, TGTUserType type, TGTUserSex sex, int age,
                               String userName) {
        TyrantdbGameTracker.userId = userId;
        TyrantdbGameTracker.userType = type;
        TyrantdbGameTracker.userSex = sex;
        TyrantdbGameTracker.age = age;
        TyrantdbGameTracker.userName = userName;
    }

    public static void setLevel(int level) {
        TyrantdbGameTracker.level = level;
    }

    public static void setServer(String server) {
        TyrantdbGameTracker.server = server;
    }

    public static void onStop(Activity activity) {
        stopCount++;
    }

    public static void onResume(Activity activity) {
        resumeCount++;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        lastPermissionRequestCode = requestCode;
    }
}
