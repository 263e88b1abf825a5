/*
 * Robolectric tests for signing the handover receipt. AgreementActivity loads
 * getConfirmationList.do for an orderId and shows its tabs; the second fragment's tv_next leads to
 * SignAgreementActivity. That form refuses to submit until a signature from
 * AgreementSignNameActivity has been delivered back and the promise box is checked. Submitting
 * goes through an alert dialog, posts saveConfirmation.do and then starts the success screen. A
 * new intent reloads the list for the new orderId.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.buycarinformation.activity.AgreementActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.AgreementSignNameActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.SignAgreementActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.SignAgreementSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signing the handover receipt: the document tab, the form, a drawn signature, the upload. */
public class SignAgreementTest extends AppTestCase {

    /** Draws a stroke across a signature pad (LinePathView). */
    static void draw(View pad) {
        // All four events share the down time t and are 20 ms apart. The stroke goes from (10,10)
        // through (60,40) to (120,30) and lifts there.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 120, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 120, 30, 0));
    }

    @Test
    public void signHandoverReceiptWithDrawnSignature() {
        String ticket = login();
        final AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("orderId", "OR101")).setup().get();
        // The list request carries the ticket that login returned.
        assertEquals(ticket, waitForRequest("app/myBuyCar!getConfirmationList.do").get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The tab fragments are added after the list loads; index 1 is the handover tab.
                return agreement.getSupportFragmentManager().getFragments().size() >= 2;
            }
        });
        Fragment handover = agreement.getSupportFragmentManager().getFragments().get(1);
        View sign = handover.getView().findViewById(R.id.tv_next);
        assertEquals(View.VISIBLE, sign.getVisibility());
        tap(sign);
        final SignAgreementActivity form = next(agreement, SignAgreementActivity.class);
        // The form loads through initConfirmation.do and fills the phone field from its answer.
        waitForRequest("app/myBuyCar!initConfirmation.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "13800138000".equals(text(form, R.id.et_phone));
            }
        });

        // refused: nothing signed yet
        tap(form.findViewById(R.id.tv_confirm));
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.iv_sign));
        AgreementSignNameActivity pad = next(form, AgreementSignNameActivity.class);
        tap(pad.findViewById(R.id.tv_save));
        // Saving an empty pad is refused with a toast, so a stroke is drawn before the second
        // save.
        assertEquals("您没有签名", ShadowToast.getTextOfLatestToast());
        draw(pad.findViewById(R.id.pathView));
        tap(pad.findViewById(R.id.tv_save));
        // deliver hands the pad's result back to the form, so the signature counts there.
        deliver(form, pad);

        tap(form.findViewById(R.id.tv_confirm));
        // With a signature in place, the form next asks for the promise checkbox.
        assertEquals("请勾选承诺", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.cb_promise));
        tap(form.findViewById(R.id.tv_confirm));
        // The submit goes through a confirmation AlertDialog; its positive button sends the save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> p = waitForRequest("app/myBuyCar!saveConfirmation.do");
        assertEquals("OR101", p.get("orderId"));
        // The signature goes as autographPic, with the member's id card and synPicid under
        // signForm.
        assertEquals("ls.png", p.get("autographPic"));
        assertEquals("11010519491231002X", p.get("signForm.memberIdCard"));
        assertEquals("P301", p.get("signForm.synPicid"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The success screen starts only after the save answer arrives, so the test waits
                // for a started activity.
                return shadowOf(form).peekNextStartedActivity() != null;
            }
        });
        next(form, SignAgreementSuccessActivity.class);
    }

    /** Relaunched with another order, the screen loads that order. */
    @Test
    public void newIntentLoadsItsOrder() {
        login();
        ActivityController<AgreementActivity> agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("orderId", "OR101")).setup();
        waitForRequest("app/myBuyCar!getConfirmationList.do");
        // newIntent relaunches the same activity with OR102, which must send a second list request
        // for that order.
        agreement.newIntent(new Intent().putExtra("orderId", "OR102"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.requests("app/myBuyCar!getConfirmationList.do").size() == 2;
            }
        });
        assertEquals("OR102", StubServer.lastRequest("app/myBuyCar!getConfirmationList.do").get("orderId"));
    }
}
