/*
 * Tests the bidding hall tab hosted in MainActivity, reading what the app sends to the hall's list
 * path from StubServer's log. A filter screen is opened by a click, built with next from the
 * started Intent, driven by clicks on views made by row, and its result is handed back with
 * deliver. The test then finds the list request that carries a given parameter value with sent.
 * cars and shows wait until a page's NewIndexCarAdapter holds two cars or more. In the filter test
 * FILTERED replaces the list answer, so each filtered list shows its two cars.
 */
package com.pritebex.mobile.site.biddinghall;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.base.CommonViewPagerAdapter;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceAccicdentTypeActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceBrandActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceCityMultipleActivity;
import com.pritebex.mobile.site.biddinghall.activity.ChoiceMoreConditionActivity;
import com.pritebex.mobile.site.biddinghall.activity.PassengerOrCommercialActivity;
import com.pritebex.mobile.site.home.NewIndexFragment;
import com.pritebex.mobile.site.home.adapter.NewIndexCarAdapter;
import com.pritebex.mobile.site.home.new_home.HomeSearchActivity;
import com.pritebex.mobile.site.home.new_home.HomeSearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MainActivity tab 2: the bidding hall's car lists, their filters and the search. */
public class BiddingHallTest extends AppTestCase {

    private static final String HALL = "appNotIntercept/list!getAuctionHall.do";
    private static final String HISTORY = "appNotIntercept/list!getHistorySearch.do";
    /**
     * Two cars, a5001 and a5002, built by car; once answered for HALL, every later list request
     * gets them, so a filtered list's first row shows the first model.
     */
    private static final String FILTERED = "{\"result\":\"true\",\"message\":\"\",\"object\":{\"carList\":["
            + car("a5001", "2019款 奥迪 A4L 40TFSI 时尚型") + "," + car("a5002", "2018款 奥迪 A4L 30TFSI 进取型") + "]}}";

    /** The passenger tabs list 期车, 现车, 报废车 and page on; the commercial class has its own two; a favourite toggles. */
    @Test
    public void hallListsTheCarsOfEachTabPagesOnAndTogglesFavourites() {
        String ticket = login();
        BiddingHallFragment hall = hostTab(R.id.rb_main_bidding, BiddingHallFragment.class);
        RecyclerView list = cars(hall, 0);
        // The log keeps requests oldest first, so index 0 is the page-0 request sent when the tab
        // opened.
        Map<String, String> first = StubServer.requests(HALL).get(0);
        assertEquals("B299", first.get("bidType"));
        assertEquals("0", first.get("pageIndex"));
        assertEquals(ticket, first.get("ticket"));
        assertEquals("2018款 大众 朗逸 1.5L 自动舒适版", text(row(list, 0), R.id.tv_carName));
        // A list shorter than the screen asks for the next page, and its cars are added below.
        assertEquals("B299", sent("pageIndex", "1").get("bidType"));
        // Four or more items means the first page's cars plus the next page's; row 2 repeats row
        // 0's model because the same answer serves both pages.
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        assertEquals("2018款 大众 朗逸 1.5L 自动舒适版", text(row(list, 2), R.id.tv_carName));

        tab(hall, 1);
        // Each tab's page loads its own list on first display, with its own bidType.
        cars(hall, 1);
        assertEquals("0", sent("bidType", "B203").get("pageIndex"));
        tab(hall, 2);
        cars(hall, 2);
        assertEquals("BJ01", sent("bidType", "B298").get("pcType"));

        // The class popup switches to the commercial tabs.
        FragmentActivity host = hall.getActivity();
        // This class view belongs to the hall itself, not to a page; it opens the class popup.
        hall.getView().findViewById(R.id.tv_bidding_hall_car_class).performClick();
        PassengerOrCommercialActivity popup = next(host, PassengerOrCommercialActivity.class);
        popup.findViewById(R.id.rb_commercial).performClick();
        // Checking the commercial radio finishes the popup, which deliver requires.
        deliver(host, popup);
        assertEquals("商用车", text(hall.getView(), R.id.tv_bidding_hall_car_class));
        assertEquals(2, pager(hall).getAdapter().getCount());
        RecyclerView commercial = cars(hall, 0);
        // The commercial list's request sends an empty pcType.
        assertEquals("", sent("bidType", "B206").get("pcType"));

        // a4001 is not a favourite yet: adding it, then removing it.
        assertEquals("未收藏", text(row(commercial, 0), R.id.tv_collection));
        // row builds a fresh row, so each check below calls row again to read the adapter's
        // current state.
        row(commercial, 0).findViewById(R.id.ll_collection).performClick();
        // Tapping ll_collection while the car is not a favourite sends addFav1.do with the car's
        // auctId.
        assertEquals("a4001", waitForRequest("appNotIntercept/bidCoreApp!addFav1.do").get("form.auctId"));
        waitFor(() -> text(row(commercial, 0), R.id.tv_collection).equals("已收藏"));
        row(commercial, 0).findViewById(R.id.ll_collection).performClick();
        assertEquals(ticket, waitForRequest("appNotIntercept/bidCoreApp!delFav.do").get("ticket"));
        waitFor(() -> text(row(commercial, 0), R.id.tv_collection).equals("未收藏"));

        // Back to the passenger class: its kept pages load again once their views exist again.
        StubServer.reset();
        hall.getView().findViewById(R.id.tv_bidding_hall_car_class).performClick();
        popup = next(host, PassengerOrCommercialActivity.class);
        popup.findViewById(R.id.rb_passenger).performClick();
        deliver(host, popup);
        assertEquals(3, pager(hall).getAdapter().getCount());
        cars(hall, 0);

        // A hot brand picked on the home tab shows the hall's future cars of that brand.
        tap(host.findViewById(R.id.rb_main_index));
        NewIndexFragment home = (NewIndexFragment) shown((MainActivity) host);
        RecyclerView brands = (RecyclerView) home.getView().findViewById(R.id.rv_hot_brand);
        row(brands, 0).findViewById(R.id.ll_item).performClick();
        // The first hot brand's value goes out as brandId on a request with bidType B299.
        assertEquals("B299", sent("brandId", CommentMethod.getHotBrandList().get(0).getValue()).get("bidType"));
        // Picking the brand also switches MainActivity back to the hall.
        assertEquals(hall, shown((MainActivity) host));
        cars(hall, 0);
    }

