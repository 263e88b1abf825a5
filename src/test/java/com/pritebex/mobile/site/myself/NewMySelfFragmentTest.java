/*
 * Robolectric tests of the my-account tab, hosted through hostTab under rb_main_myself. One test
 * checks the fields bound from app/center!initData1.do and the screens the rows start. Another
 * covers the rows that only toast and the pick-up target prompt, and the third the rows that stay
 * inert after a failed load. showTab must run before click, because click uses the tab view and
 * host activity that showTab stores.
 */
package com.pritebex.mobile.site.myself;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.Config;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.myself.contact.ContactActivity;
import com.pritebex.mobile.site.myself.helpCenter.HelpCenterIndexActivity;
import com.pritebex.mobile.site.myself.parkfee.ParkFeeActivity;
import com.pritebex.mobile.site.myself.setting.SettingActivity;
import com.pritebex.mobile.site.myself.setting.information.AuthenticationStep1Activity;
import com.pritebex.mobile.site.myself.tokenmanager.TokenManagerActivity;
import com.pritebex.mobile.site.myself.website_statement.WebSiteStatementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "my account" tab (MainActivity tab 4). */
public class NewMySelfFragmentTest extends AppTestCase {

    /**
     * Both fields are set by showTab and read by click.
     */
    private FragmentActivity host;
    private View tab;

    private void showTab() {
        NewMySelfFragment fragment = hostTab(R.id.rb_main_myself, NewMySelfFragment.class);
        tab = fragment.getView();
        host = fragment.getActivity();
    }

    /**
     * Taps a row and returns the Intent it started, or null when the tap started nothing, which
     * the gated-row assertions rely on.
     */
    private Intent click(int id) {
        tap(tab.findViewById(id));
        return shadowOf(host).getNextStartedActivity();
    }

