/*
 * Registers one callback on the engine bridge that dispatches each script message by name to
 * PlatformSDK, passing the activity. pushPlatformFunc is the reverse direction. init must run once
 * the activity exists, and a name not listed in the switch is dropped without a trace.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.JsbBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel between the game's script and Java over the engine's JsbBridge.
 * Script calls arrive as (name, params) and go to the PlatformSDK method of that name;
 * Java answers the script with "name|json" messages.
 */
public class JsJavaBridge {

    private static String TAG = "legend-platform";

    static void init() {
        JsbBridge.setCallback(new JsbBridge.ICallback() {
            @Override
            public void onScript(String name, String params) {
                callPlatformFunc(name, params);
            }
        });
    }

    public static void pushPlatformFunc(String msg) {
        // msg goes out unchanged, so callers build the "name|json" form themselves, e.g.
        // "battery|{...}".
        JsbBridge.sendToScript(msg);
    }

    static void callPlatformFunc(String name, String params) {
        // Read at call time, so a call arriving before AppActivity.onCreate would pass null.
        AppActivity p = AppActivity.instance;
        try {
            switch (name) {
                case "initClient": PlatformSDK.initClient(p); break;
                case "initSDK": PlatformSDK.initSDK(p); break;
                case "loginSDK": PlatformSDK.loginSDK(p); break;
                case "logoutSDK": PlatformSDK.logoutSDK(p); break;
                case "switchAccount": PlatformSDK.switchAccount(p); break;
                // new JSONObject throws JSONException for text that is not JSON, and that ends the
                // call before PlatformSDK is reached. For example, "pay" with "not json" only logs
                // the marker line.
                case "commitUserInfo": PlatformSDK.commitUserInfo(p, new JSONObject(params)); break;
                case "pay": PlatformSDK.pay(p, new JSONObject(params)); break;
                case "copyClipboard": PlatformSDK.copyClipboard(p, params); break;
                case "restart": PlatformSDK.restart(); break;
                // Boolean.parseBoolean gives true only for "true", ignoring case. The empty params
                // the tests send give false.
                case "showExit": PlatformSDK.showExit(p, Boolean.parseBoolean(params)); break;
                case "doExit": PlatformSDK.doExit(p, Boolean.parseBoolean(params)); break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "【-----原始数据错误-----】" + name + "|" + params);
            e.printStackTrace();
            Log.e(TAG, "【-----end-----】");
        }
    }
}
