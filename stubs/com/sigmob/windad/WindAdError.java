// Stand-in for the Sigmob ad SDK: the ad service can't be reached here, so this is a small local replacement.
package com.sigmob.windad;

public class WindAdError {
    private final int code;
    private final String message;

    public WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "WindAdError{code=" + code + ", message=" + message + "}";
    }
}
