package demo;

import android.app.Activity;

/**
 * The game's scripts reach the main activity through here.
 */
public class JSBridge {
    public static Activity mMainActivity = null;
}
