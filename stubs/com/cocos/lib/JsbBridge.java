/*
 * Stand-in for the Cocos engine's channel between the game's script and Java (the engine is a host that is
 * not rebuilt): each message sent to the script is logged under the tag JsbBridge; callByScript is the script's side.
 */
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    public interface ICallback {
        void onScript(String name, String params);
    }

    private static ICallback callback;

    public static void setCallback(ICallback f) {
        callback = f;
    }

    public static void sendToScript(String msg) {
        // Only logs here, while Cocos delivers the message to the script.
        Log.i("JsbBridge", msg);
    }

    /** The script calls Java: the call reaches the callback. */
    public static void callByScript(String name, String params) {
        callback.onScript(name, params);
    }
}