    /** Brand and series, parking province, accident type and more conditions all go into the next request. */
    @Test
    public void filtersSendTheirConditionsAndShowTheFilteredList() {
        login();
        BiddingHallFragment hall = hostTab(R.id.rb_main_bidding, BiddingHallFragment.class);
        FragmentActivity host = hall.getActivity();
        cars(hall, 0);
        View page = page(hall, 0);
        // Set after page 0's first list has loaded, so only requests caused by the filters get
        // FILTERED.
        StubServer.answer(HALL, FILTERED);

        page.findViewById(R.id.tv_bidding_hall_car_brand).performClick();
        ChoiceBrandActivity brand = next(host, ChoiceBrandActivity.class);
        row((RecyclerView) brand.findViewById(R.id.rv_hot_brand), 0).findViewById(R.id.ll_item).performClick();
        assertEquals("奥迪", text(brand, R.id.tv_car_brand));
        // Row 2 of the brand's series list, picked after the hot brand so the list holds that
        // brand's series.
        row((RecyclerView) brand.findViewById(R.id.lv_expand), 2).findViewById(R.id.rl_item).performClick();
        brand.findViewById(R.id.tv_confirm).performClick();
        deliver(host, brand);
        // The pick goes out as brandId "1" with seriesIds "10101".
        assertEquals("10101", sent("brandId", "1").get("seriesIds"));
        assertEquals("奥迪A4L", ((RadioButton) page.findViewById(R.id.rb_bidding_hall_car_brand)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list));
        assertEquals("2019款 奥迪 A4L 40TFSI 时尚型", text(row(list, 0), R.id.tv_carName));

        // Logged in, the city picker offers the member's province (app/center!initMemProv.do).
        page.findViewById(R.id.tv_bidding_hall_car_location).performClick();
        ChoiceCityMultipleActivity city = next(host, ChoiceCityMultipleActivity.class);
        // The default province is filled in by an answer, so its text is awaited before the tap.
        waitFor(() -> text(city, R.id.cb_default_pro).equals("江苏省"));
        city.findViewById(R.id.ll_default_pro).performClick();
        city.findViewById(R.id.tv_confirm).performClick();
        deliver(host, city);
        // A whole province is sent as localProv with an empty localCity.
        assertEquals("", sent("localProv", "32").get("localCity"));
        assertEquals("江苏省", ((RadioButton) page.findViewById(R.id.rb_bidding_hall_car_location)).getText().toString());

        // Unlike the hall's view of the same id, this one on the page opens the accident-type
        // picker.
        page.findViewById(R.id.tv_bidding_hall_car_class).performClick();
        ChoiceAccicdentTypeActivity accident = next(host, ChoiceAccicdentTypeActivity.class);
        row((RecyclerView) accident.findViewById(R.id.rv_accident_type), 1).findViewById(R.id.ll_item).performClick();
        accident.findViewById(R.id.tv_confirm).performClick();
        deliver(host, accident);
        // Each filter's request keeps the earlier ones; the accident request still carries the
        // province.
        assertEquals("32", sent("accType", "A01").get("localProv"));
        assertEquals("泡水车", ((RadioButton) page.findViewById(R.id.rb_bidding_hall_car_class)).getText().toString());

        page.findViewById(R.id.tv_bidding_hall_car_more_selected).performClick();
        ChoiceMoreConditionActivity more = next(host, ChoiceMoreConditionActivity.class);
        row((RecyclerView) more.findViewById(R.id.rv_car_tag), 1).findViewById(R.id.ll_item).performClick();
        row((RecyclerView) more.findViewById(R.id.rv_car_years), 2).findViewById(R.id.ll_item).performClick();
        assertEquals("1-3年", text(more, R.id.tv_car_years));
        // A hot parking place opens the city picker on its province; all its cities make the province.
        row((RecyclerView) more.findViewById(R.id.rv_car_host), 0).findViewById(R.id.ll_item).performClick();
        // Started from the more-conditions screen, so its result is delivered to that screen, not
        // to the host.
        ChoiceCityMultipleActivity place = next(more, ChoiceCityMultipleActivity.class);
        place.findViewById(R.id.ll_top).performClick();
        place.findViewById(R.id.tv_confirm).performClick();
        deliver(more, place);
        waitFor(() -> text(more, R.id.tv_car_host).equals("北京市"));
        more.findViewById(R.id.tv_confirm).performClick();
        deliver(host, more);
        // The first request with this carTag must carry every condition set so far, including the
        // brand, province and accident type.
        Map<String, String> request = sent("carTag", "0101");
        assertEquals("1-3", request.get("age"));
        assertEquals("11", request.get("carProv"));
        assertEquals("1", request.get("brandId"));
        assertEquals("32", request.get("localProv"));
        assertEquals("A01", request.get("accType"));
        assertTrue(((RadioButton) page.findViewById(R.id.rb_bidding_hall_car_more_selected)).isChecked());

        // Opened again and confirmed as it is, the more conditions keep the parking place.
        page.findViewById(R.id.tv_bidding_hall_car_more_selected).performClick();
        ChoiceMoreConditionActivity again = next(host, ChoiceMoreConditionActivity.class);
        again.findViewById(R.id.tv_confirm).performClick();
        deliver(host, again);
        // Two first-page requests with this carTag: the one from the first confirm and the one
        // from this one.
        waitFor(() -> firstPages("carTag", "0101").size() == 2);
        // Index 1 is the newer request, which still carries the parking province.
        assertEquals("11", firstPages("carTag", "0101").get(1).get("carProv"));
    }

