/*
 * Drives two SmartTable screens against the stub server and checks both what each screen asks for
 * and what its table shows. open builds an activity and waits until its grid holds a title row
 * plus two record rows. grid and cell walk the table's nested view groups down to one TextView.
 * pick taps a filter, chooses a dialog item and returns the parameters of the request that choice
 * sends. Each test logs in first, and the ticket login returns is checked in the first request of
 * each screen.
 */
package com.pritebex.mobile.site.myself;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.cardetail.CarDetailActivity;
import com.pritebex.mobile.site.myself.signmanagement.SignManagementActivity;
import com.pritebex.mobile.site.myself.tryresult.TryOrderResultListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Ballot records and test-bid results, both shown in a SmartTable: what is asked, what the table shows, the filters. */
public class TablesTest extends AppTestCase {

    /**
     * Request paths as the stub server records them; requests, lastRequest and answer are all
     * keyed on exactly these strings, so a change in the screen's path must be mirrored here.
     */
    static final String BALLOT = "app/memBallotManage!getAppMemBallot.do";
    static final String TRY = "app/bidRecordTest!getBid.do";

    /** Opens a screen the way NewMySelfFragment's rows do (IntentUtils.showIntent) and waits for its first answer. */
    static <T extends Activity> T open(Class<T> type, final int table) {
        // setup() takes the activity through create, start and resume, so the screen is on show
        // and free to send its first request before the wait below begins.
        final T activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        // Three grid children means the title row plus two record rows from the default answer;
        // waiting for that keeps every test from reading a table that has not filled yet.
        waitFor(() -> grid(activity, table).getChildCount() == 3);
        return activity;
    }

    /** The table's grid: row 0 holds the column titles (both sequences are hidden), then one row per bean. */
    static ViewGroup grid(Activity activity, int table) {
        // The table view's first child holds a wrapper whose first child is the grid, so any
        // change in that nesting breaks every lookup that goes through here.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(table)).getChildAt(0)).getChildAt(0);
    }

    static TextView cell(Activity activity, int table, int row, int col) {
        // Row 0 is the title row, so the first record is row 1; columns count from 0.
        return (TextView) ((ViewGroup) grid(activity, table).getChildAt(row)).getChildAt(col);
    }

    /** Picks item which of the filter dialog that tapping id opens; returns the parameters of the request it makes. */
    static Map<String, String> pick(Activity activity, int id, int which, final String path) {
        // Counting before the tap lets the wait below notice a new request even though the same
        // path was already asked by the screen's first load.
        final int before = StubServer.requests(path).size();
        tap(activity.findViewById(id));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
        waitFor(() -> StubServer.requests(path).size() > before);
        // lastRequest gives the newest request for the path, which after the wait above is the one
        // this pick caused.
        return StubServer.lastRequest(path);
    }

    /**
     * The first load sends the ticket, bidDate 1 and empty ifBallot and orderState; the four
     * counters and the eight-column table come from the default answer, with amounts shown in 万
     * units.
     */
    @Test
    public void ballotRecords() {
        String ticket = login();
        SignManagementActivity a = open(SignManagementActivity.class, R.id.table);
        Map<String, String> p = StubServer.lastRequest(BALLOT);
        assertEquals(ticket, p.get("ticket"));
        assertEquals("1", p.get("form.bidDate"));
        assertEquals("", p.get("form.ifBallot"));
        assertEquals("", p.get("form.orderState"));
        assertEquals("12", text(a, R.id.tv_win_num));
        assertEquals("5", text(a, R.id.tv_bid_num));
        assertEquals("41.7%", text(a, R.id.tv_bid_rate));
        assertEquals("3", text(a, R.id.tv_unbid_num));
        assertEquals(8, ((ViewGroup) grid(a, R.id.table).getChildAt(0)).getChildCount());
        assertEquals("订单号", cell(a, R.id.table, 0, 0).getText().toString());
        assertEquals("A501", cell(a, R.id.table, 1, 0).getText().toString());
        assertEquals("8.30万", cell(a, R.id.table, 1, 3).getText().toString());
        assertEquals("河北 石家庄", cell(a, R.id.table, 2, 6).getText().toString());
        assertEquals("2026-05-03", cell(a, R.id.table, 2, 7).getText().toString());
    }

