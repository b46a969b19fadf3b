/* Stand-in for the aimiplay platform SDK: the results it gives the game. */
package com.aimiplay.sdk.platform;

import com.aimiplay.sdk.base.AimiLoginResult;
import com.aimiplay.sdk.base.AimiPayResult;

public interface AimiSdkResultListener {
    void onLoginResult(AimiLoginResult loginResult);

    void onPayResult(AimiPayResult result);

    void onResult(int code, String msg);

    void onSwitchAccountResult(int code, AimiLoginResult loginResult, String msg);
}
