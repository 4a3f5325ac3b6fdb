// Stand-in for the LayaAir engine's bridge back to the game's scripts: there is no script here, so
// each reply is logged.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", "CallBackToJS " + cls.getSimpleName() + "." + method + " " + value);
    }
}
