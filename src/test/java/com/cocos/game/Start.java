/*
 * Runs the program off a device with Robolectric as its host. Log output is streamed to standard
 * output, the activity is launched, and the two start calls the script would make are issued. Then
 * each line of the file named by the script system property is replayed as a script call, in
 * order.
 */
package com.cocos.game;

import android.util.Log;

import com.cocos.lib.JsbBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The program's start, with Robolectric as its Android host (README: the start command; the test command skips it).
 * Launches AppActivity and plays the script's part: initClient, initSDK, then each line "name|params" of -Dscript=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Set before the launch, so the launch-time log lines are printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        JsbBridge.callByScript("initClient", "");
        JsbBridge.callByScript("initSDK", "");
        String script = System.getProperty("script");
        if (script != null) {
            for (String line : Files.readAllLines(Paths.get(script))) {
                // Splits on the first "|" only, so params may themselves contain "|". A line
                // without one is called with empty params, e.g. "restart" gives ("restart", ""),
                // and an empty line gives the name "", which matches no case in JsJavaBridge.
                String[] call = line.split("\\|", 2);
                // Logged before the call, so the output shows which line produced the messages
                // that follow.
                Log.i("script", line);
                JsbBridge.callByScript(call[0], call.length > 1 ? call[1] : "");
            }
        }
    }
}
