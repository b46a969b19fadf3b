/* Stand-in for the aimiplay platform SDK's billing: it takes no money, so every order answers unpaid (11). */
package com.aimiplay.sdk;

import android.util.Log;

import com.aimiplay.sdk.base.AimiPayParams;
import com.aimiplay.sdk.base.AimiPayResult;

public class AimiSdkPay {
    private static final AimiSdkPay instance = new AimiSdkPay();

    public static AimiSdkPay getInstance() {
        return instance;
    }

    public void pay(AimiPayParams params) {
        Log.i(AimiplaySdk.TAG, "pay " + params);
        AimiplaySdk.getInstance().getListener().onPayResult(new AimiPayResult(11, "unpaid: billing stand-in"));
    }
}
