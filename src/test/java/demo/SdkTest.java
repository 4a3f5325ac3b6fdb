/*
 * Checks the SDK links between MainActivity, LanvotecApplication and ChannelUtils through log tags
 * and SdkServer. Init must copy the organic attribution into ChannelUtils, set the channel and
 * ready both ad types. initGameEnv must reply with that attribution as JSON. Level and custom
 * events must reach Adjust and the server, and ad clicks must use their own token. Pausing must
 * send the foreground time, and GetGoldCashOut must cache tiers only after a good reply.
 */
package demo;

import static demo.Harness.logs;
import static demo.Harness.replies;
import static demo.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.lanvotec.sdk.CashOutData;
import com.lanvotec.sdk.LanvotecApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Test
    public void initHandsTheAttributionToChannelUtils() throws Exception {
        Harness.startInited();
        assertEquals(Adjust.getAttribution().adid, ChannelUtils.adid);
        assertEquals("Organic", ChannelUtils.network);
        assertTrue(ChannelUtils.is_organic);
        assertEquals("0", ChannelUtils.adgroup);
        assertEquals("0", ChannelUtils.creative);
        assertTrue(logs("TopOn").contains("setChannel Organic"));
        assertTrue(LanvotecApplication.RewardAdIsReady() && LanvotecApplication.InterstitialIsReady());
        assertEquals("", LanvotecApplication.get_meta_data(RuntimeEnvironment.getApplication(), "topon_banner"));
    }

    @Test
    public void initGameEnvRepliesWithTheAttribution() throws Exception {
        Harness.startInited();
        ChannelUtils.initGameEnv("");
        // Reply 0 is the first ExportJavaFunction line; its JSON starts at the first '{'.
        String reply = replies().get(0);
        assertTrue(reply.startsWith("CallBackToJS ChannelUtils.initGameEnv "));
        JSONObject env = new JSONObject(reply.substring(reply.indexOf('{')));
        assertEquals(ChannelUtils.adid, env.getString("adid"));
        assertEquals("Organic", env.getString("network"));
        assertTrue(env.getBoolean("is_organic"));
    }

    @Test
    public void levelAndCustomEventsReachAdjustAndTheServer() throws Exception {
        Harness.startInited();
        SdkServer.start();
        try {
            ChannelUtils.LevelEvent("enter");
            ChannelUtils.LevelEvent("pass");
            ChannelUtils.LevelEvent("fail");
            ChannelUtils.LevelEvent("shop");
            String event = "token=active_event_token params={eventdata=type=";
            // The four events are the last four Adjust lines. The known stages become upper-cased
            // LEVEL values, while "shop" becomes a CUSTOM event that carries the raw word.
            assertEquals(List.of("trackEvent " + event + "LEVEL&name=1-1&value=ENTER}", "trackEvent " + event + "LEVEL&name=1-1&value=PASS}",
                    "trackEvent " + event + "LEVEL&name=1-1&value=FAIL}", "trackEvent " + event + "CUSTOM&name=1-1&value=shop}"),
                    logs("Adjust").subList(logs("Adjust").size() - 4, logs("Adjust").size()));
            // The server post runs on a worker thread, so the test waits for SdkServer to log it
            // instead of checking at once.
            waitFor(() -> logs("SdkServer").stream().anyMatch(m -> m.contains("value=ENTER")));
            String arrived = logs("SdkServer").stream().filter(m -> m.contains("value=ENTER")).findFirst().get();
            // The server gets the attribution fields along with the event; only the text before
            // random is compared.
            assertTrue(arrived, arrived.startsWith("event {act=event, app_name=demo.game, adid=" + ChannelUtils.adid
                    + ", network_name=Organic, adgroup_name=0, creative_name=0, activity_kind=event, eventdata=type=LEVEL&name=1-1&value=ENTER, random="));
        } finally {
            SdkServer.stop();
        }
    }

    @Test
    public void adClickGoesToAdjustUnderItsToken() {
        Harness.start();
        LanvotecApplication.EventAdvClick();
        LanvotecApplication.EventAdvClick("banner");
        List<String> adjust = logs("Adjust");
        // The overload with no argument sends an empty eventdata.
        assertEquals("trackEvent token=adv_event_token params={eventdata=}", adjust.get(adjust.size() - 2));
        assertEquals("trackEvent token=adv_event_token params={eventdata=banner}", adjust.get(adjust.size() - 1));
    }

    @Test
    public void pausingAfterASecondSendsTheForegroundTime() throws Exception {
        ActivityController<MainActivity> controller = Harness.start();
        // One second in the foreground makes the logged active value at least 1.
        Thread.sleep(1000);
        controller.pause();
        String last = logs("Adjust").get(logs("Adjust").size() - 1);
        assertTrue(last, last.matches("trackEvent token=active_event_token params=\\{eventdata=active=[1-9]\\d*}"));
    }

    @Test
    public void cashOutTiersAreCachedOnlyOnSuccess() throws Exception {
        Harness.start();
        List<List<CashOutData>> answers = new ArrayList<>();
        // With SdkServer down the request fails, and the listener gets an empty list.
        LanvotecApplication.GetGoldCashOut(answers::add);
        waitFor(() -> answers.size() == 1);
        assertTrue(answers.get(0).isEmpty());

        SdkServer.start();
        try {
            LanvotecApplication.GetGoldCashOut(answers::add);
            waitFor(() -> answers.size() == 2);
        } finally {
            SdkServer.stop();
        }
        // With the server up, the reply gives three tiers; the first needs 100000 coins, 1 day and
        // 5 videos.
        assertEquals(3, answers.get(1).size());
        CashOutData first = answers.get(1).get(0);
        assertEquals(100000, first.gold);
        assertEquals(1, first.days);
        assertEquals(5, first.watch);
        assertTrue(logs("SdkServer").contains("getdata {act=currency, package=demo.game}"));

        // After a success, the next call answers at once with the same cached list object and
        // makes no request.
        LanvotecApplication.GetGoldCashOut(answers::add);
        assertSame(answers.get(1), answers.get(2));

        // Clears the private static cache by reflection so that the next call goes to the server
        // again.
        Field cache = LanvotecApplication.class.getDeclaredField("listCashOutData");
        cache.setAccessible(true);
        cache.set(null, null);
        SdkServer.start();
        try {
            // A body that is not JSON, from a reachable server, still gives an empty list.
            SdkServer.answer("/getdata.html", "<html>Service Unavailable</html>");
            LanvotecApplication.GetGoldCashOut(answers::add);
            waitFor(() -> answers.size() == 4);
        } finally {
            SdkServer.stop();
        }
        assertTrue(answers.get(3).isEmpty());
    }
}
