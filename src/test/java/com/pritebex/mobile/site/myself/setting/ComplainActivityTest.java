/*
 * Runs the complaint screen under Robolectric, in order, on one activity after login. The test
 * waits for the reasons, then checks that confirm refuses a missing reason and then a missing
 * description without sending anything. It adds one photo through the picker result, fills the
 * form, confirms, and checks the saved request field by field. Because every step acts on the same
 * activity, each toast checked is the latest one raised by the tap just before it.
 */
package com.pritebex.mobile.site.myself.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.setting.complain.ComplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaint centre: a reason and a description are required; a photo goes along. */
public class ComplainActivityTest extends AppTestCase {

    @Test
    public void filesAComplaintWithAPhoto() throws IOException {
        String ticket = login();
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)).setup().get();
        RecyclerView reasons = (RecyclerView) complain.findViewById(R.id.rv_complain);
        // The reason adapter fills from the server answer after setup, so reading row 1 before the
        // count reaches three would index an empty list.
        waitFor(() -> reasons.getAdapter().getItemCount() == 3);
        assertEquals("提车流程慢", text(row(reasons, 1), R.id.tv_reason_name));
        tap(complain.findViewById(R.id.tv_confirm));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        tap(row(reasons, 1).findViewById(R.id.ll_reason));
        tap(complain.findViewById(R.id.tv_confirm));
        assertEquals("请填写详细描述", ShadowToast.getTextOfLatestToast());
        // lastRequest gives null when the endpoint was never hit, so both refused taps must have
        // been handled on the device.
        assertNull(StubServer.lastRequest("app/memberComplaint!saveMbComplaint.do"));

        RecyclerView photos = (RecyclerView) complain.findViewById(R.id.rv_img);
        // Adding one picked photo must leave the grid with two items, as checked after the result
        // comes back.
        tap(row(photos, 0).findViewById(R.id.iv_grid_image)); // the "add" cell
        ShadowActivity.IntentForResult pick = shadowOf(complain).getNextStartedActivityForResult();
        File photo = new File(complain.getCacheDir(), "scratch.jpg");
        // An empty file is enough here: only its file name is checked, when it reaches the request
        // as pic.
        new FileOutputStream(photo).close();
        // The result goes back against the same intent the shadow recorded, so the activity's
        // result handling sees the request it started.
        shadowOf(complain).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, photos.getAdapter().getItemCount());

        ((EditText) complain.findViewById(R.id.et_content)).setText("提车等了三天没人联系");
        ((EditText) complain.findViewById(R.id.et_complain_name)).setText("张伟");
        ((EditText) complain.findViewById(R.id.et_complain_phone)).setText("13812345678");
        tap(complain.findViewById(R.id.tv_confirm));
        Map<String, String> sent = waitForRequest("app/memberComplaint!saveMbComplaint.do");
        assertEquals(ticket, sent.get("ticket"));
        assertEquals("提车流程慢", sent.get("type"));
        assertEquals("提车等了三天没人联系", sent.get("describe"));
        assertEquals("张伟", sent.get("name"));
        assertEquals("13812345678", sent.get("telphone"));
        assertEquals("scratch.jpg", sent.get("pic"));
        // The activity finishes on its own after the save answer, and the success toast is only
        // read once it has.
        waitFor(() -> complain.isFinishing());
        assertTrue("提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
