// Stand-in for the LayaAir engine: it runs no script, keeps what the host gives it, logs each call
// and shows one plain view in a solid colour.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "LayaEngine";
    private final Context mContext;
    private IPluginRuntimeProxy mProxy;
    private final Map<String, String> mOptions = new HashMap<>();
    private View mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int version) {
        // Options are only logged here; the real engine uses them to load and run the game's
        // scripts.
        Log.i(TAG, "game_plugin_init(" + version + ") options=" + mOptions + " proxy=" + mProxy);
        mView = new View(mContext);
        mView.setBackgroundColor(Color.rgb(20, 90, 160));
    }

    @Override
    public View game_plugin_get_view() {
        Log.i(TAG, "game_plugin_get_view");
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "onDestory");
    }
}
