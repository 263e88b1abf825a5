/*
 * Checks the Getui push receiver end to end. Each payload is handed to DemoIntentService as bytes,
 * and the test waits for a notification with its title. It then fires that notification's
 * PendingIntent and inspects the activity Intent it starts. pageType 1, 3 and 2 lead to car
 * detail, auction car detail and pricing detail, each carrying ids from data; the last is also
 * started to see that it requests its detail. Text that is not JSON and a payload with no pageType
 * must post nothing.
 */
package com.pritebex.mobile.site.widget;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.home.auction.AuctionCarDetailActivity;
import com.pritebex.mobile.site.myself.pricing_cat.PricingCatDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Getui push receiver: a pass-through message posts a notification whose tap opens the screen for its pageType. */
public class DemoIntentServiceTest extends AppTestCase {

    @Test
    public void pushOpensTheScreenOfItsPageType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("{\"title\":\"您关注的车辆即将开拍\",\"content\":\"大众 帕萨特 2016款 10:30 开拍\",\"pageType\":\"1\",\"data\":{\"auctId\":\"A20190301001\"}}");
        Notification shown = waitForNotification("您关注的车辆即将开拍");
        assertEquals("您关注的车辆即将开拍", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("大众 帕萨特 2016款 10:30 开拍", shown.extras.getString(Notification.EXTRA_TEXT));
        // high_system is the channel the service is expected to post on.
        assertEquals("high_system", shown.getChannelId());
        Intent open = tap(app, shown.contentIntent);
        assertEquals(CarDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("A20190301001", open.getStringExtra("auctId"));
        // The payload has no entrance, so 0102 must be added by the service for this route.
        assertEquals("0102", open.getStringExtra("entrance"));

        push("{\"title\":\"专场开始\",\"content\":\"3号车开拍\",\"pageType\":\"3\",\"data\":{\"carNo\":3,\"entiAuctId\":\"E88\"}}");
        open = tap(app, waitForNotification("专场开始").contentIntent);
        assertEquals(AuctionCarDetailActivity.class.getName(), open.getComponent().getClassName());
        // carNo is a JSON number and must arrive as an int extra; as a string extra, getIntExtra
        // would return the default 0.
        assertEquals(3, open.getIntExtra("carNo", 0));
        assertEquals("E88", open.getStringExtra("entiAuctId"));

        push("{\"title\":\"估价完成\",\"content\":\"订单已估价\",\"pageType\":\"2\",\"data\":{\"orderId\":\"PC-2\"}}");
        open = tap(app, waitForNotification("估价完成").contentIntent);
        assertEquals(PricingCatDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is started from that very Intent to prove orderId reaches its detail
        // request.
        Robolectric.buildActivity(PricingCatDetailActivity.class, open).setup();
        assertEquals("PC-2", waitForRequest("app/priceCat!detail.do").get("orderId"));

        int shownCount = notifications().size(); // a message in the same second replaces the last (same id)
        push("not json");
        push("{\"title\":\"缺少页面类型\",\"content\":\"x\"}");
        // No notification is expected, so there is nothing to poll for; the sleep gives the
        // service's worker thread time to act.
        Thread.sleep(300);
        assertEquals(shownCount, notifications().size()); // neither posts anything
    }

    /** Hands the payload to the service as the Getui SDK does (its stand-in reads the extra on the worker thread). */
    private static void push(String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemoIntentService.class)
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes());
        // onStartCommand receives flags 0 and start id 1.
        Robolectric.buildService(DemoIntentService.class, intent).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static Notification waitForNotification(final String title) {
        // The one-element array lets the anonymous Condition hand the match back out.
        final Notification[] shown = new Notification[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // All notifications are scanned, so the last one with the title wins.
                for (Notification n : notifications()) {
                    if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                        shown[0] = n;
                    }
                }
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    private static Intent tap(Application app, PendingIntent contentIntent) throws Exception {
        // The PendingIntent runs in-process, so the activity it starts is queued on the
        // application's shadow; null means it started nothing.
        contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }
}
