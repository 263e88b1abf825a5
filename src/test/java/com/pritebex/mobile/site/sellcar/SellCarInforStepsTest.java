/*
 * Robolectric tests walk a car through the three publish steps against StubServer and add a photo
 * on step three. Step one opens with acOrderId and tradeId extras, loads a draft and refuses a VIN
 * that is not 17 characters. Step two loads procedure data, refuses a start bid that is not a
 * multiple of 100, then sends steps one and two together in one addBidCar request. Step three
 * loads pictures under the trade id the server answered and releases the car, and results are
 * delivered back down the chain until step one finishes with code 200.
 */
package com.pritebex.mobile.site.sellcar;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.sellcar.activity.SellCarInforOneActivity;
import com.pritebex.mobile.site.sellcar.activity.SellCarInforThreeActivity;
import com.pritebex.mobile.site.sellcar.activity.SellCarInforTwoActivity;
import com.pritebex.mobile.site.widget.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a car in three steps, opened with the Intent MyPublishActivity's "edit" builds. */
public class SellCarInforStepsTest extends AppTestCase {

    @Test
    public void publishesACarInThreeSteps() {
        String ticket = login();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SellCarInforOneActivity.class);
        edit.putExtra("acOrderId", "A100");
        edit.putExtra("tradeId", "T200");
        SellCarInforOneActivity one = Robolectric.buildActivity(SellCarInforOneActivity.class, edit).setup().get();

        // Step 1: basic data, filled in from the saved draft.
        Map<String, String> init = waitForRequest("app/sellCar!initBasicInfo1.do");
        // The draft is looked up by both ids passed as extras.
        assertEquals(ticket, init.get("ticket"));
        assertEquals("A100", init.get("acOrderId"));
        assertEquals("T200", init.get("tradeId"));
        // Waiting for the brand text shows the draft answer is on screen before the dates are
        // read.
        waitFor(() -> text(one, R.id.tv_brand).equals("大众 速腾 2015款 1.6L"));
        assertEquals("2015-03-02", text(one, R.id.tv_date));
        assertEquals("2024-05-06", text(one, R.id.tv_chuxiandate));
        // A VIN of other than 17 characters is refused.
        EditText vin = one.findViewById(R.id.tv_vin);
        // This VIN has 16 characters, one short; the one set below has 17.
        vin.setText("LSVAB4180E212345");
        tap(one.findViewById(R.id.tv_comfirm));
        assertEquals("VIN码必须为17位", ShadowToast.getTextOfLatestToast());
        // A null next activity shows step two was not started after the refusal.
        assertNull(shadowOf(one).getNextStartedActivity());
        vin.setText("LSVAB4180E2123456");
        tap(one.findViewById(R.id.tv_comfirm));
        SellCarInforTwoActivity two = next(one, SellCarInforTwoActivity.class);

        // Step 2: procedures and prices; the first two steps are sent together.
        assertEquals("T200", waitForRequest("app/sellCar!initProcedureInfo1.do").get("tradeId"));
        waitFor(() -> text(two, R.id.et_qijingjia).equals("5000"));
        assertEquals("13800138000", text(two, R.id.et_tuijianren));
        EditText startBid = two.findViewById(R.id.et_qijingjia);
        // 5050 is refused because 5050 mod 100 = 50; 5000, the loaded value, is then accepted.
        startBid.setText("5050");
        tap(two.findViewById(R.id.tv_comfirm));
        assertEquals("起竞价必须为100的整数倍", ShadowToast.getTextOfLatestToast());
        startBid.setText("5000");
        tap(two.findViewById(R.id.tv_comfirm));
        Map<String, String> sent = waitForRequest("app/sellCar!addBidCar.do");
        // Exactly one addBidCar request, so the refused 5050 sent nothing.
        assertEquals(1, StubServer.requests("app/sellCar!addBidCar.do").size());
        assertEquals("A100", sent.get("form.acOrderId"));
        assertEquals("T200", sent.get("form.tradeId"));
        // Values from step one, such as the VIN and registration date, and from step two, such as
        // startBid and recoPhone, travel in one form.
        assertEquals("14", sent.get("form.modelId"));
        assertEquals("LSVAB4180E2123456", sent.get("form.VIN"));
        assertEquals("京A12345", sent.get("form.licensePlate"));
        assertEquals("110100", sent.get("form.localCity"));
        assertEquals("2", sent.get("form.acType"));
        assertEquals("2015-03-02", sent.get("form.initialRegistration"));
        assertEquals("2", sent.get("form.usesNature"));
        assertEquals("30", sent.get("form.transDay"));
        assertEquals("7", sent.get("form.waitDay"));
        assertEquals("2000", sent.get("form.transMargin"));
        assertEquals("5000", sent.get("form.startBid"));
        assertEquals("8000", sent.get("form.keepPrice"));
        assertEquals("2", sent.get("form.carKey"));
        assertEquals("13800138000", sent.get("form.recoPhone"));
        SellCarInforThreeActivity three = next(two, SellCarInforThreeActivity.class);

        // Step 3: pictures (six or more) and release, under the trade the server answered.
        assertEquals("T201", waitForRequest("app/sellCar!initPicInfo.do").get("tradeId"));
        waitFor(() -> three.findViewById(R.id.tv_comfirm).isEnabled());
        tap(three.findViewById(R.id.tv_comfirm));
        assertEquals("T201", waitForRequest("app/sellCar!releaseCar.do").get("tradeId"));
        waitFor(three::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Results go back in reverse order, three to two and then two to one, after which step one
        // finishes with 200.
        deliver(two, three);
        deliver(one, two);
        assertTrue(one.isFinishing());
        assertEquals(200, shadowOf(one).getResultCode());
    }

    /** Step 3's add tile opens the picker; the picked photo is uploaded under the trade and joins the grid. */
    @Test
    public void addsAPhotoOnStepThree() throws IOException {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellCarInforThreeActivity.class).putExtra("tradeId", "T201");
        SellCarInforThreeActivity three = Robolectric.buildActivity(SellCarInforThreeActivity.class, intent).setup().get();
        GridView grid = (GridView) three.findViewById(R.id.gv_img);
        waitFor(() -> grid.getAdapter().getCount() == 7); // six photos and the add tile
        // Position 6 is the add tile after the six photos; no view is passed, only the position.
        grid.performItemClick(null, 6, 0);
        ShadowActivity.IntentForResult pick = shadowOf(three).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // An empty file is created so the path handed to the screen exists on disk.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/car.jpg");
        photo.getParentFile().mkdirs();
        photo.createNewFile();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // select_result is the key the picker's result carries; RESULT_OK with one path leads to
        // the upload.
        shadowOf(three).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Map<String, String> sent = waitForRequest("app/sellCar!uploadImage.do");
        assertEquals("T201", sent.get("tradeId"));
        // Only the file name, car.jpg, is sent as pic, not its full path.
        assertEquals("car.jpg", sent.get("pic"));
        // The grid grows from 7 to 8 cells once the upload is answered.
        waitFor(() -> grid.getAdapter().getCount() == 8);
    }
}
