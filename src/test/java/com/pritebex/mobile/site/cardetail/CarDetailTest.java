/*
 * Drives CarDetailActivity under Robolectric. openDetail starts it for an auction id and waits
 * until the activity's car field is filled. js then plays the page's script by invoking methods on
 * the WebView's "jsObj" bridge. Each test checks the dialogs, toasts, started screens and
 * stub-server requests that follow. Tests that need a logged-in member call login() before
 * openDetail. Both helpers are public static so other test classes drive the detail page the same
 * way.
 */
package com.pritebex.mobile.site.cardetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.common.ShareWeChatPopWindow;
import com.pritebex.mobile.site.extra.CarDetailImgGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarDetailTest extends AppTestCase {

    /** Opens the detail of auctId as a car row does (extra "auctId") and waits for the car data. */
    public static CarDetailActivity openDetail(String auctId) {
        // The Intent carries only the "auctId" extra, so the activity sees nothing else a real
        // caller might add.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class);
        intent.putExtra("auctId", auctId);
        // setup() runs the whole create/start/resume sequence, so the activity is visible and its
        // requests have been issued when this returns.
        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, intent).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                try {
                    java.lang.reflect.Field car = CarDetailActivity.class.getDeclaredField("car");
                    car.setAccessible(true);
                    // Non-null means the car data has arrived; until then the detail page cannot
                    // answer bridge calls that rely on it.
                    return car.get(detail) != null;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        });
        return detail;
    }

    /** Calls a method of the "jsObj" bridge the way the page's script does. */
    public static void js(android.app.Activity activity, int webViewId, String method, String json) {
        // The shadow returns whatever object the activity registered under "jsObj". If nothing is
        // registered, bridge is null and the next line fails with a NullPointerException.
        Object bridge = shadowOf((WebView) activity.findViewById(webViewId)).getJavascriptInterface("jsObj");
        try {
            // getMethod finds only public methods taking one String, which is the shape every
            // bridge call here uses. setAccessible lets invoke work even when the bridge's class
            // itself is not public.
            Method m = bridge.getClass().getMethod(method, String.class);
            m.setAccessible(true);
            // The call runs synchronously on the test thread, so the dialog or screen it opens can
            // be inspected on the next line. An exception thrown inside the bridge arrives as
            // InvocationTargetException, which is a ReflectiveOperationException, and also fails
            // the test.
            m.invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void opensTheDetailPageOfAnAuction() {
        login();
        CarDetailActivity detail = openDetail("A100");
        assertEquals("A100", StubServer.lastRequest("appNotIntercept/bidCoreApp!getWeiShareContent.do").get("auctId"));
        String url = shadowOf((WebView) detail.findViewById(R.id.my_webview)).getLastLoadedUrl();
        // endsWith ignores the server base, so only the path and query order matter. The ticket,
        // auctId and the fixed platform and entrance values must appear exactly in this order.
        assertTrue(url, url.endsWith("appNotIntercept/bidCoreApp.do?ticket=test-ticket&auctId=A100&platform=android&entrance=0101"));
    }

    @Test
    public void placesASealedBid() {
        login();
        CarDetailActivity detail = openDetail("A100");
        // The JSON supplies every figure the bid dialog calculates with: startBid for the floor,
        // serFee, rate with minValue and maxValue for the commission, and otherFee.
        js(detail, R.id.my_webview, "addDarkPrice", "{\"auctId\":\"A100\",\"info\":{\"r\":\"0\",\"a\":\"yes\"},\"startBid\":\"10000\","
                + "\"getcarFee\":\"0\",\"redEnvelope\":\"有1张可用红包\",\"otherFee\":200,\"serFee\":1500,\"rate\":0.03,\"minValue\":800,"
                + "\"maxValue\":3000,\"isFixedPlatformFee\":\"0102\",\"silverVipNum\":\"5\",\"maxPrice\":\"12000\"}");
        // The bridge call opened the bid dialog synchronously, so the latest dialog is that one.
        Dialog bid = ShadowDialog.getLatestDialog();
        EditText price = (EditText) bid.findViewById(R.id.et_price);
        // refused amounts: not a multiple of 100, below the car's start price (10000)
        price.setText("12350");
        tap(bid.findViewById(R.id.tv_comfirm));
        assertEquals("暗标价格必须为100的整数倍", ShadowToast.getTextOfLatestToast());
        price.setText("9900");
        tap(bid.findViewById(R.id.tv_comfirm));
        assertEquals("暗标价格不低于10000元", ShadowToast.getTextOfLatestToast());
        // 12300 + service fee 1500 + commission 800 (3% = 369, raised to the minimum) + other fee 200
        price.setText("12300");
        // The sum follows the typed text without a tap. The commission of 800 stays under maxValue
        // 3000, so the cap plays no part here.
        assertEquals("¥14800.0", text(bid.getWindow().getDecorView(), R.id.tv_sum));
        tap(bid.findViewById(R.id.tv_comfirm));
        // waitForRequest hands back the form fields of the request sent to that path.
        Map<String, String> sent = waitForRequest("appNotIntercept/bidCoreApp!addDarkPrice.do");
        assertEquals("12300", sent.get("form.price"));
        assertEquals("A100", sent.get("form.auctId"));
        // The success dialog replaces the bid dialog only after the server answers, so the test
        // polls until the latest dialog has a total-price view.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog().findViewById(R.id.tv_total_price) != null;
            }
        });
        View success = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("¥14800.0", text(success, R.id.tv_total_price));
        // The same total, 14800, must also be written out in words.
        assertEquals("人民币：壹万肆仟捌佰元整", text(success, R.id.tv_total_price_chinese));
    }

    /** The amount filter lets cents through: "12300.5" is refused like any amount that is no multiple of 100. */
    @Test
    public void refusesASealedBidWithCents() {
        login();
        CarDetailActivity detail = openDetail("A100");
        js(detail, R.id.my_webview, "addDarkPrice", "{\"auctId\":\"A100\",\"info\":{\"r\":\"0\",\"a\":\"yes\"},\"startBid\":\"10000\","
                + "\"getcarFee\":\"0\",\"otherFee\":200,\"serFee\":1500,\"rate\":0.03,\"minValue\":800,\"maxValue\":3000,\"isFixedPlatformFee\":\"0102\"}");
        Dialog bid = ShadowDialog.getLatestDialog();
        ((EditText) bid.findViewById(R.id.et_price)).setText("12300.5");
        tap(bid.findViewById(R.id.tv_comfirm));
        assertEquals("暗标价格必须为100的整数倍", ShadowToast.getTextOfLatestToast());
        // No request at that path shows the refusal happens on the device, before anything is
        // sent.
        assertNull(StubServer.lastRequest("appNotIntercept/bidCoreApp!addDarkPrice.do"));
    }

    @Test
    public void opensThePhotoGallery() {
        // No login here: the gallery opens for a visitor as well.
        CarDetailActivity detail = openDetail("A100");
        js(detail, R.id.my_webview, "accPicturePlay", "{\"index\":\"1\"}");
        CarDetailImgGalleryActivity gallery = next(detail, CarDetailImgGalleryActivity.class);
        // The pager is the first child of the gallery container, not the container itself.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) gallery.findViewById(R.id.tx_scroll_gallery_view)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The index "1" from the script becomes the pager's starting page.
        assertEquals(1, pager.getCurrentItem());
        gallery.finish();
        // Finishing the gallery hands a result code and an "index" extra back to the detail page.
        assertEquals(300, shadowOf(gallery).getResultCode());
        assertEquals(2, shadowOf(gallery).getResultIntent().getIntExtra("index", 0));
    }

    @Test
    public void sharesACar() {
        CarDetailActivity detail = openDetail("A100");
        js(detail, R.id.my_webview, "shareCar", "{}");
        // Without the WeChat package installed, the bridge refuses with a toast and opens no share
        // sheet.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a PackageInfo under that package name in the shadow package manager is enough
        // for the same call to open the sheet.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        js(detail, R.id.my_webview, "shareCar", "{}");
        ShareWeChatPopWindow sheet = next(detail, ShareWeChatPopWindow.class);
        tap(sheet.findViewById(R.id.tv_wechat_friend));
        // The share outcome is posted to the main looper, so it must be run before the toast can
        // be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A successful share closes the sheet.
        assertTrue(sheet.isFinishing());
    }
}
