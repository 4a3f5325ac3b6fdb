/*
 * Checks ChannelUtils.ShowNotification, which takes all fields as one JSON string, against the
 * alarm and notification shadows. A later request with the same requestCode must replace the
 * earlier alarm, and a request without pTitle must schedule nothing. A fired alarm must post the
 * notification under requestCode with a tap action that opens MainActivity.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private static String json(int requestCode, boolean daily) {
        return "{\"pAppName\":\"Game\",\"pTitle\":\"Come back\",\"pContent\":\"Your coins wait\",\"requestCode\":" + requestCode
                + ",\"pDelaySecond\":60,\"pIsDailyLoop\":" + daily + "}";
    }

    private static ShadowAlarmManager alarms() {
        // Starting MainActivity runs OkApplication.init, which AndroidNotificator needs for its
        // context.
        AlarmManager alarmManager = (AlarmManager) Harness.start().get().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarmManager);
    }

    @Test
    public void schedulesOncePerRequestCode() {
        ShadowAlarmManager alarms = alarms();
        long before = System.currentTimeMillis();
        ChannelUtils.ShowNotification(json(7, false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The trigger lies between now-before and now-after the call plus 60000 ms, the 60-second
        // delay.
        assertTrue(alarm.triggerAtTime >= before + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        assertEquals(0, alarm.interval);

        ChannelUtils.ShowNotification(json(7, true));
        // The same requestCode 7 replaces the alarm, so there is still one, now repeating daily.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);

        ChannelUtils.ShowNotification(json(8, false).replace("\"pTitle\"", "\"title\""));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void theDueAlarmPostsTheNotification() throws Exception {
        ShadowAlarmManager alarms = alarms();
        ChannelUtils.ShowNotification(json(9, false));
        // Fires the alarm's broadcast by hand; idling the main looper delivers it to Receiver.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(9);
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your coins wait", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
