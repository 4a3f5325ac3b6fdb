package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A full-screen dialog over the game while it loads; the picture is a plain placeholder colour.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(240, 170, 40));
        setContentView(view);
    }

    public void showSplash() {
        show();
    }
}
