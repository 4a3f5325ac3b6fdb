/*
 * Starts the app for a manual session instead of asserting anything. It starts SdkServer, launches
 * the app, waits for init and both ad types, then calls each ChannelUtils method named in the
 * calls property, printing log output and every activity a call started. SdkServer stops in
 * finally even when a call throws.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanvotec.sdk.LanvotecApplication;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * The start, not a test: launches the manifest's launcher activity under Robolectric with the SDK
 * server stand-in up, waits for the SDK init, then makes the bridge calls of -Dcalls="Method arg;..."
 * as the engine's scripts do. Surefire's default names leave it out: mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Sending the log to stdout is what shows each call's replies and events.
        ShadowLog.stream = System.out;
        SdkServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(main, intent).setup();
            Harness.waitFor(() -> !ChannelUtils.adid.isEmpty()
                    && LanvotecApplication.RewardAdIsReady() && LanvotecApplication.InterstitialIsReady());
            for (String call : System.getProperty("calls", "").split(";")) {
                // Splits at the first space only, so "LevelEvent enter" gives the name LevelEvent
                // and the argument "enter"; an argument may contain spaces, as JSON does.
                String[] parts = call.trim().split(" ", 2);
                // Empty entries, from a missing property or a trailing ';', are skipped.
                if (parts[0].isEmpty()) {
                    continue;
                }
                System.out.println("> ChannelUtils." + call.trim());
                for (Method method : ChannelUtils.class.getMethods()) {
                    // Every method with that name is invoked; one that takes a parameter gets the
                    // argument, or "" when none was given.
                    if (method.getName().equals(parts[0])) {
                        method.invoke(null, method.getParameterCount() == 0 ? new Object[0]
                                : new Object[] {parts.length > 1 ? parts[1] : ""});
                    }
                }
                // 25 idles 40 ms apart, about one second, let replies from worker threads reach
                // the main looper before the next call.
                for (int i = 0; i < 25; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(40);
                }
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    System.out.println("> started " + started.getComponent().getClassName() + " " + started.getExtras());
                }
            }
        } finally {
            SdkServer.stop();
        }
    }
}
