/*
 * Drives the activity under Robolectric through the engine bridge and checks the results by
 * reading the log. JsbBridge entries are messages to the script, and AimiplaySdk entries are calls
 * into the SDK. Each test launches a fresh AppActivity after resetting PlatformSDK's static state
 * and adding an accelerometer. Calls that end the process run through exits, which turns
 * System.exit into a SecurityException. The launch always sends one "changeInfo" message first, so
 * the list indexes the tests check start at 1.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.aimiplay.sdk.AimiplaySdk;
import com.aimiplay.sdk.base.AimiLoginResult;
import com.aimiplay.sdk.platform.AimiSdkResultListener;
import com.cocos.lib.JsbBridge;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
    /**
     * Order JSON shared by the pay tests. price is a number and count a string; the signed-order
     * test shows them reaching the SDK as amount=6.0 and count=1.
     */
    private static final String PAY = "{\"goodsName\":\"60 gems\",\"goodsId\":\"g60\",\"price\":6,\"count\":\"1\",\"extra\":\"o1\",\"zoneId\":\"1\",\"roleId\":\"r100\"}";

    private AppActivity activity;
    private SensorManager sensors;

    @Before
    public void launch() throws Exception {
        // PlatformSDK keeps its state in statics, which outlive a test
        PlatformSDK.isInitClient = false;
        PlatformSDK.sdkInited = false;
        PlatformSDK.autoLogin = false;
        // userId is private, hence the reflection. It is reset to empty like the public flags
        // above.
        Field userId = PlatformSDK.class.getDeclaredField("userId");
        userId.setAccessible(true);
        userId.set(null, "");
        // _orientation is also static, so a rotation left over from an earlier test would
        // otherwise show up in the next one.
        MyUtils._orientation = 0;
        sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the activity is built, so the orientation listener
        // enabled during launch has a sensor to register on. startInitsTheSdk checks that the
        // listener list is not empty.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // setup runs create, start, post-create, resume and visible. Every launch-time PlatformSDK
        // callback, the SDK init and the first script message therefore happen here.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        // ShadowLog holds every log line written during the test. Only the message text is kept,
        // in order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** what reached the script */
    private static List<String> sent() {
        return logs("JsbBridge");
    }

    /** what reached the SDK stand-in */
    private static String sdk() {
        // The calls are joined with newlines, so a single contains check can search every SDK call
        // at once.
        return String.join("\n", logs("AimiplaySdk"));
    }

    /**
     * Null until AimiplaySdk.init has run, which the launch in launch() triggers.
     */
    private static AimiSdkResultListener listener() {
        return AimiplaySdk.getInstance().getListener();
    }

    private static JSONObject lastSent(String name) throws Exception {
        List<String> sent = sent();
        // Searches from the end, so the newest message of that name wins, e.g. the second pfLogin
        // after a switch.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).startsWith(name + "|")) {
                // Strips "name|" (8 characters for "pfLogin|") and parses the rest as JSON.
                return new JSONObject(sent.get(i).substring(name.length() + 1));
            }
        }
        throw new AssertionError(name + " not sent: " + sent);
    }

    private void rotateTo(float x) {
        // Sends one accelerometer event with z at 0. The rotation test shows x 9.8 arriving as 270
        // and x -9.8 as 90.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, -1.5f, 0}).build());
    }

    /** runs what must end the program: System.exit is trapped */
    private static void exits(Runnable run) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so installing this manager blocks nothing else. Only
        // checkExit throws, carrying the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            run.run();
            // Reached only when no exit happened. fail throws an AssertionError, which the
            // SecurityException catch below does not swallow.
            fail("the program did not exit");
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is restored even when the run fails, so the trap never reaches
            // later tests.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void startInitsTheSdk() {
        // The launch alone sends exactly one message to the script and leaves the SDK initialised
        // and resumed. The sensor listener shows the orientation helper was enabled.
        assertEquals(List.of("changeInfo|{\"showQuitUI\":1}"), sent());
        assertTrue(sdk().contains("init com.cocos.game.AppActivity"));
        assertTrue(sdk().contains("onResume"));
        assertTrue(PlatformSDK.sdkInited);
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void initClientSendsDeviceBatteryAndNetwork() throws Exception {
        // Battery values go on the shadow before initClient, because refreshbatterystate reads
        // them at call time.
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(battery).setIsCharging(true);
        JsbBridge.callByScript("initClient", "");
        List<String> sent = sent();
        // There are exactly four messages: the launch's changeInfo, pfInit, battery and network.
        // The index checks below rely on that order.
        assertEquals(4, sent.size());
        JSONObject info = lastSent("pfInit");
        assertEquals("com.cocos.game", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        assertFalse(info.getString("cpuabi").isEmpty());
        assertEquals(MyUtils.getNotchHeight(), info.getInt("notchHeight"));
        assertEquals("battery|{\"level\":80,\"charging\":true}", sent.get(2));
        // No network was set up, and the test shows Robolectric's default active network counting
        // as a connected mobile one.
        assertEquals("network|{\"type\":\"mobile\"}", sent.get(3));
    }

    @Test
    public void networkWithoutConnectionIsNone() throws Exception {
        // A null active network takes MyUtils' "none" branch.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JsbBridge.callByScript("initClient", "");
        assertEquals("none", lastSent("network").getString("type"));
    }

    @Test
    public void initSdkLogsIn() throws Exception {
        JsbBridge.callByScript("initSDK", "");
        JSONObject login = lastSent("pfLogin");
        // The account sent to the script is the uid the SDK logged for its guest. The token must
        // not be empty, and isRealName true and age 18 are what this login carries.
        assertTrue(sdk().contains("guest " + login.getString("account")));
        assertFalse(login.getString("token").isEmpty());
        assertEquals("", login.getString("channel"));
        assertTrue(login.getBoolean("isRealName"));
        assertEquals(18, login.getInt("age"));
    }

    @Test
    public void loginAskedBeforeInitWaitsForTheGrantedPermissionsInit() throws Exception {
        // Clearing sdkInited after launch leaves the SDK as if still starting. initSDK must then
        // wait, and the login follows only once the granted result for request 1001 sets
        // sdkInited.
        PlatformSDK.sdkInited = false;
        JsbBridge.callByScript("initSDK", "");
        assertFalse(sdk().contains("login"));
        activity.onRequestPermissionsResult(1001, new String[] {"p"}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(PlatformSDK.sdkInited);
        lastSent("pfLogin");
    }

    @Test
    public void failedLoginTellsTheScriptAndLoginErrorLogsInAgain() throws Exception {
        // Code 5 sends "loginFile|1" right after the launch message. Code -10003 brings a new
        // pfLogin.
        listener().onResult(5, "");
        assertEquals("loginFile|1", sent().get(1));
        listener().onResult(-10003, "");
        lastSent("pfLogin");
    }

    @Test
    public void logoutAndSwitchAccountLogInAgain() throws Exception {
        // Each logout sends "onLogout|" with an empty body and is followed by a new login. Indexes
        // 1 and 3 show the order logout, login, logout, login, and each login here gives a new
        // guest uid.
        JsbBridge.callByScript("logoutSDK", "");
        assertEquals("onLogout|", sent().get(1));
        String first = lastSent("pfLogin").getString("account");
        JsbBridge.callByScript("switchAccount", "");
        assertEquals("onLogout|", sent().get(3));
        assertFalse(first.equals(lastSent("pfLogin").getString("account")));
    }

    @Test
    public void sdkSwitchAccountAnswers() throws Exception {
        // Code 29 sends nothing. Code 27 uses the account it carries, and code 28 logs out and
        // signs in a different account.
        listener().onSwitchAccountResult(29, null, "");
        assertEquals(1, sent().size());
        listener().onSwitchAccountResult(27, new AimiLoginResult("u27", "t27", "n27"), "");
        assertEquals("onLogout|", sent().get(1));
        assertEquals("u27", lastSent("pfLogin").getString("account"));
        listener().onSwitchAccountResult(28, null, "");
        assertEquals("onLogout|", sent().get(3));
        assertFalse("u27".equals(lastSent("pfLogin").getString("account")));
    }

    @Test
    public void commitUserInfoHandsTheRoleToTheSdk() {
        JsbBridge.callByScript("loginSDK", "");
        JsbBridge.callByScript("commitUserInfo", "{\"subType\":4,\"balance\":50,\"roleId\":\"r100\"}");
        // For subType 4 the SDK receives roleType=2, with a creation time filled in and the role
        // id and balance passed through.
        assertTrue(sdk().contains("submitData {roleType=2, roleCreateTime="));
        assertTrue(sdk().contains("roleId=r100"));
        assertTrue(sdk().contains("balance=50"));
    }

    @Test
    public void roleDataAndPaymentWaitForLogin() {
        // Launch only initialises the SDK and does not log in, so neither call reaches the SDK
        // here.
        JsbBridge.callByScript("commitUserInfo", "{\"subType\":3}");
        JsbBridge.callByScript("pay", PAY);
        assertFalse(sdk().contains("submitData"));
        assertFalse(sdk().contains("pay"));
    }

    @Test
    public void roleWithoutBalanceIsLoggedNotSent() {
        JsbBridge.callByScript("loginSDK", "");
        JsbBridge.callByScript("commitUserInfo", "{\"subType\":5}");
        assertTrue(logs("legend-platform").contains("【-----原始数据错误-----】"));
        assertFalse(sdk().contains("submitData"));
    }

    @Test
    public void payHandsTheSdkTheSignedOrderWhichStaysUnpaid() {
        // Answering the listener directly sets the username "player" that the signed string uses.
        listener().onLoginResult(new AimiLoginResult("u1", "t1", "player"));
        JsbBridge.callByScript("pay", PAY);
        // md5 of username=player&productname=60+gems&amount=6.0&roleid=r100&serverid=1&appid=YOUR_APP_ID&remarks=o1&appkey=YOUR_APP_KEY
        assertTrue(sdk().contains("paytoken=2912d2e961b3a94895e27aeefddcce3c"));
        // price 6 arrives as amount "6.0", and the string count "1" arrives as the int 1.
        assertTrue(sdk().contains("amount=6.0, count=1"));
        // The SDK answers the order with code 11, and that result text is logged as a failure.
        assertTrue(logs("legend-platform").contains("支付失败unpaid: billing stand-in"));
    }

    @Test
    public void paramsThatAreNotJsonAreLoggedAndGoNoFurther() {
        JsbBridge.callByScript("loginSDK", "");
        // Malformed params stop at JSONObject's constructor in JsJavaBridge. The log line then
        // joins the marker, the name and the params with "|".
        JsbBridge.callByScript("pay", "not json");
        assertTrue(logs("legend-platform").contains("【-----原始数据错误-----】pay|not json"));
        assertFalse(sdk().contains("pay"));
    }

    @Test
    public void copyClipboardFillsTheClipboard() {
        // copyClipboard passes its params unparsed, so plain text goes straight to the clipboard.
        JsbBridge.callByScript("copyClipboard", "r100");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("r100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void restartFinishesAndStartsTheLauncher() {
        // restart finishes the activity and starts AppActivity again with CLEAR_TOP before the
        // process exits. The exit is trapped, so both can be checked afterwards.
        exits(() -> JsbBridge.callByScript("restart", ""));
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void doExitEnds() {
        // The empty param parses to false; doExit still finishes the activity and exits.
        exits(() -> JsbBridge.callByScript("doExit", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showExitEndsOnlyBeforeTheSdkInitFinishes() {
        // While the SDK is initialised, showExit does not finish the activity. Once sdkInited is
        // cleared, it finishes the activity and exits.
        JsbBridge.callByScript("showExit", "");
        assertFalse(activity.isFinishing());
        PlatformSDK.sdkInited = false;
        exits(() -> JsbBridge.callByScript("showExit", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyOpensTheSdkExitPromptWhoseButtonsCancelOrExit() {
        // The back key through onKeyDown returns false and opens the exit prompt. The negative
        // button only dismisses it; the positive button passes onDestroy to the SDK and ends the
        // program.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle runs whatever the click posted to the main looper before the dialog and activity
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // onBackPressed opens a fresh prompt, whose positive button is used below.
        activity.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        exits(() -> {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(sdk().contains("onDestroy"));
    }

    @Test
    public void permissionResultsReachTheSdkAndDenialEnds() {
        // Request codes other than 1001 are only passed on to the SDK. For 1001, a denial or an
        // empty result finishes the activity and exits.
        activity.onRequestPermissionsResult(7, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(sdk().contains("onRequestPermissionsResult 7 [p] [-1]"));
        assertFalse(activity.isFinishing());
        exits(() -> activity.onRequestPermissionsResult(1001, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED}));
        assertTrue(activity.isFinishing());
        exits(() -> activity.onRequestPermissionsResult(1001, new String[0], new int[0]));
    }

    @Test
    public void rotationReachesTheScriptOnceTheClientIsUp() throws Exception {
        // Before initClient the rotation is only stored, and the launch message stays the only one
        // sent. After initClient the stored 270 arrives, and each new change is pushed at once.
        rotateTo(9.8f);
        assertEquals(270, MyUtils._orientation);
        assertEquals(1, sent().size());
        JsbBridge.callByScript("initClient", "");
        assertEquals(270, lastSent("rotation").getInt("rotation"));
        rotateTo(-9.8f);
        assertEquals(90, lastSent("rotation").getInt("rotation"));
    }
}
