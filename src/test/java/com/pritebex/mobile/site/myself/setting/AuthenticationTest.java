/*
 * Runs the real-name steps: both ID card photos, a photo of the user, then confirming the name and
 * ID number. A failed-check screen is covered too. takePhoto() stands in for the camera. It
 * answers the CameraActivity request with a small file written to the path the screen asked for,
 * returns the upload request the screen then sends, and waits for the loading dialog to close.
 * Each step's screen is reached through next() from the one before, and the later checks read
 * values that the stub replies put into the screens.
 */
package com.pritebex.mobile.site.myself.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gamerole.orcameralib.CameraActivity;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep1Activity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep2Activity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep3Activity;
import com.pritebex.mobile.site.myself.setting.information.TakeSelfPicActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name check: ID card both sides → own photo → confirm name and ID number. */
public class AuthenticationTest extends AppTestCase {

    /** Taps the view, "takes" the photo the camera screen was asked for, and returns the upload sent. */
    private static Map<String, String> takePhoto(Activity screen, int view, String contentType, String path, String answer) throws IOException {
        // Resetting first means waitForRequest(path) cannot match an earlier upload to the same
        // path, such as the front upload before the back one. A null answer leaves StubServer's
        // reply as it is.
        StubServer.reset();
        if (answer != null) {
            StubServer.answer(path, answer);
        }
        tap(screen.findViewById(view));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera request must target CameraActivity and name the expected side or kind in
        // contentType.
        assertEquals(contentType, camera.intent.getStringExtra("contentType"));
        File photo = new File(camera.intent.getStringExtra("outputFilePath"));
        // The screen chooses the output path, and its folder may not exist yet, so it is created
        // before writing.
        photo.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        // RESULT_OK with an empty Intent is enough. The screen reads the photo from the path it
        // chose itself.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Map<String, String> sent = waitForRequest(path);
        // Waiting for BaseActivity.loading to hide lets the upload reply be fully handled before
        // the caller taps again.
        waitFor(() -> !BaseActivity.loading.isShowing());
        return sent;
    }

    @Test
    public void passesThreeSteps() throws IOException {
        String ticket = login();
        final AuthenticationStep1Activity one = Robolectric.buildActivity(AuthenticationStep1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthenticationStep1Activity.class)).setup().get();
        // A front whose ID number was not read in full is refused.
        takePhoto(one, R.id.iv_id_card_front, "IDCardFront", "app/memAccountInfo!uploadIdCardImg.do",
                "{\"result\":\"true\",\"object\":{\"frontPicUrl\":\"f.jpg\",\"name\":\"张伟\",\"IDNumber\":\"32050819900307153\",\"address\":\"\"}}");
        assertEquals("图片拍摄不清，请重新拍摄", ShadowToast.getTextOfLatestToast());
        tap(one.findViewById(R.id.tv_confirm));
        // After a refused front, confirming still asks for the front photo.
        assertEquals("请上传正确的身份证人像面照片", ShadowToast.getTextOfLatestToast());

        Map<String, String> sent = takePhoto(one, R.id.iv_id_card_front, "IDCardFront", "app/memAccountInfo!uploadIdCardImg.do", null);
        assertTrue(sent.get("frontPic").endsWith("ID_CARD_FRONT.jpg"));
        assertEquals(ticket, sent.get("ticket"));
        // A good front upload sets isIDCardFrontUp. Confirming then asks for the back photo.
        assertTrue(one.isIDCardFrontUp);
        tap(one.findViewById(R.id.tv_confirm));
        assertEquals("请上传正确的身份证国徽面照片", ShadowToast.getTextOfLatestToast());
        sent = takePhoto(one, R.id.iv_id_card_back, "IDCardBack", "app/memAccountInfo!uploadIdCardImg.do", null);
        assertTrue(sent.get("backPic").endsWith("ID_CARD_BACK.jpg"));
        tap(one.findViewById(R.id.tv_confirm));
        TakeSelfPicActivity self = next(one, TakeSelfPicActivity.class);

