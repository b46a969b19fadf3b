/*
 * Bridges the Cocos game activity to the Aimiplay platform SDK through static methods and shared
 * static state. The activity forwards its lifecycle and permission callbacks here. aimiplaySdkInit
 * registers one listener whose result codes drive the rest of the flow. A code of 1 calls
 * onInitFinish, which sets sdkInited and starts login if initSDK already asked for it. A login
 * result stores the user in static fields, and loginGame sends them to the game script. All
 * messages to the script go through JsJavaBridge.pushPlatformFunc as a "name|payload" string,
 * usually with a JSON payload. pay and commitUserInfo do nothing until a login has filled userId.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.aimiplay.sdk.AimiSdkAccount;
import com.aimiplay.sdk.AimiSdkPay;
import com.aimiplay.sdk.AimiplaySdk;
import com.aimiplay.sdk.base.AimiLoginResult;
import com.aimiplay.sdk.base.AimiPayParams;
import com.aimiplay.sdk.base.AimiPayResult;
import com.aimiplay.sdk.base.AimiRoleData;
import com.aimiplay.sdk.platform.AimiSdkResultListener;
import com.aimiplay.sdk.utils.AimiStringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class is the platform sdk implements class.
 *
 * `aimiplay` platform sdk init code put in this class, it is designed to make the sdk call method into the platform convenient.
 */
public class PlatformSDK {

    /**
     * The only permission request code this class acts on; results with any other code are passed
     * to the SDK and otherwise ignored.
     */
    private static final int REQUESTCODE = 1001;

    // external access
    static Boolean isInitClient = false;
    /**
     * Set only when the SDK reports result code 1. Until then initSDK just records the login
     * request, and showExit exits at once.
     */
    static Boolean sdkInited = false;
    /**
     * Set by initSDK so that a login asked for before the SDK is ready runs from onInitFinish once
     * it is.
     */
    static Boolean autoLogin = false;

    private static String TAG = "legend-platform";

    /**
     * Sent as "channel" in the pfLogin payload; nothing in this class assigns it.
     */
    public static String channel = "";
    private static String appid = "YOUR_APP_ID";
    private static String appkey = "YOUR_APP_KEY";
    private static String pid = "YOUR_PID";
    private static String mDeviceId = null;
    /**
     * Empty until a login callback sets it. pay and commitUserInfo return early while it is empty,
     * so both are no-ops before login.
     */
    private static String userId = "";
    private static String userToken;
    private static int realAge = 0;
    private static boolean realName = false;
    private static String username = "";

    public static String extra_param ="";

    /**
     * Called from Activity.onCreate: registers the SDK callbacks and forwards onCreate to the SDK.
     *
     * @param savedInstanceState
     */
    public static void onCreate(Bundle savedInstanceState){
        //平台SDK初始化 将在这里运行
        aimiplaySdkInit();
        // aimiplaySdkInit must come first so that the listener is registered before the SDK
        // receives onCreate.
        AimiplaySdk.getInstance().onCreate(savedInstanceState);
    }
    public static void onResume() {
        AimiplaySdk.getInstance().onResume();
    }

    public static void onStart() {
        AimiplaySdk.getInstance().onStart();
    }

    public static void onPause() {
        AimiplaySdk.getInstance().onPause();
    }

    public static void onStop() {
        AimiplaySdk.getInstance().onStop();
    }

    public static void onRestart() {
        AimiplaySdk.getInstance().onRestart();

    }

