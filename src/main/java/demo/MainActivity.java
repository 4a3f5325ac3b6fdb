/*
 * Hosts the game engine in a full-screen activity and connects the SDKs to it. onCreate configures
 * the attribution tracker, hands this activity to the bridge classes, starts the SDK listener and
 * shows the splash, then builds the engine, whose view becomes the content. isLoad turns true only
 * after initEngine, and the pause, resume and destroy callbacks forward to the engine only from
 * then on. The update-check path tests the network, offers the settings screen when offline, and
 * reruns the check from onActivityResult when the user returns from settings.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.kochava.base.AttributionUpdateListener;
import com.kochava.base.Tracker;
import com.lanvotec.sdk.OkApplication;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * Request code for the settings screen; onActivityResult matches it to rerun the update check.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	public static SplashDialog mSplashDialog = null;


	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/**
	 * Guards every mPlugin call in the lifecycle methods, since mPlugin stays null until
	 * initEngine runs.
	 */
	boolean isLoad = false;
	boolean isExit = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before any content view is set, which happens later in
		// initEngine.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);  //隐藏标题栏
		initKochava();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //隐藏状态栏
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Static references let the bridge classes reach this activity; ChannelUtils.mActivity
		// must be set before the script issues any ad or cash-out call.
		JSBridge.mMainActivity = this;
		OkApplication.init(this);
		ChannelUtils.mActivity = this;
		ChannelUtils.init();
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		initEngine();
	}
 

	/**
	 * Attaches the proxy and sets the options before game_plugin_init(3). It then shows the
	 * engine's view, and sets isLoad last so lifecycle forwarding starts only once the view
	 * exists.
	 */
	public void initEngine(){
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);

		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	public boolean isOpenNetwork(Context context) {
		// When the config turns the network check off, this reports online without asking the
		// system.
		if(config.GetInstance().m_bCheckNetwork == false)
		{
			return true;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and is both available and connected; with no
		// active network at all, the result is false.
		return !(connectivityManager.getActiveNetworkInfo() == null || (connectivityManager.getActiveNetworkInfo() != null && !connectivityManager.getActiveNetworkInfo().isAvailable()) || (
				connectivityManager.getActiveNetworkInfo() != null && !connectivityManager.getActiveNetworkInfo().isConnected()));
	}

	/**
	 * Yes opens the settings screen for a result, with p_nType as the request code so
	 * onActivityResult can resume the flow. No cancels the dialog and finishes the activity.
	 */
	public void settingNetwork(final Context context, final int p_nType){
		AlertDialog.Builder builder  = new AlertDialog.Builder(context)  ;
		builder.setTitle("连接失败，请检查网络或与开发商联系" ).setMessage( "是否对网络进行设置?" );
		builder.setPositiveButton("是" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					Intent intent = null;
					// Versions above API level 10 use the wireless settings action; level 10 and
					// below open the WirelessSettings component directly.
					if(Integer.valueOf(android.os.Build.VERSION.SDK) > android.os.Build.VERSION_CODES.GINGERBREAD_MR1 ){
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					}else{
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity)context).startActivityForResult(intent, p_nType);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

		builder.setNegativeButton("否" , new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				((Activity)context).finish();
			}
		});
		final AlertDialog dialog = builder.create() ;
		// Touching outside does not dismiss the dialog, so the user has to answer it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show() ;
	};

	/**
	 * The callback gets 1 when the IsHandleUpdateAPK property is missing or "0"; otherwise
	 * AutoUpdateAPK supplies the value. When offline, this call never invokes the callback and
	 * only shows the settings dialog.
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback){
		if(isOpenNetwork(context)){
			if(!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0")))
			{
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer integer) {
						Log.e("",">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(integer);
					}
				});
			} else {
				Log.e("0","==============Java流程 checkApkUpdate 不许要自己管理update");
				callback.onReceiveValue(1);
			}

		}else{
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	public void checkApkUpdate(final Context context){
		// Reloads config.ini from the class path so the network and update settings are read
		// before checking.
		InputStream is = this.getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(is);
		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer integer) {
				// 1 starts the engine; any other value finishes the activity.
				if (integer == 1) {
					initEngine();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored, so returning from settings always reruns the check, which
		// may show the dialog again if still offline.
		switch(requestCode){
			case AR_CHECK_UPDATE:
				checkApkUpdate(this);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isLoad){
			mPlugin.game_plugin_onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad){
			mPlugin.game_plugin_onResume();
		}
	}

	public void initKochava() {
		Log.i("mosida", "initKochava");

		// The listener parses the raw attribution JSON and logs it; a missing attribution key
		// yields "" and is logged under the non-false branch.
		Tracker.Configuration configuration = new Tracker.Configuration(getApplicationContext())
				// Kochava App GUID
				.setAppGuid("YOUR_KOCHAVA_APP_GUID")
				.setAttributionUpdateListener(new AttributionUpdateListener() {
					@Override
					public void onAttributionUpdated(final String attributionRaw) {
						try {
							final JSONObject attributionObject = new JSONObject(attributionRaw);
							String attribution = attributionObject.optString("attribution"/* key */, "");
							// Only the exact string "false" takes this branch.
							if ("false".equals(attribution)) {
								Log.i("mosida", "attribution is false");
								String info = attributionObject.toString();
								Log.i("mosida", "" + info);
							} else {
								Log.i("mosida", "attribution is true");
								attributionObject.optString("network_id");
								String info = attributionObject.toString();
								Log.i("mosida", "" + info);
							}
						} catch (JSONException e){
							e.printStackTrace();
						}
					}
				})
				;
		Tracker.configure(configuration);


		Log.i("mosida", "initKochava is configure");


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy is forwarded only when the engine was built.
		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // All keys, Back included, get the default Activity handling.
        return super.onKeyDown(keyCode,event);
    } 

}
