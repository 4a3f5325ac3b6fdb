/*
 * Checks the ChannelUtils ad calls after SDK init by reading what they log: replies to the scripts
 * under ExportJavaFunction and tracked events under Adjust. A rewarded video must pay exactly once
 * per show, log ENTER and PASS events plus revenue, and be ready for another show. An interstitial
 * must show when ready and still be ready afterwards.
 */
package demo;

import static demo.Harness.logs;
import static demo.Harness.replies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvotec.sdk.LanvotecApplication;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The shared prefix of the ad events; each assertion appends the placement, ad type, stage and
     * the fixed country and amount fields.
     */
    private static final String AD_EVENT = "trackEvent token=active_event_token params={eventdata=type=AD&name=";

    @Test
    public void rewardedVideoPaysOnceAndReloads() throws Exception {
        Harness.startInited();
        ChannelUtils.ShowRewardVideoAd("");
        String reward = "CallBackToJS ChannelUtils.ShowRewardVideoAd {\"errCode\":0}";
        assertEquals(1, Collections.frequency(replies(), reward));
        List<String> adjust = logs("Adjust");
        assertTrue(adjust.contains(AD_EVENT + "reward_placement&adt=RewardedVideo&value=ENTER&cn=US&scr=0&am=0.01&ads=0}"));
        assertTrue(adjust.contains(AD_EVENT + "reward_placement&adt=RewardedVideo&value=PASS&cn=US&scr=0&am=0.01&ads=0}"));
        // The revenue event carries a sixteen-digit order id, so it is matched by pattern.
        assertTrue(adjust.stream().anyMatch(m -> m.matches("trackEvent token=active_event_token params=\\{} revenue=0.01 USD orderId=\\d{16}")));

        ChannelUtils.RewardAdIsReady("");
        assertEquals("CallBackToJS ChannelUtils.RewardAdIsReady {\"type\":true}", replies().get(replies().size() - 1));
        ChannelUtils.ShowRewardVideoAd("");
        assertEquals(2, Collections.frequency(replies(), reward));
    }

    @Test
    public void interstitialShowsWhenReady() throws Exception {
        Harness.startInited();
        ChannelUtils.InterstitialIsReady("");
        assertEquals("CallBackToJS ChannelUtils.InterstitialIsReady {\"type\":true}", replies().get(replies().size() - 1));
        ChannelUtils.ShowInterstitialAd("");
        assertTrue(logs("Lanvotec").contains("onInterstitialAdShow"));
        assertTrue(logs("Adjust").contains(AD_EVENT + "interstitial_placement&adt=Interstitial&value=PASS&cn=US&scr=0&am=0.01&ads=0}"));
        assertTrue(LanvotecApplication.InterstitialIsReady());
    }
}
