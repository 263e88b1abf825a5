/*
 * Exercises ChoiceIdentityActivity as it is opened after registration. The picked member type is
 * saved to the server. A saved type finishes the screen and leads to ChoiceCarAcTypeActivity,
 * whose dialog saves the picked vehicle types. The second test shows the screen can't be left
 * without a saved type.
 */
package com.pritebex.mobile.site.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChoiceIdentityTest extends AppTestCase {

    /**
     * The Intent carries no extras; these tests expect the after-registration behaviour with a
     * close icon hidden and back ignored.
     */
    private ChoiceIdentityActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceIdentityActivity.class);
        return Robolectric.buildActivity(ChoiceIdentityActivity.class, intent).setup().get();
    }

    /** After registering: the member type goes to the server, then the vehicle types picked in the dialog. */
    @Test
    public void savesMemberTypeThenVehicleTypes() {
        String ticket = login();
        final ChoiceIdentityActivity identity = open();
        ((RadioButton) identity.findViewById(R.id.rb_identity_1302)).setChecked(true);
        ((RadioButton) identity.findViewById(R.id.rb_identity_1303)).setChecked(true); // the other group
        // Checking a button in the other group clears this one, so only one member type can be
        // chosen across both groups.
        assertFalse(((RadioButton) identity.findViewById(R.id.rb_identity_1302)).isChecked());
        identity.findViewById(R.id.cv_confirm).performClick();
        Map<String, String> sent = waitForRequest("appNotIntercept/bidCoreApp!updateMemberType.do");
        // The last checked button decides the memberType sent. The ticket that login() returned
        // rides along.
        assertEquals("1303", sent.get("memberType"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return identity.isFinishing();
            }
        });
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Saving the identity starts the vehicle-type screen, which opens its own dialog at once.
        final ChoiceCarAcTypeActivity acType = next(identity, ChoiceCarAcTypeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请选择车辆类型", text(dialog.getWindow().getDecorView(), R.id.tv_tx_base_dialog_title));
        RecyclerView types = (RecyclerView) dialog.findViewById(R.id.rv_ac_type);
        assertEquals(6, types.getAdapter().getItemCount()); // 不限 + 5 types of brand.json
        row(types, 1).findViewById(R.id.ll_item).performClick(); // 泡水车 A01
        row(types, 3).findViewById(R.id.ll_item).performClick(); // 碰撞车 A03
        dialog.findViewById(R.id.btn_tx_base_dialog_positive).performClick();
        sent = waitForRequest("app/myAttention!saveAccType.do");
        // The picks are sent as a JSON array in the order they were tapped, with each picked code
        // under "cityId".
        assertEquals("[{\"al2Id\":\"2\",\"cityId\":\"A01\"},{\"al2Id\":\"2\",\"cityId\":\"A03\"}]", sent.get("alChooseAcType"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return acType.isFinishing();
            }
        });
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opened after registration it can't be left without a type: no close icon, back ignored, a refusal keeps it open. */
    @Test
    public void refusesLeavingWithoutSavedType() {
        login();
        final ChoiceIdentityActivity identity = open();
        // The close icon is hidden, so there is no way out but saving.
        assertEquals(View.GONE, identity.findViewById(R.id.iv_close).getVisibility());
        // true means the activity consumed the back key instead of closing.
        assertTrue(identity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        identity.findViewById(R.id.cv_confirm).performClick();
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("appNotIntercept/bidCoreApp!updateMemberType.do"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this frame

        // The next update request gets a failure reply with the server's message.
        StubServer.answer("appNotIntercept/bidCoreApp!updateMemberType.do", "{\"result\":\"false\",\"message\":\"会员状态异常\"}");
        ((RadioButton) identity.findViewById(R.id.rb_identity_1315)).setChecked(true);
        identity.findViewById(R.id.cv_confirm).performClick();
        assertEquals("1315", waitForRequest("appNotIntercept/bidCoreApp!updateMemberType.do").get("memberType"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "会员状态异常".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused save keeps the screen open and starts nothing, so the member stays until a
        // type is saved.
        assertFalse(identity.isFinishing());
        assertNull(shadowOf(identity).getNextStartedActivity());
    }
}
