/*
 * Checks paging of the good-news list: the first screen asks for page 0 and fills two rows, and a
 * pull on the refresh layout asks for page 1 and appends its rows. Rows are read through the
 * list's adapter after waiting for the asynchronous answer.
 */
package com.pritebex.mobile.site.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.home.goodnews.GoodNewsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class GoodNewsListActivityTest extends AppTestCase {

    /** The good-news list shows page 0 of app/memGetcar!getMemGetcarList.do and appends page 1 on pull-up. */
    @Test
    public void pagesThroughTheGoodNews() {
        GoodNewsListActivity activity = Robolectric.buildActivity(GoodNewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodNewsListActivity.class)).setup().get();
        assertEquals("腾信会员提车喜报", text(activity, R.id.tv_title));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals("0", waitForRequest("app/memGetcar!getMemGetcarList.do").get("pageIndex"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("恭喜上海会员王先生成功提车2017款丰田卡罗拉1.2T", text(row(list, 0), R.id.tv_title));
        assertEquals("2026-12-09", text(row(list, 1), R.id.tv_time));

        // Clearing the stub server keeps the earlier page-0 request from satisfying the next wait,
        // so only the pull's request can.
        StubServer.reset();
        pull(activity.findViewById(R.id.refresh_layout), true);
        assertEquals("1", waitForRequest("app/memGetcar!getMemGetcarList.do").get("pageIndex"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Four rows show that page 1's two cars were added to the first two rather than
                // replacing them.
                return list.getAdapter().getItemCount() == 4;
            }
        });
    }
}