    /** The search shows the history, lists the results of a keyword, comes back to the kept history and clears it. */
    @Test
    public void searchKeepsTheHistoryAndShowsTheResults() {
        String ticket = login();
        BiddingHallFragment hall = hostTab(R.id.rb_main_bidding, BiddingHallFragment.class);
        FragmentActivity host = hall.getActivity();
        hall.getView().findViewById(R.id.tv_bidding_hall_search).performClick();
        HomeSearchActivity search = next(host, HomeSearchActivity.class);
        assertEquals(ticket, waitForRequest(HISTORY).get("ticket"));
        ViewGroup history = (ViewGroup) search.findViewById(R.id.ll_history_search);
        // The history comes from the default answer to HISTORY.
        waitFor(() -> tags(history).equals("朗逸,英朗,卡罗拉"));

        // Answers the next history request with the keyword first, so the history reloaded after
        // the results lists it at the top.
        StubServer.answer(HISTORY, "{\"result\":\"true\",\"object\":{\"historySearch\":[\"轩逸\",\"朗逸\",\"英朗\",\"卡罗拉\"]}}");
        EditText keyword = (EditText) search.findViewById(R.id.et_search);
        keyword.setText("轩逸");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomeSearchResultActivity result = next(search, HomeSearchResultActivity.class);
        assertEquals("B299", sent("modelName", "轩逸").get("bidType"));
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_view);
        waitFor(() -> shows(list));
        assertEquals(View.GONE, result.findViewById(R.id.ll_all_condition).getVisibility());
        assertEquals("轩逸", text(result, R.id.et_search));

