/*
 * Covers the launcher's first-run path: the privacy consent dialogs, the version check against the
 * stub server, then MainActivity, the ad, an update prompt or a background data fetch. The consent
 * dialogs are separate activities started for a result, so answer() builds each one from the
 * splash's started Intent, clicks a button and feeds the result code back into the splash. Each
 * test's outcome is set up beforehand through the version check's stubbed JSON reply. Looper
 * idling advances Robolectric's clock, so delayed work and countdowns can be checked without real
 * waits.
 */
package com.pritebex.mobile.site.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: privacy consent on first launch, the version check, then the ad or MainActivity. */
public class SplashActivityTest extends AppTestCase {
    /**
     * One endpoint answers both the app version and the brand-data version; each test stubs it
     * before launching the splash.
     */
    private static final String VERSION = "appNotIntercept/main!queryVersionNew.do";

    /** Disagreeing shows the disagree dialog; "查看协议" shows the policy again, "退出应用" closes the app unasked. */
    @Test
    public void disagreeingShowsTheDisagreeDialogAndCanLeave() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The first launch must open the consent dialog for a result before anything else happens.
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyDialog.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(100, ask.requestCode);

        // Disagreeing does not close the app; it chains to a second dialog that offers to show the
        // policy again.
        answer(splash, ask, R.id.btn_privacy_negative, "不同意");
        ask = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyDisagreeDialog.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(300, ask.requestCode);
        answer(splash, ask, R.id.btn_privacy_positive, "查看协议");
        ask = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyPolicyDialog.class.getName(), ask.intent.getComponent().getClassName());

        answer(splash, ask, R.id.btn_privacy_negative, "不同意");
        // The second time round, the disagree dialog's negative button, labelled "退出应用", finishes
        // the splash itself.
        answer(splash, shadow.getNextStartedActivityForResult(), R.id.btn_privacy_negative, "退出应用");
        assertTrue(splash.isFinishing());
        // Five idle seconds let any delayed work run, so the checks below prove that leaving never
        // reaches the version check or another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(StubServer.lastRequest(VERSION));
        assertNull(shadow.getNextStartedActivity());
    }

    /** Agreeing sets the app up, asks the server for the version and goes on to MainActivity; the next launch asks no more and shows the server's ad. */
    @Test
    public void agreeingChecksTheVersionThenShowsMainOrTheAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash, shadowOf(splash).getNextStartedActivityForResult(), R.id.btn_privacy_positive, "同意");

        Map<String, String> sent = waitForRequest(VERSION);
        assertEquals("txApp", sent.get("name"));
        assertEquals("androidApp", sent.get("type"));
        assertEquals("", sent.get("ticket"));
        // Agreeing writes brand.json under the BaseData external files directory and registers
        // both notification channels before the app moves on.
        assertTrue(new File(splash.getExternalFilesDir("BaseData"), "brand.json").isFile());
        NotificationManager nm = (NotificationManager) splash.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("TxCar_append"));
        assertNotNull(nm.getNotificationChannel("high_system"));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // For the second launch the stubbed reply carries no newer app version, but its object1
        // holds a launch picture on the stub server and a link for it.
        StubServer.answer(VERSION, "{\"result\":\"true\",\"object\":{\"appVersion\":{\"versionCode\":1,\"patchId\":\"\"},"
                + "\"brandVersion\":{\"versionCode\":1},\"object1\":null},\"object1\":{\"downloadUrl\":\""
                + System.getProperty("site.location") + "ad/launch.png\",\"changeLog\":\"https://h5.example/act\"}}");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent toAd = next(splash); // not the privacy dialog again
        assertEquals(AdActivity.class.getName(), toAd.getComponent().getClassName());
        // Each launch asks for the version once, so two requests in total show the second launch
        // checked again without asking for consent.
        assertEquals(2, StubServer.requests(VERSION).size());

        AdActivity ad = Robolectric.buildActivity(AdActivity.class, toAd).setup().get();
        // Idling 1.5 s of simulated time lets the skip countdown tick before its label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("跳过 3s", text(ad, R.id.tv_jump_ad));
        ad.findViewById(R.id.iv_ad).performClick();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The ad's link travels as the jumpBeanUrl extra of the MainActivity start, so the link is
        // followed once the main screen is up.
        assertEquals("https://h5.example/act", toMain.getStringExtra("jumpBeanUrl"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("the countdown starts no second MainActivity", shadowOf(ad).getNextStartedActivity());
    }

    /** A server versionCode above the app's asks for the update: "立即更新" downloads the APK and opens the installer. */
    @Test
    public void newerServerVersionAsksForTheUpdate() {
        // versionCode 2 in appVersion is above the app's own, which is what triggers the update
        // dialog; its version and changeLog fill the dialog's title and message.
        StubServer.answer(VERSION, "{\"result\":\"true\",\"object\":{\"appVersion\":{\"version\":\"2.0\",\"versionCode\":2,"
                + "\"changeLog\":\"修复已知问题\",\"downloadUrl\":\"" + System.getProperty("site.location") + "apk/site.apk\"},"
                + "\"brandVersion\":{\"versionCode\":1}},\"object1\":null}");
        // Any body will do for the APK, since the test only checks that the download is requested
        // and the installer is opened.
        StubServer.answer("apk/site.apk", "PK-not-really-an-apk");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answer(splash, shadowOf(splash).getNextStartedActivityForResult(), R.id.btn_privacy_positive, "同意");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0", shadowOf(ask).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(ask).getMessage().toString());
        // The dialog cannot be dismissed with back, so the only way on is one of its buttons.
        assertFalse(shadowOf(ask).isCancelable());

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequest("apk/site.apk");
        // After the download the splash opens the file with ACTION_VIEW and the package-archive
        // MIME type, then finishes.
        Intent install = next(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(splash.isFinishing());
    }

    /** A newer brand/city data version on the server makes the app fetch that file; the pickers then read the new data. */
    @Test
    public void newerBrandDataIsDownloaded() {
        String url = System.getProperty("site.location") + "data/brand-2.json";
        StubServer.answer(VERSION, "{\"result\":\"true\",\"object\":{\"appVersion\":{\"versionCode\":1},"
                + "\"brandVersion\":{\"versionCode\":2,\"downloadUrl\":\"" + url + "\"}},\"object1\":null}");
        StubServer.answer("data/brand-2.json", "{\"versionCode\":2,\"brandList\":[{\"text\":\"红旗\",\"value\":\"88\",\"children\":[]},"
                + "{\"text\":\"长城\",\"value\":\"89\",\"children\":[]}]}");
        Context app = RuntimeEnvironment.getApplication();
        // Storing this value under the key "shoujitengxin.apkapkVersion" is what lets this launch
        // skip the consent dialog, as the existing note says.
        CommentMethod.setObjectToShare(app, 1, "shoujitengxin.apkapkVersion"); // agreed on an earlier launch
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The fetch is started as a service once the version reply arrives, so the test
                // waits for a service start rather than an activity.
                return shadowOf((Application) app).peekNextStartedService() != null;
            }
        });
        Intent fetch = shadowOf((Application) app).getNextStartedService();
        assertEquals(DownLoadBrandDataService.class.getName(), fetch.getComponent().getClassName());
        assertEquals(url, fetch.getStringExtra("downLoadUrl"));
        // The stored data code is still 1 here: the splash only starts the service, and the data
        // changes only once the service runs.
        assertEquals(1, CommentMethod.getBrandAndCityDataCode());

        // Creating the service and calling startCommand with flags 0 and start id 1 runs the
        // download that the splash asked for.
        Robolectric.buildService(DownLoadBrandDataService.class, fetch).create().startCommand(0, 1);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The new code comes from the downloaded file's versionCode, and the brand list is
                // read from that same file.
                return CommentMethod.getBrandAndCityDataCode() == 2;
            }
        });
        assertEquals("红旗", CommentMethod.getBrandList().get(0).getText());
    }

    /** Starts the dialog activity the way the Intent asks, clicks the button showing label, hands its result back. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult ask, int button, String label) {
        // Robolectric records a start-for-result in both queues; taking it from the plain queue
        // too means later reads of that queue begin after the dialog.
        assertEquals(ask.intent, shadowOf(caller).getNextStartedActivity()); // the same start, in the plain queue
        // Only two dialog types are expected, told apart by the class name's suffix; any other
        // component would be built as PrivacyPolicyDialog.
        Class<? extends Activity> type = ask.intent.getComponent().getClassName().endsWith("DisagreeDialog")
                ? PrivacyPolicyDisagreeDialog.class : PrivacyPolicyDialog.class;
        Activity dialog = Robolectric.buildActivity(type, ask.intent).setup().get();
        // Checking the button's label first makes sure the click lands on the button that was
        // meant, since the same ids carry different labels on the two dialogs.
        assertEquals(label, text(dialog, button));
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog's result code is handed to the splash with no data Intent, and that is what
        // moves the splash to its next step.
        shadowOf(caller).receiveResult(ask.intent, shadowOf(dialog).getResultCode(), null);
    }
}
