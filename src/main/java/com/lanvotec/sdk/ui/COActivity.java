package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvotec.sdk.LanvotecApplication;

/**
 * The cash-out screen. Extras: amount (the minimum), and gold, days and watch when the checks ran.
 * Cashing out answers the pending LanvotecApplication.mCashoutListener true; leaving the screen
 * another way answers it false. Either way it is cleared.
 */
public class COActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder("Cash out from $" + intent.getDoubleExtra("amount", 0));
        if (intent.hasExtra("gold"))
        {
            text.append("\nCoins: ").append(intent.getIntExtra("gold", 0));
            text.append("\nDays logged in: ").append(intent.getIntExtra("days", 0));
            text.append("\nVideos watched: ").append(intent.getIntExtra("watch", 0));
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        Button button = new Button(this);
        button.setText("Cash out");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(textView);
        layout.addView(button);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        answer(false);
    }

    private static void answer(boolean r)
    {
        LanvotecApplication.OnLanvotecCashoutListener listener = LanvotecApplication.mCashoutListener;
        LanvotecApplication.mCashoutListener = null;
        if (listener != null) listener.onLanvotecCashout(r);
    }
}
