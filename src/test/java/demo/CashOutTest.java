/*
 * Checks LanvotecApplication.CashOut's eligibility checks and COActivity's answer rule. A refusal
 * opens COConfirmActivity with the reason and keeps no listener. A pass opens COActivity with the
 * amount and the player's counts and stores the listener, which the screen answers exactly once:
 * true on the button, false on back.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvotec.sdk.CashOutData;
import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.ui.COActivity;
import com.lanvotec.sdk.ui.COConfirmActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CashOutTest {
    private final List<Boolean> answers = new ArrayList<>();
    private final LanvotecApplication.OnLanvotecCashoutListener listener = answers::add;

    /**
     * The content root holds the layout built by setContent: child 0 is the text and child 1 the
     * button.
     */
    private static ViewGroup screen(ActivityController<?> controller) {
        return (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void checksGoldThenDaysThenWatchBeforeTheScreen() {
        LanvotecApplication.mCashoutListener = null;
        MainActivity activity = Harness.start().get();
        CashOutData tier = new CashOutData();
        tier.gold = 1000;
        tier.days = 3;
        tier.watch = 5;
        String[] refusals = {"You need 1000 coins to cash out", "You need to login 3 days to cashout",
                "You need to watch 4/5 double rewards video to cashout"};
        // Each player row misses exactly one requirement of the 1000/3/5 tier, in the order gold,
        // days, watch, so the refusal names only that shortfall; the watch message shows 4/5 from
        // the player's 4.
        int[][] players = {{999, 3, 5}, {1000, 2, 5}, {1000, 3, 4}};
        for (int i = 0; i < 3; i++) {
            LanvotecApplication.CashOut(activity, tier, players[i][0], players[i][1], players[i][2], 10, listener);
            Intent failure = shadowOf(activity).getNextStartedActivity();
            assertEquals(COConfirmActivity.class.getName(), failure.getComponent().getClassName());
            assertEquals(refusals[i], failure.getStringExtra("content"));
            // A refusal must leave no pending listener, because COActivity answers whatever
            // mCashoutListener holds.
            assertNull(LanvotecApplication.mCashoutListener);
            ActivityController<COConfirmActivity> confirm = Robolectric.buildActivity(COConfirmActivity.class, failure).setup();
            assertEquals(refusals[i], ((TextView) screen(confirm).getChildAt(0)).getText().toString());
            screen(confirm).getChildAt(1).performClick();
            assertTrue(confirm.get().isFinishing());
        }

        // Exceeding every requirement (1200, 4, 6) passes, and the extras carry the player's
        // counts rather than the tier's.
        LanvotecApplication.CashOut(activity, tier, 1200, 4, 6, 10, listener);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(COActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(10, open.getDoubleExtra("amount", 0), 0);
        assertEquals(1200, open.getIntExtra("gold", 0));
        assertEquals(4, open.getIntExtra("days", 0));
        assertEquals(6, open.getIntExtra("watch", 0));
        assertSame(listener, LanvotecApplication.mCashoutListener);
        // Cleared by hand because no screen is built here to answer it, and the static field would
        // otherwise carry over into the next test.
        LanvotecApplication.mCashoutListener = null;
    }

    @Test
    public void theScreenAnswersItsListenerOnce() {
        LanvotecApplication.mCashoutListener = null;
        MainActivity activity = Harness.start().get();
        CashOutData tier = new CashOutData();
        // An empty tier has every requirement at zero, so zero counts pass and COActivity opens.
        LanvotecApplication.CashOut(activity, tier, 0, 0, 0, 10, listener);
        ActivityController<COActivity> screen = Robolectric.buildActivity(COActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        screen(screen).getChildAt(1).performClick();
        // Destroying the screen after the click must add no false answer, because the click
        // already took and cleared the listener.
        screen.destroy();
        assertEquals(List.of(true), answers);
        assertNull(LanvotecApplication.mCashoutListener);

        LanvotecApplication.CashOut(activity, tier, 0, 0, 0, 10, listener);
        screen = Robolectric.buildActivity(COActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Back finishes the screen without the button, so onDestroy answers false.
        screen.get().onBackPressed();
        screen.destroy();
        assertEquals(List.of(true, false), answers);
        assertNull(LanvotecApplication.mCashoutListener);

        // The script-side entry point also reaches COActivity.
        ChannelUtils.CashOut();
        assertEquals(COActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
