/*
 * Checks MainActivity's start, its lifecycle forwarding and its network gate, through the
 * LayaEngine log and shadows. Start must leave a full-screen untitled window with the splash over
 * the engine view. Pause and resume must reach the engine. Offline, the update check must offer
 * settings or quit, and a RESULT_OK from that check must build the engine again.
 */
package demo;

import static demo.Harness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The first child of the content root is the view MainActivity set as content; it is replaced
     * when the engine restarts.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startShowsTheEngineUnderTheSplash() {
        MainActivity activity = Harness.start().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(logs("mosida").contains("attribution is false"));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(content(activity) != null);
        String init = logs("LayaEngine").get(0);
        // The first LayaEngine line is the init call; its text carries the plugin argument, the
        // localize flag, the game URL and the proxy class.
        assertTrue(init, init.startsWith("game_plugin_init(3)") && init.contains("localize=true")
                && init.contains("gameUrl=http://stand.alone.version/index.js") && init.contains("proxy=demo.RuntimeProxy"));
    }

    @Test
    public void lifecycleReachesTheEngine() {
        // setup already resumes once, so resume() after pause() gives two onResume lines, and
        // destroy() gives one onDestory line.
        Harness.start().pause().resume().destroy();
        assertEquals(1, Collections.frequency(logs("LayaEngine"), "onPause"));
        assertEquals(2, Collections.frequency(logs("LayaEngine"), "onResume"));
        assertEquals(1, Collections.frequency(logs("LayaEngine"), "onDestory"));
    }

    @Test
    public void offlineAsksForTheNetworkSettings() {
        MainActivity activity = Harness.start().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With m_bCheckNetwork off, isOpenNetwork reports true even though no network is active.
        config.GetInstance().m_bCheckNetwork = false;
        assertTrue(activity.isOpenNetwork(activity));

        // With no active network, checkApkUpdate shows a dialog with a positive and a negative
        // choice.
        activity.checkApkUpdate(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive choice opens wireless settings for a result under AR_CHECK_UPDATE and keeps
        // the activity alive, so that onActivityResult can start again.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(activity.isFinishing());

        activity.checkApkUpdate(activity);
        // The negative choice finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckOnlineStartsTheEngineAgain() {
        MainActivity activity = Harness.start().get();
        View first = content(activity);
        // Acts as a return from settings; the content view must be a new one, and init must be
        // logged twice.
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, Activity.RESULT_OK, null);
        assertNotSame(first, content(activity));
        assertEquals(2, logs("LayaEngine").stream().filter(m -> m.startsWith("game_plugin_init")).count());
    }
}