    /** Each filter re-asks with all three; an answer without a list empties the table; a refusal keeps it. */
    @Test
    public void ballotFiltersEmptyAndRefused() {
        login();
        SignManagementActivity a = open(SignManagementActivity.class, R.id.table);
        // State item 1 and date item 2 are picked before the order state so that the last request
        // shows all three filters travel together.
        pick(a, R.id.tv_bid_state, 1, BALLOT);
        pick(a, R.id.tv_date, 2, BALLOT);
        // From here the stub answers with counters but no list.
        StubServer.answer(BALLOT, "{\"result\":\"true\",\"object\":{\"bidSucessNum\":\"0\",\"ballotNum\":\"0\",\"ballotPercent\":\"0%\",\"noBallotReduce\":\"0\"}}");
        Map<String, String> p = pick(a, R.id.tv_order_state, 3, BALLOT);
        // Positions do not map to codes in order: state item 1 sends BE03, date item 2 sends 3,
        // order item 3 sends 9005 and, below, order item 4 sends 9004.
        assertEquals("BE03", p.get("form.ifBallot"));
        assertEquals("3", p.get("form.bidDate"));
        assertEquals("9005", p.get("form.orderState"));
        // The chosen label replaces the filter's text.
        assertEquals("待过户", text(a, R.id.tv_order_state));
        // Only the title row remains once the answer without a list is shown.
        waitFor(() -> grid(a, R.id.table).getChildCount() == 1);
        assertEquals("0", text(a, R.id.tv_win_num));

        // A refused answer: its message comes up as a toast, the request still carried the new
        // order state, and the counters keep the previous answer's 0%.
        StubServer.answer(BALLOT, "{\"result\":\"false\",\"message\":\"查询失败\"}");
        pick(a, R.id.tv_order_state, 4, BALLOT);
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9004", StubServer.lastRequest(BALLOT).get("form.orderState"));
        assertEquals("0%", text(a, R.id.tv_bid_rate));
    }

    /**
     * The first load sends the ticket and period code 7; the model column is tinted and opens the
     * car detail for its own row's auction id, while other columns stay black.
     */
    @Test
    public void testBidResults() {
        String ticket = login();
        TryOrderResultListActivity a = open(TryOrderResultListActivity.class, R.id.table_try_result);
        Map<String, String> p = StubServer.lastRequest(TRY);
        assertEquals(ticket, p.get("ticket"));
        assertEquals("7", p.get("date"));
        assertEquals(5, ((ViewGroup) grid(a, R.id.table_try_result).getChildAt(0)).getChildCount());
        assertEquals("安驰最高价", cell(a, R.id.table_try_result, 0, 3).getText().toString());
        assertEquals("2026-05-04", cell(a, R.id.table_try_result, 1, 0).getText().toString());
        assertEquals("3.40万", cell(a, R.id.table_try_result, 2, 4).getText().toString());
        TextView model = cell(a, R.id.table_try_result, 2, 1);
        assertEquals("日产 轩逸 2015款", model.getText().toString());
        assertEquals(a.getResources().getColor(R.color.blue_tv), model.getCurrentTextColor());
        assertEquals(Color.BLACK, cell(a, R.id.table_try_result, 2, 2).getCurrentTextColor());
        tap(model);
        // The detail screen is started for a result, so it is read from the for-result queue, not
        // the plain one.
        Intent detail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A602", detail.getStringExtra("auctId"));
    }

    /** The period codes are not positional: one week 7, one month 1, three months 3. */
    @Test
    public void testBidPeriods() {
        login();
        TryOrderResultListActivity a = open(TryOrderResultListActivity.class, R.id.table_try_result);
        assertEquals("1", pick(a, R.id.tv_try_result_date, 1, TRY).get("date"));
        assertEquals("3", pick(a, R.id.tv_try_result_date, 2, TRY).get("date"));
        assertEquals("三个月内", text(a, R.id.tv_try_result_date));
    }
}
