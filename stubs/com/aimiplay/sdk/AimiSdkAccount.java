/* Stand-in for the aimiplay platform SDK's account service: a made-up guest signs in, no server is asked. */
package com.aimiplay.sdk;

import android.app.Activity;
import android.util.Log;

import com.aimiplay.sdk.base.AimiLoginResult;
import com.aimiplay.sdk.base.AimiRoleData;

import java.util.UUID;

public class AimiSdkAccount {
    private static final AimiSdkAccount instance = new AimiSdkAccount();

    public static AimiSdkAccount getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        Log.i(AimiplaySdk.TAG, "login " + activity + ": guest " + uid);
        AimiplaySdk.getInstance().getListener().onLoginResult(new AimiLoginResult(uid, UUID.randomUUID().toString(), "guest_" + uid));
    }

    public void logout(Activity activity) {
        Log.i(AimiplaySdk.TAG, "logout " + activity);
        AimiplaySdk.getInstance().getListener().onResult(8, "logout success");
    }

    public void submitData(AimiRoleData roleData, Activity activity) {
        Log.i(AimiplaySdk.TAG, "submitData " + roleData);
        AimiplaySdk.getInstance().getListener().onResult(17, "role data submitted");
    }
}
