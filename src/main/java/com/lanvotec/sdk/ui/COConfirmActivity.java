/*
 * Lays out the plain message screens of the cash-out flow. onCreate reads the title and content
 * extras and passes the text to setContent with an OK button that finishes the activity.
 * COActivity calls the same setContent with its own text and button action, so both screens share
 * one layout.
 */
package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message screen. Extras: title, content, and btntype 1: one button that closes it.
 */
public class COConfirmActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setContent(this, getIntent().getStringExtra("content"), "OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The cash-out screens' content: the text above one button.
     */
    static void setContent(Activity activity, CharSequence text, String word, View.OnClickListener onClick)
    {
        TextView textView = new TextView(activity);
        textView.setText(text);
        Button button = new Button(activity);
        button.setText(word);
        button.setOnClickListener(onClick);
        // The order of addView fixes the child indexes: the text is child 0 and the button child
        // 1, which the cash-out tests look up.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(textView);
        layout.addView(button);
        activity.setContentView(layout);
    }
}
