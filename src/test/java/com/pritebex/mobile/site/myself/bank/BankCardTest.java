/*
 * Tests the bank-card flow used by refunds: the card list, the two-step add form and the shared
 * province and city pickers. The first test opens the list with the extras the refund screen
 * passes, walks add step one, step two and the pickers, then reads the add request and step two's
 * result. The second opens step two alone and checks the order in which empty fields are refused.
 * pickArea drives the pickers and hands their results back innermost first.
 */
package com.pritebex.mobile.site.myself.bank;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.extra.ChoiceCityActivity;
import com.pritebex.mobile.site.extra.ChoiceProvinceActivity;
import com.pritebex.mobile.site.myself.recharge.bean.BankCardInfro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTestCase {

    /** Opened as RefundSteptwoActivity opens it: the list shows the server's cards; "+" adds a card with what was typed. */
    @Test
    public void listsCardsAndAddsTypedCard() {
        String ticket = login();
        BankCardInfro chosen = new BankCardInfro();
        chosen.setAccountId("3101");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class)
                .putExtra("bankcard", chosen).putExtra("from", "refund").putExtra("ifAddBankCard", "0101");
        BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, open).setup().get();
        Map<String, String> sent = waitForRequest("app/refund!getBankList.do");
        assertEquals(ticket, sent.get("ticket"));
        // The list request sends tab 2 alongside the ticket.
        assertEquals("2", sent.get("tab"));
        final ListView lv = (ListView) list.findViewById(R.id.lv_card);
        // The adapter fills only once the answer has arrived, so its count is polled.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter().getCount() == 2;
            }
        });
        // getView with no recycled view builds row 1 directly; its bank name joins area, bank and
        // branch the same way the add request's openBank does below.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("河北省 石家庄市中国建设银行石家庄裕华支行", text(row, R.id.tv_bank_name));
        assertEquals("6217000010098765432", text(row, R.id.tv_bank_card_num));
        assertEquals("张伟", text(lv.getAdapter().getView(0, null, lv), R.id.tv_bank_user));

        list.findViewById(R.id.iv_right).performClick();
        AddBankStepOneActivity one = next(list, AddBankStepOneActivity.class);
        assertEquals("添加银行卡", text(one, R.id.tv_title));
        ((EditText) one.findViewById(R.id.et_huming)).setText("张伟");
        assertFalse(one.findViewById(R.id.tv_comfirm).isEnabled()); // card number still empty
        ((EditText) one.findViewById(R.id.et_number)).setText("6228480010203040506");
        one.findViewById(R.id.tv_comfirm).performClick();
        AddBankStepTwoActivity two = next(one, AddBankStepTwoActivity.class);
        pickArea(two, 4, 2); // 江苏省 苏州市
        ((EditText) two.findViewById(R.id.et_total_address)).setText("中国农业银行");
        ((EditText) two.findViewById(R.id.et_address)).setText("苏州工业园区支行");
        two.findViewById(R.id.tv_comfirm).performClick();

        // Worked from the typed values: openBankBtm is the picked area, openBankTop the branch,
        // and openBank the area, bank name and branch run together.
        sent = waitForRequest("app/refund!addMemAccount.do");
        assertEquals("6228480010203040506", sent.get("bankAccount"));
        assertEquals("张伟", sent.get("accountName"));
        assertEquals("江苏省 苏州市", sent.get("openBankBtm"));
        assertEquals("苏州工业园区支行", sent.get("openBankTop"));
        assertEquals("江苏省 苏州市中国农业银行苏州工业园区支行", sent.get("openBank"));
        assertEquals("", sent.get("accountId"));
        assertEquals(ticket, sent.get("ticket"));
        // Step two finishes only after the answer, so the toast and result are read after
        // isFinishing turns true.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return two.isFinishing();
            }
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast()); // accountId "" is an add, not an edit
        // Step two sets result code 200 and puts the new card, id 3103 from the answer, in the
        // bankcard extra.
        assertEquals(200, shadowOf(two).getResultCode());
        BankCardInfro added = (BankCardInfro) shadowOf(two).getResultIntent().getSerializableExtra("bankcard");
        assertEquals("3103", added.getAccountId());
    }

    /** Step two refuses a missing area, then a missing bank name, then a missing branch, each without sending. */
    @Test
    public void stepTwoRefusesEmptyFields() {
        login();
        // Step two is opened directly with the extras step one would pass: holder, number, origin
        // and an empty accountId.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddBankStepTwoActivity.class)
                .putExtra("huming", "张伟").putExtra("num", "6228480010203040506").putExtra("from", "refund").putExtra("accountId", "");
        AddBankStepTwoActivity two = Robolectric.buildActivity(AddBankStepTwoActivity.class, open).setup().get();
        ((EditText) two.findViewById(R.id.et_total_address)).setText("中国农业银行");
        ((EditText) two.findViewById(R.id.et_address)).setText("苏州工业园区支行");
        // Bank name and branch are filled, so only the missing area can cause this refusal.
        two.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请选择省市", ShadowToast.getTextOfLatestToast());

        pickArea(two, 0, -1); // 北京市: a single city, returned at once
        assertEquals("北京市", text(two, R.id.tv_kaihuhang));
        ((EditText) two.findViewById(R.id.et_total_address)).setText("");
        two.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请填写银行名称", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.et_total_address)).setText("中国农业银行");
        ((EditText) two.findViewById(R.id.et_address)).setText("");
        two.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("请填写分行或支行名称", ShadowToast.getTextOfLatestToast());
        // Idling the main looper first means any request a confirm had posted would be recorded
        // before asserting that none was.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.lastRequest("app/refund!addMemAccount.do"));
        assertFalse(two.isFinishing());
    }

    /** Taps the area field and picks province (and city, unless city < 0) in the shared pickers. */
    private static void pickArea(AddBankStepTwoActivity two, int province, int city) {
        two.findViewById(R.id.tv_kaihuhang).performClick();
        ChoiceProvinceActivity provinces = next(two, ChoiceProvinceActivity.class);
        ListView lp = (ListView) provinces.findViewById(R.id.lv_province);
        // Items are clicked by position with no view.
        lp.performItemClick(null, province, 0);
        if (city >= 0) {
            ChoiceCityActivity cities = next(provinces, ChoiceCityActivity.class);
            // The city picker reuses the lv_province list id.
            ListView lc = (ListView) cities.findViewById(R.id.lv_province);
            lc.performItemClick(null, city, 0);
            // Results are handed back in reverse order of opening: the city picker's to the
            // province picker first, then the province picker's to step two.
            deliver(provinces, cities);
        }
        deliver(two, provinces);
    }

}