        tap(self.findViewById(R.id.tv_confirm));
        assertEquals("请上传本人正面照片", ShadowToast.getTextOfLatestToast());
        sent = takePhoto(self, R.id.iv_user_face, "general", "app/memAccountInfo!uploadHandPic.do", null);
        assertTrue(sent.get("handPic").endsWith("USER_FACE.jpg"));
        // The face upload also sends the front photo address taken from the earlier upload reply.
        assertEquals("http://127.0.0.1/stub-pics/id-front.jpg", sent.get("frontPicUrl"));
        tap(self.findViewById(R.id.tv_confirm));
        final AuthenticationStep2Activity two = next(self, AuthenticationStep2Activity.class);
        // The account name arrives from a request on opening step 2. The real name and ID number
        // fields are read after it shows.
        waitFor(() -> text(two, R.id.tv_user_name).equals("zhangwei88"));
        assertEquals("张伟", text(two, R.id.et_user_real_name));
        assertEquals(View.GONE, two.findViewById(R.id.ll_customer).getVisibility());
        EditText idCard = (EditText) two.findViewById(R.id.et_user_id_card);
        assertEquals("320508199003071538", idCard.getText().toString());
        // The number differs from the read one only in its last character, and it is refused with
        // a toast before any request.
        idCard.setText("320508199003071539");
        tap(two.findViewById(R.id.tv_confirm));
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        idCard.setText("320508199003071538");
        tap(two.findViewById(R.id.tv_confirm));
        sent = waitForRequest("app/memAccountInfo!certificationAuditPass.do");
        assertEquals("320508199003071538", sent.get("mbMember.idcard"));
        assertEquals("张伟", sent.get("mbMember.realName"));
        // Province 32 and city 3205 match the first two and first four digits of the ID number
        // sent.
        assertEquals("32", sent.get("mbMember.provincesId"));
        assertEquals("3205", sent.get("mbMember.cityId"));
        waitFor(() -> "实名认证成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    /** A photo that does not match goes to manual review; a failed review shows its data and offers a retry. */
    @Test
    public void manualReviewAndFailedReview() {
        login();
        Intent manual = new Intent(RuntimeEnvironment.getApplication(), AuthenticationStep2Activity.class)
                .putExtra("IDCardRealName", "张伟").putExtra("IDCardNum", "320508199003071538").putExtra("isCustomer", true);
        // With isCustomer true, step 2 shows the customer block and its button submits for a
        // manual check, sending updateBasicInfo instead.
        final AuthenticationStep2Activity two = Robolectric.buildActivity(AuthenticationStep2Activity.class, manual).setup().get();
        assertEquals(View.VISIBLE, two.findViewById(R.id.ll_customer).getVisibility());
        assertEquals("提交人工审核", text(two, R.id.tv_confirm));
        waitFor(() -> text(two, R.id.tv_staffBPhone).equals("400-000-0000"));
        tap(two.findViewById(R.id.tv_confirm));
        assertEquals("320508199003071538", waitForRequest("app/memAccountInfo!updateBasicInfo.do").get("mbMember.idcard"));

        Intent failed = new Intent(RuntimeEnvironment.getApplication(), AuthenticationStep3Activity.class).putExtra("state", "A603");
        // With state A603 the screen shows the failed state and loads the member's data.
        // Confirming goes back to step 1.
        final AuthenticationStep3Activity three = Robolectric.buildActivity(AuthenticationStep3Activity.class, failed).setup().get();
        assertEquals("审核失败", text(three, R.id.tv_authenticationState));
        waitFor(() -> text(three, R.id.tv_user_real_name).equals("张伟"));
        tap(three.findViewById(R.id.tv_confirm));
        next(three, AuthenticationStep1Activity.class);
        three.finish();
        // Finishing after the retry leaves result code 200 on step 3.
        assertEquals(200, shadowOf(three).getResultCode());
        assertFalse(text(three, R.id.tv_user_id_card).isEmpty());
    }
}
