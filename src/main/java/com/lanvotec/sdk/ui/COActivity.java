package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        COConfirmActivity.setContent(this, text, "Cash out", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) answer(false);
    }

    private static void answer(boolean r)
    {
        LanvotecApplication.OnLanvotecCashoutListener listener = LanvotecApplication.mCashoutListener;
        LanvotecApplication.mCashoutListener = null;
        if (listener != null) listener.onLanvotecCashout(r);
    }
}
