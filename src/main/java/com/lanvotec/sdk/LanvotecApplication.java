/*
 * Registers analytics, ad and cash-out features for the app through static methods, so every
 * caller shares the same tokens, ad objects, attribution data and listeners. onLanvotecInit must
 * run first: it reads any tokens still empty from manifest meta-data, starts Adjust tracking,
 * waits on a background thread for attribution, then on the UI thread configures and starts ATSDK
 * and loads the reward video and interstitial ads. Ad callbacks feed AdEvent, which, like
 * LevelEvent and CustomEvent, builds a query-style string and passes it to EventActive.
 * EventActive sends it to Adjust and, once attribution has been copied, to the sdk_domain server
 * through AymEvent. The cash-out methods check thresholds and open COActivity or
 * COConfirmActivity, and GetGoldCashOut fetches and caches the threshold list from the same
 * server.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATGDPRAuthCallback;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.lanvotec.sdk.ui.COActivity;
import com.lanvotec.sdk.ui.COConfirmActivity;
import com.lanvotec.sdk.utils.HTTPSUtils;
import com.lanvotec.sdk.utils.ThreadUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LanvotecApplication {
    private static String TAG = "Lanvotec";
    /**
     * Each token is read from manifest meta-data in onLanvotecInit only while it is still empty,
     * so a value assigned before init takes precedence over the manifest.
     */
    protected static String adjust_token = "";
    protected static String event_adv_token = "";
    protected static String event_active_token = "";
    protected static String topon_appid = "";
    protected static String topon_appkey = "";
    protected static String topon_rewordvideo = "";
    protected static String topon_interstitial = "";

    /**
     * The constant name(), not its ordinal, is what goes into the event strings, so renaming a
     * constant changes the reported "value=" field.
     */
    public enum EventValue
    {
        ENTER,//入广
        PASS,//过广
        FAIL,//未过广
        CLICK,//点击
    }

    /**
     * Sent as the "type=" field of every event string built by AdEvent and Event.
     */
    public enum EventType
    {
        AD,//广告
        CUSTOM,//自定义
        LEVEL,//关卡
    }


    /**
     * Created once in onLanvotecInit and reused for all later loads and shows; the Show and
     * IsReady methods do nothing or return false while these are null.
     */
    protected static ATRewardVideoAd mRewardVideoAd = null;
    protected static ATInterstitial mInterstitialAd = null;

    private static Application app;

    private static String sdk_domain = "sdk.service.example";

    /**
     * Filled on the UI thread once attribution arrives; until then its network field is null,
     * which AymEvent uses as its signal that attribution is not ready.
     */
    private static LanvotecData lanvotecData = new LanvotecData();
    /**
     * Called at most once: onLanvotecInit clears it right after invoking it.
     */
    private static OnLanvotecInitedListener mlistener = null;

    /**
     * 点击广告，增加广告点击量
     */
    public static void EventAdvClick()
    {
        // Delegates with empty data, so the Adjust callback parameter "eventdata" is sent as an
        // empty string.
        EventAdvClick("");
    }

    /**
     * 点击广告，增加广告点击量
     */
    public static void EventAdvClick(String data)
    {
        // Uses event_adv_token, which stays empty if read before onLanvotecInit has loaded it from
        // meta-data.
        AdjustEvent adjustEvent = new AdjustEvent(event_adv_token);
        adjustEvent.addCallbackParameter("eventdata",data);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * 广告事件，统计广告数据，过广时上报广告收益
     * @param placementName 广告位名称
     * @param adtype 广告格式
     * @param result 过广结果
     * @param atAdInfo 广告数据信息
     */
    protected static void AdEvent(String placementName,String adtype, EventValue result, ATAdInfo atAdInfo)
    {
        // These four values become the cn, scr, am and ads fields of the event string; am is also
        // the revenue reported to Adjust on PASS.
        String country = atAdInfo.getCountry();
        int scr = atAdInfo.getNetworkFirmId();//广告源
        double am = atAdInfo.getPublisherRevenue();//广告真实价格
        String ads = atAdInfo.getAdsourceId();

        /**
         * 过广才收益计费
         */
        if (result == EventValue.PASS)
        {
            // Revenue is reported only for PASS, so an ENTER, FAIL or CLICK for the same ad never
            // adds revenue. Each report gets a fresh 16-digit order id from getRandomIdByUUId.
            AdjustEvent adjustEvent = new AdjustEvent(event_active_token);
            adjustEvent.setRevenue(am,"USD");
            adjustEvent.setOrderId(getRandomIdByUUId());
            Adjust.trackEvent(adjustEvent);
        }

        // Fields are concatenated without encoding; AymEvent encodes the whole string as one
        // value. Example: placement "p1", format "RewardedVideo", PASS, country "US", firm 6,
        // revenue 0.012, source "987" gives
        // "type=AD&name=p1&adt=RewardedVideo&value=PASS&cn=US&scr=6&am=0.012&ads=987".
        String data = "type="+EventType.AD.name()+
                "&name="+placementName+
                "&adt="+adtype+
                "&value="+result.name()+
                "&cn="+country+
                "&scr="+String.valueOf(scr)+
                "&am="+String.valueOf(am)+
                "&ads="+ads;
        EventActive(data);

    }

    /**
     * 关卡事件，记录关卡信息
     */
    public static void LevelEvent(String name, EventValue result)
    {
        // Sends the enum name as the value, so a passed level reports
        // "type=LEVEL&name=<name>&value=PASS".
        Event(EventType.LEVEL.name(),name,result.name());
    }

    /**
     * 自定义事件
     */
    public static void CustomEvent(String name, String value)
    {
        Event(EventType.CUSTOM.name(),name,value);
    }
    /**
     * Same layout as the ad string but with only the three shared fields; name and value are
     * inserted as given, so an "&" or "=" inside them adds extra fields to the string.
     */
    protected static void Event(String type,String name, String value)
    {
        String data = "type="+type+
                "&name="+name+
                "&value="+value;
        EventActive(data);
    }
    /**
     * 活动登记
     * @param data 附加信息
     */
    public static void EventActive(String data)
    {
        // Every event goes to two sinks: Adjust under event_active_token with the string as
        // "eventdata", and the sdk_domain server through AymEvent with activity kind "event".
        AdjustEvent adjustEvent = new AdjustEvent(event_active_token);
        adjustEvent.addCallbackParameter("eventdata",data);
        Adjust.trackEvent(adjustEvent);

        AymEvent("event",data);
    }

    /**
     * Returns "" when the package itself is not found or the key is missing from meta-data.
     */
    public static String get_meta_data(Application app, String name)
    {
        // Reads the application's meta-data bundle once per call; onLanvotecInit calls this for
        // each of the seven empty tokens.
        ApplicationInfo appInfo=null;
        try {
            appInfo=app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(),PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG,"AndroidMainfest的缺少"+name);
            return "";
        }
        return appInfo.metaData.getString(name,"");
    }

    /**
     * Measures whole seconds between each resume and the following pause of any activity and
     * reports them as an "active=" event; it also forwards resume to Adjust.onResume.
     */
    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private long start_time = 0;
        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
            // Seconds since the epoch, truncated; onActivityPaused subtracts this value.
            start_time = System.currentTimeMillis()/1000;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Integer division truncates, so a visit shorter than one second gives 0 and is not
            // reported. Example: resumed at 1000 s and paused at 1065 s gives "active=65".
            long active = System.currentTimeMillis()/1000;
            active -= start_time;
            // Reset so each resume starts a fresh interval rather than extending the previous one.
            start_time = 0;
            Log.d(TAG,"onActivityPaused: "+ active);

            if (active > 0)
            {
                String data = "active="+active;
                EventActive(data);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }
        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static void onLanvotecInit(OnLanvotecInitedListener listener)
    {
        // The listener is stored statically and called from the UI-thread step below once ATSDK
        // has started.
        mlistener = listener;
        // The Application comes from OkApplication, and later ad objects use OkApplication's
        // current activity.
        app = OkApplication.get();

        if(adjust_token.equals(""))
        {
            adjust_token = get_meta_data(app,"adjust_token");
        }
        if(event_adv_token.equals(""))
        {
            event_adv_token = get_meta_data(app,"event_adv_token");
        }
        if(event_active_token.equals(""))
        {
            event_active_token = get_meta_data(app,"event_active_token");
        }
        if(topon_appid.equals(""))
        {
            topon_appid = get_meta_data(app,"topon_appid");
        }
        if(topon_appkey.equals(""))
        {
            topon_appkey = get_meta_data(app,"topon_appkey");
        }
        if(topon_rewordvideo.equals(""))
        {
            topon_rewordvideo = get_meta_data(app,"topon_rewordvideo");
        }
        if(topon_interstitial.equals(""))
        {
            topon_interstitial = get_meta_data(app,"topon_interstitial");
        }

        // ENVIRONMENT_PRODUCTION and VERBOSE logging are fixed here; the attribution listener is
        // empty, so attribution is taken by polling below instead.
        AdjustConfig config = new AdjustConfig(app, adjust_token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);  // enable all logging
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d(TAG,"eventSuccessResponseData");
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d(TAG,"eventFailureResponseData");
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {
                Log.d(TAG,"sessionSuccessResponseData");
            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {
                Log.d(TAG,"sessionFailureResponseData");
            }
        });
        // Lets Adjust keep sending queued events while the app is in the background.
        config.setSendInBackground(true);
        Adjust.onCreate(config);
        // The callbacks are registered after Adjust.onCreate, so only lifecycle events after this
        // point are seen.
        AdjustLifecycleCallbacks adjustLifecycleCallbacks = new AdjustLifecycleCallbacks();
        app.registerActivityLifecycleCallbacks(adjustLifecycleCallbacks);
        // Calls resume by hand with a null activity because the activity already on screen resumed
        // before registration; this starts the first active-time interval and calls
        // Adjust.onResume.
        adjustLifecycleCallbacks.onActivityResumed(null);

        // Polling runs off the UI thread because it sleeps; the copy and all ATSDK work then run
        // back on the UI thread.
        ThreadUtils.runInThread( new Runnable() {
            @Override
            public void run() {
                // 等待Adjust归因数据
                AdjustAttribution attribution = null;
                // Loops with no timeout, checking every 500 ms, until Adjust returns an
                // attribution; nothing after this point runs until then.
                while (true)
                {
                    attribution = Adjust.getAttribution();
                    if(attribution != null)
                    {
                        break;
                    }
                    else
                    {
                        SystemClock.sleep(500);
                        continue;
                    }
                }


                final AdjustAttribution _attribution = attribution;

                ThreadUtils.runInUIThread( new Runnable() {
                    @Override
                    public void run() {
                        // Null adgroup, creative and network become "0" so later equals and
                        // URL-encoding calls get a string; adid is copied as is and may stay null.
                        lanvotecData.adgroup = _attribution.adgroup;
                        if(lanvotecData.adgroup == null)
                            lanvotecData.adgroup="0";

                        lanvotecData.creative = _attribution.creative;
                        if(lanvotecData.creative == null)
                            lanvotecData.creative="0";

                        lanvotecData.network = _attribution.network;
                        if(lanvotecData.network == null)
                            lanvotecData.network="0";

                        // Once network is set here, AymEvent starts sending events to the server;
                        // events raised earlier were sent only to Adjust.
                        lanvotecData.adid = _attribution.adid;

                        // Only an exact "Organic" network name marks the install organic; "0" from
                        // a missing network counts as non-organic.
                        if(lanvotecData.network.equals("Organic"))
                        {
                            lanvotecData.is_organic = true;
                        }
                        else
                        {
                            lanvotecData.is_organic = false;
                        }

                        // On Android P and above each process must use its own WebView data
                        // directory, so processes other than the main package process get their
                        // process name as the suffix.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
                            String processName = Application.getProcessName();
                            if(!app.getPackageName().equals(processName)){
                                WebView.setDataDirectorySuffix(processName);
                            }
                        }
                        ATSDK.setNetworkLogDebug(true);
                        ATSDK.integrationChecking(app);
                        // The GDPR consent page is shown only when the result says EU traffic and
                        // the current data level equals 2; the level the user picks is then stored
                        // back with setGDPRUploadDataLevel.
                        ATSDK.checkIsEuTraffic(app, new NetTrafficeCallback() {
                            @Override
                            public void onResultCallback(boolean b) {
                                if(app != null){
                                    if(b && ATSDK.getGDPRDataLevel(app)== 2){
                                        ATSDK.showGdprAuth(app, new ATGDPRAuthCallback() {
                                            @Override
                                            public void onAuthResult(int i) {
                                                //User after clicking permission, return the permission status through authStatus
                                                ATSDK.setGDPRUploadDataLevel(app, i);
                                            }
                                            @Override
                                            public void onPageLoadFail() {
                                                Log.d(TAG, "GDPR page load fail");
                                            }
                                        });
                                    }
                                    Log.d(TAG, "checkIsEuTraffic_onResultCallback:" + b);
                                }
                            }
                            @Override
                            public void onErrorCallback(String s) {
                                Log.d(TAG, "checkIsEuTraffic_onErrorCallback:" + s);
                            }
                        });
                        Log.d(TAG, "isChinaSDK:" + ATSDK.isChinaSDK());
                        Log.d(TAG, "SDKVersionName:" + ATSDK.getSDKVersionName());

                        // Passes the attribution network and adgroup to ATSDK as channel and
                        // sub-channel, which is why ATSDK is started only after attribution
                        // arrives.
                        ATSDK.setChannel(lanvotecData.network);
                        ATSDK.setSubChannel(lanvotecData.adgroup);

                        ATSDK.init(app, topon_appid, topon_appkey);

                        // Ad objects are built with the current activity; if none is found the
                        // method returns here, so no ads load and the init listener is never
                        // called.
                        final Activity avt = OkApplication.getCurrentActivity();
                        if(avt == null)
                        {
                            Log.e(TAG,"没有找到Activity, 必须在主Activity中调用");
                            return;
                        }

                        // An empty placement id, from missing meta-data, skips that ad type,
                        // leaving its field null so Show and IsReady calls do nothing or return
                        // false.
                        if(!topon_rewordvideo.equals("")) {
                            RewardVideoAdInit(avt,topon_rewordvideo);
                        }
                        if(!topon_interstitial.equals("")) {
                            InterstitialAdInit(avt,topon_interstitial);
                        }

                        if (mlistener != null) {
                            mlistener.onLanvotecInited(lanvotecData);
                            mlistener = null;
                        }
                    }
                } );
            }
        });
    }

    /**
     * Creates the shared reward video ad, maps its play callbacks to AdEvent values (start to
     * ENTER, end to PASS, play failure to FAIL, click to CLICK), and starts the first load.
     */
    private static ATRewardVideoAd RewardVideoAdInit(final Context c,final String id)
    {
        mRewardVideoAd = new ATRewardVideoAd(c,id);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.d(TAG, "onRewardedVideoAdFailed error:" + errorCode.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.ENTER,entity);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.PASS,entity);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode,ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.FAIL,entity);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
                // Starts loading the next ad as soon as one closes, so one is ready for the next
                // ShowRewardVideoAd.
                mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.d(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.CLICK,entity);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                //If the user meets the rewarded condition, it will be executed. Developers can check the ATAdInfo reward for specific content.
                Log.d(TAG, "onReward:\n" + entity.toString());
                // The reward listener fires once and is cleared, so a second onReward for the same
                // show does not reward twice.
                if(mRewardListener != null)
                {
                    mRewardListener.onReward();
                    mRewardListener = null;
                }
            }
        });
        mRewardVideoAd.load();
        return mRewardVideoAd;
    }

    public interface OnRewardListener
    {
        void onReward();
    }
    /**
     * Set by ShowRewardVideoAd and cleared only inside onReward.
     */
    public static OnRewardListener mRewardListener = null;
    public static void ShowRewardVideoAd(Activity avt, OnRewardListener listener)
    {
        // The listener is stored even when no ad is ready; in that case only a load starts, and
        // the stored listener fires on the next onReward from a later show.
        mRewardListener = listener;
        if(mRewardVideoAd != null)
        {
            if(mRewardVideoAd.isAdReady()) mRewardVideoAd.show(avt);
            else
                mRewardVideoAd.load();
        }
    }

    public static boolean RewardAdIsReady()
    {
        return mRewardVideoAd != null && mRewardVideoAd.isAdReady();
    }
    /**
     * Matches RewardAdIsReady: false before init, or when the interstitial placement id was empty.
     */
    public static boolean InterstitialIsReady(){return mInterstitialAd != null && mInterstitialAd.isAdReady();}

    /**
     * Creates the shared interstitial and maps video start to ENTER, video end to PASS and click
     * to CLICK; onInterstitialAdShow and the error callbacks only log, so an interstitial without
     * video reports no ENTER or PASS.
     */
    private static ATInterstitial InterstitialAdInit(Context c,String id)
    {
        mInterstitialAd = new ATInterstitial(c, id);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {

            @Override
            public void onInterstitialAdLoaded() {
                Log.d(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError errorCode) {
                Log.d(TAG, "onInterstitialAdLoadFail:" + errorCode.getDesc());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdClicked");
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.CLICK,entity);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdShow");
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdClose");
                // Reloads after each close so the next ShowInterstitialAd can show at once.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdVideoStart");
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.ENTER,entity);
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.d(TAG, "onInterstitialAdVideoEnd");
                AdEvent(entity.getTopOnPlacementId(),entity.getTopOnAdFormat(), EventValue.PASS,entity);
            }

            @Override
            public void onInterstitialAdVideoError(AdError errorCode) {
                Log.d(TAG, "onInterstitialAdVideoError:" + errorCode.getDesc());
            }
        });
        mInterstitialAd.load();
        return mInterstitialAd;
    }
    public static void ShowInterstitialAd(Activity avt)
    {
        // When the ad is not ready this only starts a load and shows nothing; the caller must call
        // again later.
        if(mInterstitialAd != null)
        {
            if(mInterstitialAd.isAdReady())
                mInterstitialAd.show(avt);
            else
                mInterstitialAd.load();
        }
    }

    public interface OnLanvotecCashoutListener
    {
        void onLanvotecCashout(boolean r);
    }

    /**
     * Set by the listener-taking CashOut overloads, which open COActivity only while this is null.
     */
    public static OnLanvotecCashoutListener mCashoutListener = null;
    /**
     * Opens COActivity with just the minimum amount; it stores no listener and checks no
     * thresholds.
     */
    public static void CashOut(Activity avt, double min)
    {
        /**
         * * external intent:
         * * amount ( CashOut min amount )
         */
        Intent intent = new Intent(avt, COActivity.class);
        intent.putExtra("amount",min);
        avt.startActivity(intent);
    }

    private static void CashOut(Activity avt,double min, OnLanvotecCashoutListener listener)
    {
        // While a listener is already stored, the call does nothing, so repeated taps cannot open
        // several COActivity screens.
        if(mCashoutListener == null)
        {
            mCashoutListener = listener;

            /**
             * * external intent:
             * * amount ( CashOut min amount )
             */
            Intent intent = new Intent(avt, COActivity.class);
            intent.putExtra("amount",min);
            avt.startActivity(intent);
        }
    }


    //提现判定
    public static void CashOut(Activity avt, CashOutData data ,
                               int gold,int days,int watch,
                               double min, OnLanvotecCashoutListener listener)
    {
        // Checks gold, then days, then watch, and shows a COConfirmActivity message for the first
        // threshold not met. Example: data.gold 5000 and gold 3200 gives "You need 5000 coins to
        // cash out" and skips the other checks.
        if(gold < data.gold)
        {
            Intent intent = new Intent(avt, COConfirmActivity.class);
            intent.putExtra("btntype",1);
            intent.putExtra("title","cash-out failure");
            intent.putExtra("content","You need "+data.gold+" coins to cash out");
            avt.startActivity(intent);
        }
        else if(days < data.days)
        {
            Intent intent = new Intent(avt, COConfirmActivity.class);
            intent.putExtra("btntype",1);
            intent.putExtra("title","cash-out failure");
            intent.putExtra("content","You need to login "+data.days+" days to cashout");
            avt.startActivity(intent);
        }
        else if(watch < data.watch)
        {
            Intent intent = new Intent(avt, COConfirmActivity.class);
            intent.putExtra("btntype",1);
            intent.putExtra("title","cash-out failure");
            // Shows current and required counts, for example watch 3 and data.watch 10 gives "You
            // need to watch 3/10 double rewards video to cashout".
            intent.putExtra("content","You need to watch "+watch+"/"+data.watch+" double rewards video to cashout");
            avt.startActivity(intent);
        }
        else
        {
            //前置条件已满足
            if(mCashoutListener == null)
            {
                // With every threshold met, COActivity gets the amount and the caller's current
                // gold, days and watch counts, but only if no earlier listener is still stored.
                mCashoutListener = listener;

                /**
                 * * external intent:
                 * * amount ( CashOut min amount )
                 * * gold ( 当前金币数 )
                 * * days ( 当前登陆天数 )
                 * * watch ( 当前观看视频数 )
                 */
                Intent intent = new Intent(avt, COActivity.class);
                intent.putExtra("amount",min);
                intent.putExtra("gold",gold);
                intent.putExtra("days",days);
                intent.putExtra("watch",watch);
                avt.startActivity(intent);
            }
        }
    }

    /**
     * The package name selects which currency thresholds the sdk_domain server returns.
     */
    protected static String GetDataUrl()
    {
        String packageName = OkApplication.getPackageName();

        return String.format("https://%s/getdata.html?act=currency&package=%s",
                sdk_domain,packageName);
    }


    public interface OnGetGoldCashOutListener
    {
        void onGetGoldCashOut(List<CashOutData>listCashout);
    }
    /**
     * Cached only after a successful HTTP response; a failed request leaves it null so the next
     * call retries.
     */
    private static List<CashOutData> listCashOutData = null;
    public static void GetGoldCashOut(OnGetGoldCashOutListener listener)
    {
        // Calls made before the first response arrives each start their own request.
        if(listCashOutData == null)
        {
            HTTPSUtils.HttpGet(GetDataUrl(), new HTTPSUtils.OnResponseListener(){
                @Override
                public void OnResponse(boolean r, String rspdata) {
                    if(r)
                    {
                        List<CashOutData> list = null;
                        try {
                            // A body that fails to parse, or parses to null, becomes an empty list
                            // and is still cached, so no later call retries it.
                            list = JSON.parseArray(rspdata,CashOutData.class);
                        } catch (JSONException e) {
                        }
                        if(list == null) list = new ArrayList<CashOutData>();
                        listCashOutData = list;
                        if(listener != null) listener.onGetGoldCashOut(list);
                    }
                    else
                    {
                        // A failed request hands the listener a new empty list without caching it.
                        List<CashOutData> list = new ArrayList<CashOutData>();
                        if(listener != null) listener.onGetGoldCashOut(list);
                    }
                }
            });
        }
        else
        {
            if(listener != null) listener.onGetGoldCashOut(listCashOutData);
        }

    }


    /**
     * Builds a 16-character id: one random digit 0 to 9 followed by the absolute UUID hash
     * zero-padded to 15 digits. Example: digit 7 and hash -12345 give "7000000000012345".
     */
    public static String getRandomIdByUUId() {
        int machineId = (int) (Math . random () * 10 );//随机一位数字
        int hashCodeV = UUID.randomUUID().toString().hashCode();
        if(hashCodeV < 0) {//有可能是负数
            hashCodeV = - hashCodeV;
        }
                // 0 代表前面补充0
                // 15 代表长度为15
                // d 代表参数为整数型
        return machineId + String . format( "%015d" , hashCodeV);
    }


    /**
     * Sends one event to the sdk_domain server as a GET; the response is only logged, so a failed
     * send is not retried.
     */
    private static void AymEvent(String act,String data)
    {
        // lanvotecData.network stays null until the attribution has been copied. Events sent before
        // that go only to Adjust and are not sent to the server here.
        if(lanvotecData.network == null)
        {
            return ;
        }
        String random = getRandomIdByUUId();
        String app_name = OkApplication.getPackageName();
        // The whole event string is encoded as one parameter, so its own "&" and "=" stay inside
        // eventdata instead of becoming URL fields.
        String eventdata = URLEncoder.encode(data);

        StringBuffer url = new StringBuffer();
        url.append(String.format("https://%s/api/event.php?act=event",sdk_domain));
        url.append("&app_name="+app_name);
        // adid is appended without encoding and appears as "null" when attribution had no adid.
        url.append("&adid="+lanvotecData.adid);
        url.append("&network_name="+URLEncoder.encode(lanvotecData.network));
        url.append("&adgroup_name="+ URLEncoder.encode(lanvotecData.adgroup));
        url.append("&creative_name="+URLEncoder.encode(lanvotecData.creative));
        url.append("&activity_kind="+act);
        url.append("&eventdata="+eventdata);
        // A fresh random id per request makes otherwise identical event URLs differ.
        url.append("&random="+random);

        HTTPSUtils.HttpGet(url.toString(), new HTTPSUtils.OnResponseListener(){
            @Override
            public void OnResponse(boolean r, String rspdata) {
                if(r)
                {
                    Log.d(TAG,"AymEvent_Success");
                }
                else
                {
                    Log.d(TAG,"AymEvent_Faile");
                }
                }
            });


    }


}
