/*
 * Robolectric tests drive the pricing-order screens against StubServer: the list, one order's
 * detail and photo gallery, the comment list and its popup, and the profit calculator whose result
 * is copied into a comment. Each test logs in and opens the list through open(), which blocks in
 * rows() until the adapter holds exactly two data rows after its headers. The tests then check the
 * request parameters StubServer recorded and the text the screens show. row() and popup() read
 * views straight from the adapter and from the latest popup window, so each call sees the newest
 * content.
 */
package com.pritebex.mobile.site.myself.pricing_cat;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "核价猫": pricing orders, one order's detail, its comments and posting a comment (with the profit calculator). */
public class PricingCatTest extends AppTestCase {

    /** Opens the list the way MyselfFragment's "询价通知" row does; waits for its two orders. */
    private static PricingCatListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PricingCatListActivity.class);
        // setup() runs the activity's lifecycle through resume, so the screen is live before
        // rows() starts waiting.
        PricingCatListActivity list = Robolectric.buildActivity(PricingCatListActivity.class, intent).setup().get();
        // The returned ListView is dropped here; the call only blocks until the first page is in,
        // so callers get a filled list.
        rows(list);
        return list;
    }

    /** The ListView of a screen's card_listView, once the server's two rows are in. */
    private static ListView rows(android.app.Activity screen) {
        // PullToRefreshListView wraps the real ListView, which getRefreshableView() returns; any
        // header views it adds are counted by getHeaderViewsCount().
        final ListView lv = ((PullToRefreshListView) screen.findViewById(R.id.card_listView)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The count must equal headers plus two exactly, so a list holding only headers,
                // or a doubled page of four rows, never meets the condition.
                return lv.getAdapter() != null && lv.getAdapter().getCount() == lv.getHeaderViewsCount() + 2;
            }
        });
        return lv;
    }

    private static View row(ListView lv, int index) {
        // Index counts from the first data row, so index 0 maps to adapter position
        // getHeaderViewsCount(). A null convertView makes the adapter build a fresh view that is
        // not the one on screen.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + index, null, lv);
    }

    private static View popup() {
        // Reads the content of the popup the application showed last; after a new popup opens, the
        // same call returns the new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listDetailAndComment() {
        // The ticket returned by login() is the one the list and the saved comment must both
        // carry.
        String ticket = login();
        PricingCatListActivity list = open();
        Map<String, String> sent = StubServer.lastRequest("app/priceCat!list.do");
        assertEquals(ticket, sent.get("ticket"));
        // The list asks for page 1 first; staffFilterAndFailedPages later expects page 2 on
        // pull-up.
        assertEquals("1", sent.get("pageIndex"));
        ListView lv = rows(list);
        View first = row(lv, 0);
        assertEquals("大众 朗逸 2018款 1.6L", text(first, R.id.tv_carName));
        assertEquals("¥35000", text(first, R.id.tv_bidding_price));
        assertEquals("2条评论", text(first, R.id.tv_common_num));
        assertEquals("已核价", text(row(lv, 1), R.id.tv_state));

        // The position is offset by the header count so the item listener sees the first data row,
        // order P1001.
        lv.performItemClick(first, lv.getHeaderViewsCount(), 0);
        final PricingCatDetailActivity detail = next(list, PricingCatDetailActivity.class);
        assertEquals("P1001", waitForRequest("app/priceCat!detail.do").get("orderId"));
        // Detail fields are filled only once the detail answer is parsed; waiting for tv_count to
        // read 2 ensures the price, supervisor and remark asserts read loaded data.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(detail, R.id.tv_count).equals("2");
            }
        });
        assertEquals("¥42000", text(detail, R.id.tv_loss_price));
        assertEquals("¥34000", text(detail, R.id.tv_adjustment_price));
        assertEquals("王督导", text(detail, R.id.tv_supervisor_name));
        assertEquals("左前门受损", text(detail, R.id.tv_remark));
        // The banner's first child is taken as its ViewPager; the wait below lets it create page
        // views before one is tapped.
        final ViewPager photos = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return photos.getChildCount() > 0;
            }
        });
        tap(photos.getChildAt(0));
        // The gallery opened from the first photo shows 1/2, the first of two pictures.
        assertEquals("1/2", text(next(detail, PricingCatGralleryActivity.class), R.id.tv_page));

        tap(detail.findViewById(R.id.rl_message));
        PricingCatCommentActivity comments = next(detail, PricingCatCommentActivity.class);
        assertEquals("P1001", waitForRequest("app/priceCat!getCommentList.do").get("orderId"));
        assertEquals("左前门需钣金，其余正常", text(row(rows(comments), 1), R.id.tv_comment_content));

        // The comment box opens a popup in which et_search is the text field and tv_comfirm
        // submits it.
        tap(comments.findViewById(R.id.ll_comment));
        ((EditText) popup().findViewById(R.id.et_search)).setText("建议出价3.4万");
        tap(popup().findViewById(R.id.tv_comfirm));
        sent = waitForRequest("app/priceCat!saveComment.do");
        assertEquals(ticket, sent.get("ticket"));
        assertEquals("P1001", sent.get("orderId"));
        assertEquals("建议出价3.4万", sent.get("content"));
        // A saved comment makes the list reload, so a second getCommentList request shows the save
        // round trip finished before the toast is read.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.requests("app/priceCat!getCommentList.do").size() == 2;
            }
        });
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    /** A row's comment button: an empty comment is refused; the calculator checks its inputs and its result becomes the comment. */
    @Test
    public void emptyCommentRefusedAndCalculatorFillsComment() {
        login();
        PricingCatListActivity list = open();
        // Here the row's own comment button opens the comment list, bypassing the detail screen.
        tap(row(rows(list), 0).findViewById(R.id.rl_comment));
        PricingCatCommentActivity comments = next(list, PricingCatCommentActivity.class);
        rows(comments);
        tap(comments.findViewById(R.id.ll_comment));
        // Submitting with nothing typed is refused on the device, with a toast.
        tap(popup().findViewById(R.id.tv_comfirm));
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        tap(popup().findViewById(R.id.tv_calucator));
        PricingCatCalculatorActivity calc = next(comments, PricingCatCalculatorActivity.class);
        // The plate fee shows 800 before any input; it is later sent as txCost.
        assertEquals("800", text(calc, R.id.tv_plate_fee));
        tap(calc.findViewById(R.id.tv_copy));
        assertEquals("请先进行计算", ShadowToast.getTextOfLatestToast());
        ((EditText) calc.findViewById(R.id.et_wonengmai)).setText("10000");
        tap(calc.findViewById(R.id.tv_start));
        assertEquals("请输入您要赚多少钱", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseActivity.loading.isShowing()); // upData, which shows it and posts, did not run
        ((EditText) calc.findViewById(R.id.et_woyaozhuan)).setText("1000");
        ((EditText) calc.findViewById(R.id.et_weixiuchengben)).setText("500");
        tap(calc.findViewById(R.id.tv_start));
        // The expected 7700.0 equals 10000 − 1000 − 500 − 800, the three typed values and the
        // plate fee.
        assertEquals("7700.0", text(calc, R.id.tv_sum_fee));
        assertEquals("12.99", text(calc, R.id.tv_rate));
        Map<String, String> sent = waitForRequest("appNotIntercept/income!catCalculate.do");
        assertEquals(1, StubServer.requests("appNotIntercept/income!catCalculate.do").size()); // the refused click posted nothing
        assertEquals("1000", sent.get("gainAmount"));
        assertEquals("10000", sent.get("sellAmount"));
        assertEquals("800", sent.get("txCost"));
        assertEquals("7700.0", sent.get("suggestAmount"));

        tap(calc.findViewById(R.id.tv_copy));
        // deliver gets the receiving comment screen and the finished calculator; the copied text
        // then appears in the popup's field.
        deliver(comments, calc);
        String comment = ((EditText) popup().findViewById(R.id.et_search)).getText().toString();
        assertTrue(comment, comment.startsWith("我能卖(元):10000") && comment.endsWith("精核价格(元): 7700.0"));
        // Copying only fills the field and does not submit, so no saveComment request has been
        // recorded.
        assertEquals(null, StubServer.lastRequest("app/priceCat!saveComment.do"));
    }

    /** The staff filter opens, empty, when its conditions failed; a failed next page is asked for again, and a refused one lets the spinner go. */
    @Test
    public void staffFilterAndFailedPages() {
        login();
        // getConditions fails before the list opens, so the staff filter checked at the end has no
        // conditions loaded.
        StubServer.fail("app/priceCat!getConditions.do");
        PricingCatListActivity list = open();
        // From here list requests fail, so the page-2 pull-up meets an error.
        StubServer.fail("app/priceCat!list.do");
        rows(list).scrollListBy(10000); // to the last row, where pulling up loads the next page
        pull(list.findViewById(R.id.card_listView), true);
        waitFor(() -> StubServer.requests("app/priceCat!list.do").size() == 2);
        assertEquals("2", StubServer.lastRequest("app/priceCat!list.do").get("pageIndex"));
        waitFor(() -> !BaseActivity.loading.isShowing());
        // A refused answer (result false) rather than a transport failure; the next pull again
        // asks for page 2, showing the failed page did not move the page counter.
        StubServer.answer("app/priceCat!list.do", "{\"result\":\"false\",\"message\":\"请稍后再试\"}");
        pull(list.findViewById(R.id.card_listView), true);
        waitFor(() -> StubServer.requests("app/priceCat!list.do").size() == 3);
        assertEquals("2", StubServer.lastRequest("app/priceCat!list.do").get("pageIndex"));
        // The spinner has to be hidden after the refusal as well as after the failure.
        waitFor(() -> !BaseActivity.loading.isShowing());
        tap(list.findViewById(R.id.ll_dudao));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