    /** The tab shows what app/center!initData1.do sends; the rows open their screens. */
    @Test
    public void showsMemberDataAndRowsOpenTheirScreens() {
        String ticket = login();
        showTab();
        assertEquals(ticket, waitForRequest("app/center!initData1.do").get("ticket"));
        // The fields fill asynchronously, so the test waits for the member name and then reads the
        // rest directly.
        waitFor(() -> text(tab, R.id.tv_new_my_self_fragment_user_name).equals("张伟"));
        assertEquals("ID：100235", text(tab, R.id.tv_new_my_self_fragment_user_id));
        assertEquals("提车等级LV3", text(tab, R.id.tv_new_my_self_fragment_get_car_level));
        assertEquals("过户等级LV2", text(tab, R.id.tv_new_my_self_fragment_transfer_level));
        assertEquals("未认证 >", text(tab, R.id.tv_new_my_self_authentication));
        assertEquals("4", text(tab, R.id.tv_new_my_self_fragment_bidding_car));
        assertEquals("12", text(tab, R.id.tv_new_my_self_fragment_collection));
        assertEquals("37", text(tab, R.id.tv_new_my_self_fragment_history));
        assertEquals("25800.00", text(tab, R.id.tv_new_my_self_balance));
        assertEquals("3", text(tab, R.id.tv_new_my_self_coupon_num));
        assertEquals("2", text(tab, R.id.tv_new_my_self_order_un_pay_num));
        // Of the two fee badges, the parking-fee one shows with this answer and the
        // breach-of-contract one stays invisible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_new_my_self_order_parking_fee_num).getVisibility());
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_new_my_self_order_breach_of_contract_fee_num).getVisibility());

        assertEquals(SettingActivity.class.getName(), click(R.id.tv_new_my_self_fragment_setting).getComponent().getClassName());
        assertEquals(AuthenticationStep1Activity.class.getName(), click(R.id.tv_new_my_self_authentication).getComponent().getClassName());
        assertEquals(ParkFeeActivity.class.getName(), click(R.id.rl_new_my_self_order_parking_fee).getComponent().getClassName());
        assertEquals(HelpCenterIndexActivity.class.getName(), click(R.id.tv_new_my_self_other_help_center).getComponent().getClassName());
        Intent contact = click(R.id.tv_new_my_self_fragment_customer);
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The customer row opens ContactActivity with type ContactActivity.linkMan, and the
        // unpaid-orders row passes its count, 2, as itemNum.
        assertEquals(ContactActivity.linkMan, contact.getIntExtra("type", 0));
        Intent unPay = click(R.id.rl_new_my_self_order_un_pay);
        assertEquals(MyBuyCarActivity.class.getName(), unPay.getComponent().getClassName());
        assertEquals(2, unPay.getIntExtra("itemNum", -1));

        // The token manager opens the flooded-car deposit; the site rules load from the stand-in server.
        TokenManagerActivity tokens = Robolectric.buildActivity(TokenManagerActivity.class, click(R.id.tv_new_my_self_other_token_manager)).setup().get();
        // The token manager is built from the Intent its row started; its flooded-car deposit row
        // opens BondActivity with type BondActivity.flooded.
        tap(tokens.findViewById(R.id.tv_water_car_token));
        Intent bond = shadowOf(tokens).getNextStartedActivity();
        assertEquals(BondActivity.class.getName(), bond.getComponent().getClassName());
        assertEquals(BondActivity.flooded, bond.getIntExtra("type", 0));
        // The site-statement screen is built the same way, and its WebView must have loaded
        // trade_rule.jsp under Config.LOCATION.
        WebSiteStatementActivity rules = Robolectric.buildActivity(WebSiteStatementActivity.class, click(R.id.tv_new_my_self_other_website_declare)).setup().get();
        assertEquals(Config.LOCATION + "web-new/app/native/jsp/trade_rule.jsp", shadowOf((WebView) rules.findViewById(R.id.wb_rule)).getLastLoadedUrl());
    }

    /** Gated rows only toast; object1 "0102" prompts for the monthly pick-up target. */
    @Test
    public void gatedRowsAndPickUpTargetPrompt() {
        login();
        // object1 0102 triggers the monthly pick-up target prompt, and isReal A602 makes the
        // authentication label read 已认证.
        StubServer.answer("app/center!initData1.do", "{\"result\":\"true\",\"message\":\"\",\"object1\":\"0102\",\"object\":{\"memberName\":\"张伟\","
                + "\"memberId\":\"100235\",\"memberLevel\":\"01\",\"creditLevel\":\"1\",\"transferLevel\":1,\"isReal\":\"A602\",\"balance\":\"0.00\","
                + "\"couponNum\":\"0\",\"ifShow\":\"hide\",\"ifBallotStart\":false}}");
        showTab();
        waitFor(() -> text(tab, R.id.tv_new_my_self_authentication).equals("已认证"));
        // The prompt's Intent is taken off the started queue first, so each click below sees only
        // what its own tap starts.
        assertEquals(TakeCarCurrentDialog.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, click(R.id.tv_new_my_self_authentication)); // A602: nothing to open
        assertEquals(null, click(R.id.tv_new_my_self_other_bidden_return));
        // The returned-bid row only toasts that the event has not begun, and the overdue-transfer
        // row only toasts that it is not open yet.
        assertEquals("活动暂未开始，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(R.id.tv_new_my_self_other_transfer_over_time));
        assertEquals("暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    /** Before a load has succeeded, the rows that read the member data do nothing. */
    @Test
    public void rowsNeedingMemberDataWaitForALoad() {
        login();
        // A false result with a message makes the tab toast that message, and it holds no member
        // data afterwards.
        StubServer.answer("app/center!initData1.do", "{\"result\":\"false\",\"message\":\"系统繁忙\"}");
        showTab();
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // Both rows that read member data start nothing while no load has succeeded.
        assertEquals(null, click(R.id.tv_new_my_self_authentication));
        assertEquals(null, click(R.id.tv_new_my_self_fragment_get_car_level));
    }
}
