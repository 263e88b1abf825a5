/*
 * Checks the screens the car detail page opens through its bridge: the add-price screen, the
 * history of similar cars, and the loan page with its web-to-native jumps. Each test opens the
 * detail through CarDetailTest.openDetail and CarDetailTest.js, follows the started activity with
 * next, and asserts on requests and replies from StubServer. The add-price test scripts a failing
 * reply with StubServer.answer and then resets it, to check both outcomes on the same screen.
 */
package com.pritebex.mobile.site.common;

import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.cardetail.CarDetailTest;
import com.pritebex.mobile.site.extra.CarDetailImgGalleryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the car detail page opens through its JS bridge. */
public class CarDetailPagesTest extends AppTestCase {

    @Test
    public void appendsAPrice() {
        login();
        CarDetailActivity detail = CarDetailTest.openDetail("A100");
        // maxPrice in the bridge JSON becomes the price sent by AddPriceActivity's init request,
        // checked two lines below.
        CarDetailTest.js(detail, R.id.my_webview, "appendPrice", "{\"auctId\":\"A100\",\"maxPrice\":\"20000\"}");
        final AddPriceActivity add = next(detail, AddPriceActivity.class);
        assertEquals("20000", waitForRequest("app/myBuyCar!initAppendPrice.do").get("price"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The current-price line stays empty until the init reply is shown, so the test
                // waits for text before comparing it.
                return text(add, R.id.tv_bidprice).length() > 0;
            }
        });
        // The price is shown formatted as a decimal, "20000.0" for 20000.
        assertEquals("当前车款为20000.0元", text(add, R.id.tv_bidprice));
        EditText price = (EditText) add.findViewById(R.id.et_price);
        price.setText("20000");
        tap(add.findViewById(R.id.tv_comfirm));
        // An amount equal to the current price, 20000 against 20000, is refused; it must be
        // strictly greater.
        assertEquals("输入价格必须大于当前价格", ShadowToast.getTextOfLatestToast());
        // From here the verify request at this path gets a failure reply carrying the server's
        // message.
        StubServer.answer("appNotIntercept/bidCoreApp!bidVerify1.do", "{\"result\":\"false\",\"message\":\"您的保证金不足，请先缴纳保证金\"}");
        price.setText("20500");
        // 20500 + service fee 1500 + commission 800 (3% = 615, raised to the minimum) + other fee 200
        assertEquals("¥23000.0", text(add, R.id.tv_sum));
        tap(add.findViewById(R.id.tv_comfirm));
        assertEquals("20500", waitForRequest("appNotIntercept/bidCoreApp!bidVerify1.do").get("form.price"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "您的保证金不足，请先缴纳保证金".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused verification keeps the screen open so the member can retry.
        assertTrue(!add.isFinishing());
        // Once the scripted failure is dropped, the same tap goes through, so the earlier refusal
        // came only from that reply.
        StubServer.reset();
        tap(add.findViewById(R.id.tv_comfirm));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return add.isFinishing();
            }
        });
        // Success finishes the screen with result code 200 for the detail page.
        assertEquals(200, shadowOf(add).getResultCode());
        assertEquals("追加价格成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheDealHistoryOfSimilarCars() {
        login();
        CarDetailActivity detail = CarDetailTest.openDetail("A100");
        CarDetailTest.js(detail, R.id.my_webview, "goHistoryList", "{}");
        final CarDetailHistoryListActivity history = next(detail, CarDetailHistoryListActivity.class);
        // The history list asks for the deals of cars like the one with this auctId.
        assertEquals("A100", waitForRequest("appNotIntercept/bidCoreApp!goHistoryList.do").get("auctId"));
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.rv_history);
        // The adapter is set only when the reply arrives, so its count can't be read before this
        // wait.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("大众 朗逸 2017款 1.6L 自动舒适版", text(first, R.id.tv_carname));
        assertEquals("成交日期：2024-03-18", text(first, R.id.tv_deal_date));
        assertEquals("5.2万-5.8万", text(first, R.id.tv_price));
        // tv_size shows a count taken from the row's data, not the list size.
        assertEquals("2", text(first, R.id.tv_size));
        tap(first.findViewById(R.id.ll_item));
        // Tapping a row records the visit with that row's historyId before the gallery opens.
        assertEquals("11", waitForRequest("appNotIntercept/bidCoreApp!saveHistoryRecord.do").get("historyId"));
        next(history, CarDetailImgGalleryActivity.class);
    }

    @Test
    public void webPageOpensANativeScreen() {
        CarDetailActivity detail = CarDetailTest.openDetail("A100");
        // webToLoan opens FinancialProductsActivity, whose WebView has the id R.id.web rather than
        // my_webview.
        CarDetailTest.js(detail, R.id.my_webview, "webToLoan", "{}");
        FinancialProductsActivity loan = next(detail, FinancialProductsActivity.class);
        CarDetailTest.js(loan, R.id.web, "webToNative", "{\"url\":\"web-new/app/native/jsp/loanDetail.jsp\",\"title\":\"车商贷\"}");
        CommenWebViewActivity page = next(loan, CommenWebViewActivity.class);
        assertEquals("车商贷", text(page, R.id.tv_title));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_commen)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/web-new/app/native/jsp/loanDetail.jsp"));
        // jumpNative names the target by its full class name; the page starts that class.
        CarDetailTest.js(page, R.id.wv_commen, "jumpNative", "{\"androidUrl\":\"com.pritebex.mobile.site.common.CarDetailHistoryListActivity\"}");
        // Only the started Intent is checked; the history screen itself is not built here.
        assertEquals(CarDetailHistoryListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
