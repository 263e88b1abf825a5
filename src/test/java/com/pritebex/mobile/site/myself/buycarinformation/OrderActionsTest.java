/*
 * Exercises the actions on a purchase order beyond the status tabs: the bargaining screen with its
 * form checks, picture upload and delete, the car tracking list, and the delay-transfer
 * application with its date picker and required photos. A picked picture is fed in by answering
 * the screen's for-result request with the URI of an empty file in its cache directory. Canned
 * answers set before a screen opens shape what it shows, and the stub server's recorded requests
 * show what it sent.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.BargainingActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.CarTrackInforActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/** The order row's other actions: bargain over the price, track the car, apply to delay the transfer. */
public class OrderActionsTest extends AppTestCase {

    @Test
    public void bargain() {
        login();
        // pickUpRow yields an order row whose context is the purchase screen, which then starts
        // the bargaining screen.
        View row = PickUpTest.pickUpRow();
        tap(row.findViewById(R.id.iv_chekuanyijiao));
        final BargainingActivity bargain = next((MyBuyCarActivity) row.getContext(), BargainingActivity.class);
        assertEquals("OR101", waitForRequest("app/myBuyCar!initCarPrice.do").get("orderId"));
        final RecyclerView photos = (RecyclerView) bargain.findViewById(R.id.rv_img);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return photos.getAdapter().getItemCount() == 3; // two pictures and the "add" cell
            }
        });
        // The price is checked before the reason, each with its own toast.
        tap(bargain.findViewById(R.id.tv_comfirm));
        assertEquals("协商后车款不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bargain.findViewById(R.id.et_pirce)).setText("7.5");
        tap(bargain.findViewById(R.id.tv_comfirm));
        assertEquals("降价原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bargain.findViewById(R.id.et_shuoming)).setText("车门有划痕");
        tap(bargain.findViewById(R.id.tv_comfirm));
        // The price goes out exactly as typed, 7.5.
        Map<String, String> p = waitForRequest("app/myBuyCar!saveMbBargain1.do");
        assertEquals("OR101", p.get("form.orderId"));
        assertEquals("7.5", p.get("form.arrangePrice"));
        assertEquals("车门有划痕", p.get("form.reason"));
    }

    /** A picture added on the bargaining screen can be deleted again, by its own picture id. */
    @Test
    public void bargainDeletesAnAddedPicture() throws IOException {
        login();
        // A canned answer with two pictures, so the add cell sits at position 2.
        StubServer.answer("app/myBuyCar!initCarPrice.do", "{\"result\":\"true\",\"message\":\"\",\"object\":["
                + "{\"pictureId\":\"PIC1\",\"acOrderId\":\"OR101\",\"origPicture\":\"http://127.0.0.1:1/a.png\"},"
                + "{\"pictureId\":\"PIC2\",\"acOrderId\":\"OR101\",\"origPicture\":\"http://127.0.0.1:1/b.png\"}]}");
        View row = PickUpTest.pickUpRow();
        tap(row.findViewById(R.id.iv_chekuanyijiao));
        final BargainingActivity bargain = next((MyBuyCarActivity) row.getContext(), BargainingActivity.class);
        final RecyclerView photos = (RecyclerView) bargain.findViewById(R.id.rv_img);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return photos.getAdapter().getItemCount() == 3;
            }
        });
        // Set before picking so the upload's answer names the new picture PIC3.
        StubServer.answer("app/myBuyCar!uploadimg.do", "{\"result\":\"true\",\"message\":\"\",\"object\":[{\"pictureId\":\"PIC3\","
                + "\"acOrderId\":\"OR101\",\"origPicture\":\"http://127.0.0.1:1/c.png\"}]}");
        // Position 2 is the add cell; tapping it starts a picker for a result.
        tap(row(photos, 2).findViewById(R.id.iv_grid_image));
        ShadowActivity.IntentForResult pick = shadowOf(bargain).getNextStartedActivityForResult();
        File photo = new File(bargain.getCacheDir(), "bargain.jpg");
        // An empty file in the cache directory is enough to be returned as the picked picture's
        // URI.
        new FileOutputStream(photo).close();
        shadowOf(bargain).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "图片上传成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(4, photos.getAdapter().getItemCount()); // three pictures and the "add" cell
        // The adapter already counts four, but its views appear only after layout, so each poll
        // advances the main looper 20 ms until four children exist.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return photos.getChildCount() == 4;
            }
        });
        // Child 2 is now the new picture, with the add cell moved to index 3; its delete sends its
        // own picture id, PIC3.
        tap(photos.getChildAt(2).findViewById(R.id.iv_grid_image_del));
        assertEquals("PIC3", waitForRequest("app/myBuyCar!deleteCarPricePic.do").get("pictureId"));
    }

    @Test
    public void trackCar() {
        login();
        MyBuyCarActivity host = Robolectric.buildActivity(MyBuyCarActivity.class).setup().get();
        waitForRequest("app/myBuyCar!getOrdersUnConfirm.do");
        tap(MyBuyCarTest.firstRow(host, 0).findViewById(R.id.tv_chelianggenzong));
        CarTrackInforActivity track = next(host, CarTrackInforActivity.class);
        assertEquals("A201", waitForRequest("app/center!getCarTrackInfo.do").get("auctId"));
        final ListView list = (ListView) track.findViewById(R.id.lv_car_track);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The adapter is null until the answer has been shown, so it is checked before its
                // count.
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("车辆已到达北京仓库", text(first, R.id.tv_content));
        assertEquals("2024-05-02 09:30:00", text(first, R.id.tv_time));
    }

    @Test
    public void applyToDelayTransferWithPhotos() throws IOException {
        login();
        // The screen takes its order from the SellCar extra; orderId and auctId are echoed back in
        // the upload request.
        SellCar car = new SellCar();
        car.setOrderId("OR101");
        car.setAuctId("A201");
        ApplyDelayActivity delay = Robolectric.buildActivity(ApplyDelayActivity.class,
                new Intent().putExtra("SellCar", car)).setup().get();
        tap(delay.findViewById(R.id.tv_comfirm));
        assertEquals("请选择预计过户时间", ShadowToast.getTextOfLatestToast());
        tap(delay.findViewById(R.id.tv_transfer_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 shows as 6; the shown text pads the day to
        // two digits but not the month.
        picker.updateDate(2024, 5, 8);
        picker.onClick(picker, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("2024-6-08", text(delay, R.id.tv_transfer_time));
        ((EditText) delay.findViewById(R.id.et_other)).setText("车主出差");

        RecyclerView photos = (RecyclerView) delay.findViewById(R.id.rv_img);
        // Four pictures are picked through the last adapter cell, the add cell; before the fourth,
        // confirm is tried once more to show that three are refused.
        for (int i = 0; i < 4; i++) {
            if (i == 3) {
                tap(delay.findViewById(R.id.tv_comfirm));
                assertEquals("请至少上传4张图片", ShadowToast.getTextOfLatestToast());
            }
            tap(row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.iv_grid_image));
            ShadowActivity.IntentForResult pick = shadowOf(delay).getNextStartedActivityForResult();
            File photo = new File(delay.getCacheDir(), "delay" + i + ".jpg");
            new FileOutputStream(photo).close();
            shadowOf(delay).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Picking alone uploads nothing; the request waits for confirm.
        assertNull(StubServer.lastRequest("app/transferDelay!uploadImage5239.do"));
        tap(delay.findViewById(R.id.tv_comfirm));
        Map<String, String> p = waitForRequest("app/transferDelay!uploadImage5239.do");
        assertEquals("OR101", p.get("orderId"));
        assertEquals("A201", p.get("auctId"));
        // descript joins the typed reason, a fixed label and the chosen date text with no
        // separators.
        assertEquals("车主出差预计过户时间2024-6-08", p.get("descript"));
        // pic lists the file names comma-separated, in picking order.
        assertEquals("delay0.jpg,delay1.jpg,delay2.jpg,delay3.jpg", p.get("pic"));
    }
}