        result.findViewById(R.id.iv_return).performClick();
        deliver(search, result);
        waitFor(() -> tags(history).equals("轩逸,朗逸,英朗,卡罗拉"));

        search.findViewById(R.id.tv_del_search_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ticket, waitForRequest("appNotIntercept/list!delHistorySearch.do").get("ticket"));
        // With the history cleared, the whole history block is hidden.
        waitFor(() -> search.findViewById(R.id.rl_history_search).getVisibility() == View.GONE);
    }

    private static String car(String auctId, String modelName) {
        // Only auctId and modelName vary between cars; all other fields are fixed.
        return "{\"auctId\":\"" + auctId + "\",\"title\":\"\",\"modelName\":\"" + modelName + "\",\"mainPic\":\"\",\"bidType\":\"B299\","
                + "\"pcType\":\"BJ01\",\"acType\":\"泡水\",\"ifActivity\":\"0\",\"ifXianpai\":\"0102\",\"usesNature\":\"非营运\",\"waitDay\":\"3\","
                + "\"localCity\":\"南京\",\"carCity\":\"苏A\",\"initialRegistration\":\"2019-05\",\"startBid\":150000,\"ifCollection\":\"0102\","
                + "\"endTime\":\"2026-12-22 14:00:00\"}";
    }

    /** The first request to the hall's list that sent value under name. */
    private static Map<String, String> sent(String name, String value) {
        // find is called again after the wait, and it returns the first match in the log, so an
        // earlier request with the same value wins.
        waitFor(() -> find(name, value) != null);
        return find(name, value);
    }

    /** The first-page requests to the hall's list that sent value under name, oldest first. */
    private static List<Map<String, String>> firstPages(String name, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> request : StubServer.requests(HALL)) {
            // Only page-0 requests count, so load-more requests for the same filter are left out.
            if (value.equals(request.get(name)) && "0".equals(request.get("pageIndex"))) {
                found.add(request);
            }
        }
        return found;
    }

    private static Map<String, String> find(String name, String value) {
        for (Map<String, String> request : StubServer.requests(HALL)) {
            if (value.equals(request.get(name))) {
                return request;
            }
        }
        return null;
    }

    private static ViewPager pager(BiddingHallFragment hall) {
        return (ViewPager) hall.getView().findViewById(R.id.vp_bidding_hall);
    }

    private static View page(BiddingHallFragment hall, int position) {
        // getItem returns the page fragment, whose view is null until the pager has created it;
        // cars waits for that.
        return ((CommonViewPagerAdapter) pager(hall).getAdapter()).getItem(position).getView();
    }

    /** Taps tab position of the hall's tab strip. */
    private static void tab(BiddingHallFragment hall, int position) {
        // The tab layout's first child holds one view per tab, so position picks the tab to click.
        ViewGroup strip = (ViewGroup) ((ViewGroup) hall.getView().findViewById(R.id.tl_bidding_hall_top)).getChildAt(0);
        strip.getChildAt(position).performClick();
    }

    /** The list of page position once it shows the cars of its first answer. */
    private static RecyclerView cars(BiddingHallFragment hall, int position) {
        // page() is checked for null first, because the pager may not have created the page yet.
        waitFor(() -> page(hall, position) != null && shows(page(hall, position).findViewById(R.id.recycler_view)));
        return (RecyclerView) page(hall, position).findViewById(R.id.recycler_view);
    }

    private static boolean shows(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // A page that still has a different adapter, or fewer than two cars, counts as not loaded.
        return adapter instanceof NewIndexCarAdapter && ((NewIndexCarAdapter) adapter).getCount() >= 2;
    }

    private static String tags(ViewGroup history) {
        StringBuilder s = new StringBuilder();
        // Each child of history is a line of tag views, and the tags are joined across lines with
        // commas, e.g. lines [朗逸, 英朗] and [卡罗拉] give "朗逸,英朗,卡罗拉".
        for (int i = 0; i < history.getChildCount(); i++) {
            ViewGroup line = (ViewGroup) history.getChildAt(i);
            for (int j = 0; j < line.getChildCount(); j++) {
                s.append(s.length() == 0 ? "" : ",").append(((android.widget.TextView) line.getChildAt(j)).getText());
            }
        }
        return s.toString();
    }
}