    public static void onDestroy() {
        AimiplaySdk.getInstance().onDestroy();
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public static void onLowMemory() {
    }

    //权限申请回调方法
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "requestCode:"+requestCode);
        // The SDK sees every permission result before the local check, including ones for other
        // request codes.
        AimiplaySdk.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (requestCode != REQUESTCODE) {
            return;
        }else {
            // Only the first entry of grantResults is checked. If it is granted, the SDK init and
            // listener registration run again. If it is denied or the array is empty, the activity
            // is finished and the process exits.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                aimiplaySdkInit();
            }else {
                AppActivity.instance.finish();
                System.exit(0);//当用户点击拒绝权限的时候，直接退出游戏
            }
        }
    }
    public static void onNewIntent(Intent intent) {
        AimiplaySdk.getInstance().onNewIntent(intent);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        AimiplaySdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is handed to the SDK, which may then report code 15 to
        // show the exit dialog. It returns false for that case and true for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AimiplaySdk.getInstance().onBackPressed();
            return false;
        }
        return true;
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        AimiplaySdk.getInstance().onConfigurationChanged(newConfig);
    }

    public static void onBackPressed() {
        AimiplaySdk.getInstance().onBackPressed();
    }

    /**
     * 初始化客户端，将设备与应用信息通过pfInit传给引擎
     */
    public static void initClient(AppActivity p){
        Log.i(TAG, "pid:"+pid);
        String versionName = "";//其一，版本名称
        int versionCode = 0;//其二，版本号
        // If the package lookup fails, the exception is swallowed, and versionName stays "" while
        // versionCode stays 0.
        try { //获取应用信息
            PackageInfo info = p.getPackageManager().getPackageInfo(p.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
        }
        // The payload carries device, build and package details for the game script. showQuitUI is
        // 0 here, and onInitFinish later changes it to 1 through a changeInfo message.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("deviceOsVer", Build.VERSION.RELEASE);
            jsonObject.put("deviceProduct", Build.MANUFACTURER );
//            机型
            jsonObject.put("deviceType", Build.MODEL);
            mDeviceId = "";
            jsonObject.put("deviceId", mDeviceId);
            jsonObject.put("isDebug", "");
            jsonObject.put("versionName", versionName);
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("packageName", p.getPackageName());
            jsonObject.put("cpuabi", MyUtils.getCPUABI());
            jsonObject.put("notchHeight", PlatformSDK.getNotchHeight());
            jsonObject.put("showQuitUI", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a single string, "pfInit|" followed by the JSON text. The script splits the
        // message name from the payload at the bar.
        JsJavaBridge.pushPlatformFunc("pfInit|" + jsonObject.toString());
        Log.i(TAG, "clinetInit end 时间："+ (System.currentTimeMillis() - AppActivity.nowTime));AppActivity.nowTime = System.currentTimeMillis();

        // Marks that pfInit has been sent; battery and network state are refreshed only after it.
        isInitClient = true;
        MyUtils.refreshbatterystate();
        MyUtils.refreshNetworkState();
        // A rotation message is pushed only when MyUtils holds a non-zero orientation, so the
        // default orientation sends nothing.
        if (MyUtils._orientation!= 0) {
            JsJavaBridge.pushPlatformFunc("rotation|" + PlatformSDK.statusBarOrientationChange());
        }
    }

    /**
     * 获取刘海屏高度
     */
    static int getNotchHeight() {
        return MyUtils.getNotchHeight();
    }

    /**
     * 请求SDK登录；若SDK尚未初始化完成，则在初始化完成后自动登录
     */
    public static void initSDK(Activity p){
        Log.i(TAG, "initSDK: SD K初始化");
        // 要在初始化成功后才能调登录
        autoLogin=true;
        // The login request is kept in autoLogin even when this returns early, and onInitFinish
        // acts on it once the SDK is ready.
        if (!PlatformSDK.sdkInited){
            return;
        }
        Log.i(TAG, "要loginSDK了");
        loginSDK(p);
    }

    /**
     * Builds a confirm dialog on AppActivity.instance. Choosing exit forwards onDestroy to the SDK
     * and ends the process; cancel only closes the dialog. It is shown in response to SDK result
     * code 15.
     */
    private static void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.instance);
        builder.setMessage("确认退出游戏吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
//                执行退出
                onDestroy();
                System.exit(0);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    /* SDK初始化完成 */
    public static void onInitFinish(){
        Log.i(TAG, "SDK initCallback "+" 时间："+ (System.currentTimeMillis() - AppActivity.nowTime));
        AppActivity.nowTime = System.currentTimeMillis();
        // From here on, initSDK logs in directly and showExit no longer ends the process.
        sdkInited = true;
        Log.i(TAG, "SDK初始化完成" );
        JSONObject jsonObject = new JSONObject();
        try {
            // This tells the script the quit UI setting is now 1, replacing the 0 sent in pfInit.
            jsonObject.put("showQuitUI", 1);
            JsJavaBridge.pushPlatformFunc("changeInfo|" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /* 如果用户之前已经调用了initSDK 这里立刻调用SDK的 登录 */
        if(autoLogin){
            // This handles an initSDK call that arrived before init finished; otherwise login
            // waits for the next initSDK call.
            loginSDK(AppActivity.instance);
        }
        // Each call creates a new helper, and every orientation change it reports goes to
        // MyUtils.statusBarOrientation.
        ScreenOrientationHelper helper = new ScreenOrientationHelper();
        helper.init(AppActivity.instance, new ScreenOrientationHelper.ScreenOrientationChangeListener() {
            @Override
            public void onChange(int orientation) {
                Log.i(TAG,"屏幕旋转"+orientation);
                MyUtils.statusBarOrientation(orientation);
            }
        });
    }

    static void showExit(Activity p,boolean returnToGame){
        // Exits only while the SDK is not yet initialized. Once sdkInited is true, this method
        // does nothing.
        if(!sdkInited){
            Log.i(TAG, "初始化结果返回前，直接退出游戏 SDK要求");
            p.finish();
            System.exit(0);
        }
    }

    //使用系统的退出逻辑
    static void doExit(Activity p, boolean returnToGame ){
        // Always finishes the given activity and ends the process; returnToGame has no effect.
        Log.i(TAG, "使用游戏的退出UI已经确定了");
        p.finish();
        System.exit(0);
    }

    static String statusBarOrientationChange(){
        return MyUtils.statusBarOrientationChange();
    }


    /**
     * 在SDK登录成功时的回调中，将UserID、Token、等信息通过pfLogin传给引擎
     */
    public static void loginGame(){
        // Values come from the last login callback. isRealName and age are whatever that callback
        // stored, which is true and 18 in both login paths below.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", userId);
            jsonObject.put("token", userToken);
            jsonObject.put("channel", channel);
            jsonObject.put("isRealName", realName);
            jsonObject.put("age", realAge);
            jsonObject.put("showQuitUI", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as "pfLogin|" followed by the JSON text; if a put failed, the fields added before
        // the failure are still sent.
        JsJavaBridge.pushPlatformFunc("pfLogin|" + jsonObject.toString());
    }


    /* 调起SDK登录 */
    public static void loginSDK(Activity p ) {
        Log.i(TAG, "sdk-login-");
        // The activity argument is not used; login always runs on AppActivity.instance. The result
        // arrives later through onLoginResult, or through onResult code 5 or -10003.
        AimiSdkAccount.getInstance().login(AppActivity.instance);
    }

    /**重新启动游戏**/
    public static void restart() {
        Context ctx = AppActivity.instance.getBaseContext();
        PackageManager pm = ctx.getPackageManager();
        // getLaunchIntentForPackage can return null, for example if the package has no launcher
        // activity; addFlags would then throw.
        Intent intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppActivity.instance.finish();
        AppActivity.instance.startActivity(intent);
        // The hook runs while the process shuts down after System.exit below, and it starts the
        // launch activity a second time from the finished instance.
        Runtime.getRuntime().addShutdownHook(new Thread(){
            public void run() {
                Context ctx = AppActivity.instance.getBaseContext();
                PackageManager pm = AppActivity.instance.getBaseContext().getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(ctx.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppActivity.instance.startActivity(intent);
            }
        });
        // This ends the process right after the relaunch request, so no code after restart() runs.
        System.exit(0);
    }


    /* 调起SDK登出 */
    public static void logoutSDK(Activity p){
        AimiSdkAccount.getInstance().logout(p);
    }

    /* 调起SDK账号切换 */
    public static void switchAccount(Activity p){
        // Switching is done as a logout. SDK code 8 then sends onLogout to the script and starts a
        // new login.
        logoutSDK(p);
    }

    /**
     * 将角色信息提交给SDK。
     * subType为3、4、5时分别设置角色上报类型1、2、3，4和5时还会带上余额。
     */
    public static void commitUserInfo(Activity p, JSONObject jObj){
        // Role data is only reported after login; before that the call returns without submitting
        // anything.
        if ("".equals(userId)) {
            return;
        }
        try {

            // When power is present but empty, "0" is used instead of the empty string.
            String power = jObj.optString("power", "0");
            if(power.isEmpty()){
                power = "0";
            }
            long sjc = jObj.optLong("createTime");
            // createTime is treated as milliseconds and sent in seconds; for example, 1234567
            // becomes "1234". A missing or non-positive value uses the current time instead.
            String createTime = sjc>0?String.valueOf(sjc / 1000) : String.valueOf(System.currentTimeMillis() / 1000);
            int charType = jObj.optInt("subType");

            String zoneId = jObj.optString("zoneId", "无");
            String zoneName = jObj.optString("zoneName", "无");
            String playerId = jObj.optString("roleId", "无");
            String playerName = jObj.optString("roleName", "无");
            String playerLevel = jObj.optString("roleLevel", "0");
            String playerSex = jObj.optString("sex", "0");
            String playerVLv = jObj.optString("vipLv", "0");

            String partyName = jObj.optString("guildName", "无");
            String partyId = jObj.optString("partId", "无");
            String partyRoleId = jObj.optString("partyRoleId", "无");
            String partyRoleName = jObj.optString("partyRoleName", "无");

            String professionId = jObj.optString("professionId", "无");
            String profession = jObj.optString("profession", "无");

            String friendlist = jObj.optString("friendlist", "无");

            String zsLv = jObj.optString("zsLv", "0");

            String jobName = jObj.optString("jobName", "无");

            long balance = 0;
            AimiRoleData roleData = new AimiRoleData();
            // subType 3, 4 and 5 map to role types "1", "2" and "3". Any other subType leaves the
            // role type unset and the balance at 0.
            if (charType == 3) {
                roleData.setRoleType("1");
            } else if (charType == 4) {
                roleData.setRoleType("2");
                // getLong throws when balance is missing or not a number. The catch below then
                // logs it, and nothing is submitted.
                balance = jObj.getLong("balance");
            }else if (charType == 5) {
                roleData.setRoleType("3");
                balance = jObj.getLong("balance");
            }
            roleData.setRoleCreateTime(createTime);
            roleData.setRoleId(playerId);
            roleData.setRoleName(playerName);
            roleData.setServerId(zoneId);
            roleData.setServerName(zoneName);
            roleData.setLevel(playerLevel);
            roleData.setZs(zsLv);
            roleData.setVip(playerVLv);
            roleData.setPower(power);
            roleData.setJob(jobName);
            roleData.setSex(playerSex);
            // The balance is read only for subType 4 and 5, so other report types always send "0".
            roleData.setBalance(String.valueOf(balance));
            roleData.setPartyId(partyId);
            roleData.setPartyName(partyName);
            roleData.setFriendList(friendlist);
            roleData.setPartyRoleId("无");
            roleData.setPartyRoleName("无");
            // The outcome comes back asynchronously as onResult code 17 on success or 27 on
            // failure.
            AimiSdkAccount.getInstance().submitData(roleData,p);
        } catch (JSONException e) {
            Log.e(TAG, "【-----原始数据错误-----】");
            e.printStackTrace();
            Log.e(TAG, "【-----end-----】");
        }
    }

    /* 支付 */
    public static void pay(Activity p, JSONObject jObj){
        Log.i(TAG, "pay params: " + jObj.toString());
        // Before login nothing is sent to the SDK; only the log line above runs.
        if ("".equals(userId)) {
            return;
        }
        String productName = jObj.optString("goodsName");//商品名
        String extra = jObj.optString("extra");//透传参数
        String orderID = jObj.optString("orderId");//订单号
        String num = jObj.optString("count");//商品数量
        // price is read as an integer and widened, so String.valueOf gives a decimal form. For
        // example, 6 becomes "6.0", and that same text is used in both the signature and the
        // amount.
        double price = jObj.optInt("price");//产品价格,单位：元
        String productId = jObj.optString("goodsId", "无");//商品id
        String zoneId = jObj.optString("zoneId", "无");//区ID
        String playerId = jObj.optString("roleId", "无");//角色ID
        String zoneName = jObj.optString("zoneName", "无");//区名
        String playerName = jObj.optString("roleName", "无");//角色名
        String playerLevel = jObj.optString("roleLevel", "0");//角色等级
        String playerVipLv = jObj.optString("vipLv", "无");//VIP等级
        String playerBlance = jObj.optString("balance", "0");//角色余额
        String partyName = jObj.optString("guildName", "无");//角色公会名
        String productDesc = jObj.optString("desc", "无");//商品描述
        String notifyUrl = jObj.optString("payUrl", "无");//支付通知回调
        long sjc =  jObj.optLong("createTime", 0);
        // Dividing by 1000 turns milliseconds into seconds. A missing createTime gives "0" here,
        // unlike commitUserInfo, which falls back to the current time.
        String createTime = String.valueOf(sjc/1000);

        // 签名串：各参数URL编码后拼接，末尾附appkey，再取md5小写
        String signString = "username={username}&productname={productname}&amount={amount}&roleid={roleid}&serverid={serverid}&appid={appid}&remarks={remarks}&appkey={appkey}"
                .replace("{username}",urlEncode(username))
                .replace("{productname}",urlEncode(productName))
                .replace("{amount}",urlEncode(String.valueOf(price)))
                .replace("{roleid}",urlEncode(playerId))
                .replace("{serverid}",urlEncode(zoneId))
                .replace("{appid}",urlEncode(appid))
                .replace("{remarks}",urlEncode(extra))
                .replace("{appkey}",appkey);
        // Every value except appkey is URL-encoded with UTF-8 before substitution, so a username
        // "a b" appears as "a+b". The filled string is hashed with md5 and lowercased, so amount
        // and remarks must match exactly what setAmount and setRemarks send.
        String paytoken = AimiStringUtils.md5(signString).toLowerCase();

        AimiPayParams params = new AimiPayParams();
        params.setAmount(String.valueOf(price));
        // An absent count gives an empty string here, and parseInt then throws
        // NumberFormatException. That exception is not caught in this method.
        params.setCount(Integer.parseInt(num));
        params.setGameCount(100);
        params.setRatio("100");
        params.setRoleid(playerId);
        params.setRolename(playerName);
        params.setServerid(zoneId);
        params.setServername(zoneName);
        params.setProductid(productId);
        params.setProductname(productName);
        params.setProductDesc(productDesc);
        params.setCurrencyName("元");
        params.setRemarks(extra);
        params.setVip(playerVipLv);
        params.setLevel(playerLevel);
        params.setBalance(playerBlance);
        params.setPartyName(partyName);
        params.setPaytoken(paytoken);
        params.setRoleCreateTime(createTime);
        // The result is reported later through onPayResult, which only logs it.
        AimiSdkPay.getInstance().pay(params);
    }

    /*复制到剪贴板 ************/
    public static void copyClipboard(Activity p, String text) {
        ClipboardManager cmb = (ClipboardManager) p.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        // The copy is skipped if the clipboard service is unavailable.
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
        }
    }



    /**
     * 初始化SDK并注册登录、支付、通用结果和切换账号的回调
     *
     */
    public static void aimiplaySdkInit() {
        // This registers the single listener for all SDK results. It runs from onCreate and again
        // when the permission with REQUESTCODE is granted.
        AimiplaySdk.getInstance().init(AppActivity.instance,new AimiSdkResultListener() {
             /**
             * 接收登录结果的回调方法
             *
             * @param loginResult
             */
             @Override
             public void onLoginResult(AimiLoginResult loginResult) {
                 Log.i(TAG, "登录成功，uid:" + loginResult.getUid() + " ,username:" + loginResult.getUsername());
                 // The uid, token and username stored here are what pay, commitUserInfo and
                 // loginGame read from now on.
                 userId = loginResult.getUid();
                 userToken = loginResult.getToken();
                 username = loginResult.getUsername();
                 // Age and real-name status are fixed at 18 and true for every login, whatever the
                 // SDK returns.
                 realAge = 18;
                 realName = true;
                 loginGame();
             }

             /**
             * 接收支付结果的回调方法
             * 20--支付取消；11--支付失败；10--支付成功
             *
             * @param result 支付结果的具体数据
             */
             @Override
             public void onPayResult(AimiPayResult result) {
                 Log.e(TAG, "支付结果，errorCode:" + result.getErrorCode());
                 // Only 20, 11 and 10 are recognized; any other error code gets just the log line
                 // above.
                 if (result.getErrorCode() == 20) {
                     Log.i(TAG, "支付取消");
                 }else if (result.getErrorCode() == 11) {
                     Log.i(TAG, "支付失败" + result.getResult());
                 }else if (result.getErrorCode() == 10) {
                     Log.i(TAG, "支付成功");
                 }
             }

            //code返回值说明：
            //-10003--登录出错；
            //1--初始化成功；
            //2--初始化失败；
            //5--登录失败；
            //8--登出成功；
            //9--登出失败；
            //15---退出弹框；
            //16---退出；
            //17-- 提交角色信息成功；
            // 18--取消退出；
            //24---协议-同意
            //25---协议-不同意
            //26---退出失败
            //27---提交角色信息失败
            @Override
            public void onResult(int code, String msg) {
                Log.i(TAG, "结果：paramInt="+ code + ",paramString:"+msg);
                // Codes not listed here only reach the final log line.
                switch (code){
                    case -10003:
                        Log.i(TAG, "登录出错");
                        // A login error starts a fresh login at once, and this repeats each time
                        // the SDK reports -10003.
                        loginSDK(AppActivity.instance);
                        break;
                    case 1:
                        Log.i(TAG, "初始化成功");
                        onInitFinish();
                        break;
                    case 2:
                        Log.i(TAG, "初始化失败");
                        break;
                    case 5:
                        Log.i(TAG, "登录失败");
                        // A failed login reports loginFile with payload 1 to the script and does
                        // not retry.
                        JsJavaBridge.pushPlatformFunc("loginFile|1");
                        break;
                    case 8:
                        Log.i(TAG, "登出成功");
                        //通知游戏已登出，并重新调起登录
                        JsJavaBridge.pushPlatformFunc("onLogout|");
                        // After a logout the login UI opens again, so the player returns to a
                        // login immediately.
                        loginSDK(AppActivity.instance);
                        break;
                    case 9:
                        Log.i(TAG, "登出失败");
                        break;
                    case 15:
                        // Code 15 shows this class's own confirm dialog instead of exiting
                        // directly.
                        showExitDialog();
                        break;
                    case 16:
                        Log.i(TAG, "退出");
                        break;
                    case 17:
                        Log.i(TAG, "提交角色信息成功");
                        break;
                    case 18:
                        Log.i(TAG, "退出取消");
                        break;
                    case 24:
                        Log.i(TAG, "用户同意协议成功");
                        break;
                    case 25:
                        Log.i(TAG, "用户拒绝协议");
                        break;
                    case 26:
                        Log.i(TAG, "退出失败");
                        break;

                    case 27:
                        Log.i(TAG, "提交角色信息失败");
                        break;

                }
                Log.e(TAG, "结果：code="+ code + ",msg:"+ msg);

            }

            /** 切换账号的回调方法
             *
             * @param code        回调结果码：27--重新登录成功；28--切换账号成功；29--切换账号失败
             * @param loginResult 该用户登录时的用户信息
             * @param msg         回调内容
             */
            @Override
            public void onSwitchAccountResult(int code,AimiLoginResult loginResult,String msg) {
                // The same onLogout-then-login sequence as onResult code 8 follows a successful
                // switch; a failed switch only logs.
                switch (code) {
                    case 28:
                        Log.i(TAG, "切换账号成功");
                        JsJavaBridge.pushPlatformFunc("onLogout|");
                        loginSDK(AppActivity.instance);

                        break;
                    case 29:
                        Log.i(TAG, "切换账号失败");
                        break;

                    case 27:
                        Log.i(TAG, "切换账号重新登录成功");
                        // The script is told to log out first, then the new account's credentials
                        // replace the stored ones, and pfLogin is sent in the same order as in
                        // onLoginResult.
                        JsJavaBridge.pushPlatformFunc("onLogout|");
                        Log.i(TAG, "登录成功，uid:" + loginResult.getUid() + " ,username:" + loginResult.getUsername());
                        userId = loginResult.getUid();
                        userToken = loginResult.getToken();
                        username = loginResult.getUsername();
                        realAge = 18;
                        realName = true;
                        loginGame();

                        break;
                }
            }

        });

    }

    //URL编码，用Java内置的URLEncoder
    public static String urlEncode(String url) {
        try {
            // URLEncoder uses form encoding, so spaces become "+" and reserved characters become
            // %XX escapes of their UTF-8 bytes. Every result is also printed to standard output.
            String encodeUrl = URLEncoder.encode(url, "UTF-8");
            System.out.println("内置 URL 编码结果: " + encodeUrl);
            return encodeUrl;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "【-----编码数据错误-----】");
            e.printStackTrace();
            Log.e(TAG, "【-----end-----】");
        }
       // Reached only when UTF-8 is unsupported, in which case the parameter adds an empty value
       // to the pay signature.
       return "";
    }

}
