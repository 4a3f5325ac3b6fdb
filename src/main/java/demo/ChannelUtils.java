/*
 * Bridges the game's script layer and the ad and analytics SDK. Each bridge method takes a string,
 * calls into the SDK, and where it replies, it sends a JSON string back to the script through
 * ExportJavaFunction.CallBackToJS under its own method name. init registers a listener whose
 * callback copies attribution values into the static fields. initGameEnv reports whatever those
 * fields hold when it runs, so before the callback it sends the empty-string and true defaults.
 * mActivity must be set before the ad and cash-out methods run, because they pass it to the SDK.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.LanvotecData;
import com.lanvotec.sdk.OnLanvotecInitedListener;
import com.sdk.AndroidNotificator;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUtils {

    /**
     * Defaults until the init callback fires: empty strings for the text fields and true for
     * organic.
     */
    public static String adid = "";
    public static Boolean is_organic = true;
    public static String network = "";
    public static String adgroup = "";
    public static String creative = "";

    private static ChannelUtils _instance;

    public static Activity mActivity;

    /**
     * Creates the instance lazily on the first call and returns the same object on every later
     * call.
     */
    public static ChannelUtils getInstance() {
        if (_instance == null) {
            _instance = new ChannelUtils();
        }
        return _instance;
    }


    public static void init(){
        LanvotecApplication.onLanvotecInit(new OnLanvotecInitedListener() {
            @Override
            public void onLanvotecInited(LanvotecData lanvotecData) {
                Log.d("Adjust_MainActivity", "adid:" + lanvotecData.adid);
                Log.d("Adjust_MainActivity", "自然量:" + lanvotecData.is_organic);
                Log.d("Adjust_ MainActivity ", "渠道:" + lanvotecData.network);
                Log.d("Adjust_ MainActivity ", "子渠道:" + lanvotecData.adgroup);

                // These copies are the only writes to the attribution fields, so initGameEnv sees
                // new values only after this callback has run.
                adid = lanvotecData.adid;
                is_organic = lanvotecData.is_organic;
                network = lanvotecData.network;
                adgroup = lanvotecData.adgroup;
                creative = lanvotecData.creative;


            }
        });
    }

    /**
     * The argument is ignored; the reply is a five-key object such as
     * {"adid":"","is_organic":true,"network":"","adgroup":"","creative":""} when it is called
     * before the init callback.
     */
    public static void initGameEnv(String str){

        try {
            JSONObject tjson_msg = new JSONObject();
            tjson_msg.put("adid", adid);
            tjson_msg.put("is_organic", is_organic);
            tjson_msg.put("network", network);
            tjson_msg.put("adgroup", adgroup);
            tjson_msg.put("creative", creative);
            ExportJavaFunction.CallBackToJS(ChannelUtils.class, "initGameEnv", tjson_msg.toString());
            Log.d("laya initGameEnv", "初始化接口调用完成");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The constant-first equals calls make a null str fall through to the custom-event branch
     * instead of throwing. Every event uses the fixed level name "1-1", and any string other than
     * the three known ones is sent as a custom event.
     */
    public static void LevelEvent(String str){

        if("enter".equals(str)) // 进入关卡
        {
            LanvotecApplication.LevelEvent("1-1",  LanvotecApplication.EventValue.ENTER);
        }
        else if ("pass".equals(str)) // 通过关卡
        {
            LanvotecApplication.LevelEvent("1-1",  LanvotecApplication.EventValue.PASS);
        }
        else if ("fail".equals(str)) // 失败关卡
        {
            LanvotecApplication.LevelEvent("1-1",  LanvotecApplication.EventValue.FAIL);
        }
        else {
            LanvotecApplication.CustomEvent("1-1", str);
        }

        Log.d("laya LevelEvent", "关卡事件跟踪 event:"+str);

    }

    public static void ShowRewardVideoAd(String str){

            // The only reply to the script comes from onReward and carries errCode 0, so the
            // script hears nothing unless a reward is granted.
            LanvotecApplication.ShowRewardVideoAd(mActivity, new LanvotecApplication.OnRewardListener() {
                @Override
                public void onReward() {
                    Log.d("Adjust_MainActivity", "发放奖励");
                    try {
                        JSONObject tjson_msg = new JSONObject();
                        tjson_msg.put("errCode", 0);
                        ExportJavaFunction.CallBackToJS(ChannelUtils.class, "ShowRewardVideoAd", tjson_msg.toString());
                        Log.d("laya ShowRewardVideoAd", "视频接口完成2");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    public static void ShowInterstitialAd(String str) {
        // No result is sent back to the script for interstitials.
        LanvotecApplication.ShowInterstitialAd(mActivity);

        Log.d("laya ShowInterstitialAd", "插屏接口调用");
    }
    public static void RewardAdIsReady(String str) {

        // Readiness is read once per call and replied as {"type":true} or {"type":false}.
        boolean result = LanvotecApplication.RewardAdIsReady();
        try {
            JSONObject tjson_msg = new JSONObject();
            tjson_msg.put("type", result);
            ExportJavaFunction.CallBackToJS(ChannelUtils.class, "RewardAdIsReady", tjson_msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("laya RewardAdIsReady", "视频广告是否准备好 bool:"+result);
    }
    public static void InterstitialIsReady(String str) {

        // Same reply shape as RewardAdIsReady, under this method's name.
        boolean result = LanvotecApplication.InterstitialIsReady();

        try {
            JSONObject tjson_msg = new JSONObject();
            tjson_msg.put("type", result);
            ExportJavaFunction.CallBackToJS(ChannelUtils.class, "InterstitialIsReady", tjson_msg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("laya Interstitial", "检查插屏广告是否准备好 bool:"+result);
    }

    public static void ShowNotification(String str) {

        try{
                // str must be a JSON object holding all six keys; a missing key or an
                // unconvertible value throws JSONException, which is caught and printed, and no
                // notification is scheduled.
                JSONObject jsonObject = new JSONObject(str);
                AndroidNotificator.ShowNotification(
                        jsonObject.getString("pAppName"), jsonObject.getString("pTitle"),
                        jsonObject.getString("pContent"), jsonObject.getInt("requestCode"),
                        jsonObject.getInt("pDelaySecond"), jsonObject.getBoolean("pIsDailyLoop"));
            Log.d("laya ShowNotification", "消息定时推送通知");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void CashOut(){
        // Relies on mActivity, which MainActivity.onCreate sets before the engine starts.
        LanvotecApplication.CashOut(mActivity, 0);
    }


}
