/*
 * Exercises the favourites tab and its follow settings against the stub server: listing matched
 * cars, following brand series and cities, picking vehicle types and a year, and removing a
 * follow. Settings screens are driven as in the app, with pickers opened by next() and finished
 * pickers handed back with deliver(). Every save sends its selection as one JSON string parameter.
 * A reload is detected by counting requests to the settings' load endpoint rather than by reading
 * the screen. The helpers reach tab pages, rows and tree children built straight from their
 * adapters.
 */
package com.pritebex.mobile.site.favorite;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.favorite.favoritesetting.FavoriteSettingIndexActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingAreaActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingChoiceCarActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingChoiceCarBrandActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingCityActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingOtherMultipleChoiceActivity;
import com.pritebex.mobile.site.favorite.favoritesetting.activity.FavoriteSettingOtherSingleChoiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class FavoriteTest extends AppTestCase {

    /** The favourites tab lists the cars matching the follow settings; back from the settings it reloads. */
    @Test
    public void favouritesTabListsMatchingCars() {
        // login() returns the ticket, which every request in the tab must carry.
        String ticket = login();
        MyFavoriteFragment tab = hostTab(R.id.rb_main_favourite, MyFavoriteFragment.class);
        Map<String, String> sent = waitForRequest("app/myAttention!getCareAuctIds.do");
        assertEquals("0", sent.get("pageIndex"));
        assertEquals(ticket, sent.get("ticket"));
        final RecyclerView list = tab.getView().findViewById(R.id.rv_car);
        // The list fills from the server's answer asynchronously, so rows are read only after both
        // cars are in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("宝马3系 2019款 320Li", text(first, R.id.tv_carName));
        assertEquals("¥152000", text(first, R.id.tv_carPrice));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_car_plate_limit).getVisibility()); // ifXianpai 0101
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_car_plate_limit).getVisibility());

        tab.getView().findViewById(R.id.tv_setting_favorite).performClick();
        FragmentActivity host = tab.getActivity();
        FavoriteSettingIndexActivity settings = next(host, FavoriteSettingIndexActivity.class);
        settings.finish();
        deliver(host, settings);
        // A second getCareAuctIds request after the settings screen returns is the sign that the
        // tab reloaded its list.
        waitFor(() -> StubServer.requests("app/myAttention!getCareAuctIds.do").size() == 2);
    }

    /** Follow one more series of a brand (brand list, then makers and series), then remove a followed brand. */
    @Test
    public void followBrandSeriesThenRemoveOne() {
        login();
        FavoriteSettingIndexActivity settings = Robolectric.buildActivity(FavoriteSettingIndexActivity.class).setup().get();
        final ListView brands = settings.findViewById(R.id.lv_car_type);
        waitFor(() -> brands.getAdapter().getCount() == 2);
        // This row is built from the adapter before the reload below, and its delete button is
        // still used at the end of the test for the first followed brand.
        View followed = brands.getAdapter().getView(0, null, brands);
        assertEquals("宝马", text(followed, R.id.tv_brandName));
        assertEquals("已选2款", text(followed, R.id.tv_seriesNumber));

        page(settings, 0).findViewById(R.id.tv_setting).performClick();
        FavoriteSettingChoiceCarActivity brandList = next(settings, FavoriteSettingChoiceCarActivity.class);
        click(brandList.findViewById(R.id.lv_brand), 1); // 宝马
        FavoriteSettingChoiceCarBrandActivity series = next(brandList, FavoriteSettingChoiceCarBrandActivity.class);
        // The brand picked in the list becomes brand1Id of the series request, so the series
        // screen only shows that brand's makers.
        assertEquals("2", waitForRequest("app/myAttention!getBrand2Item.do").get("brand1Id"));
        checkChild((ExpandableListView) series.findViewById(R.id.lv_expand), 1, 0); // 宝马X5 besides the saved 华晨宝马 series
        series.findViewById(R.id.tv_right).performClick();
        // The saved list holds the series already followed, with an empty seriesName, followed by
        // the newly checked 宝马X5 under maker 202.
        assertEquals("[{\"brand2Id\":\"201\",\"seriesName\":\"\",\"seriesId\":\"1\"},{\"brand2Id\":\"202\",\"seriesName\":\"宝马X5\",\"seriesId\":\"20201\"}]",
                waitForRequest("app/myAttention!saveCareModel.do").get("alChooseBrand"));
        waitFor(series::isFinishing);
        deliver(brandList, series);
        deliver(settings, brandList);
        // Returning through both pickers makes the settings reload its followed brands, seen as a
        // second getMemCareModel request.
        waitFor(() -> StubServer.requests("app/myAttention!getMemCareModel.do").size() == 2);

        followed.findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2", waitForRequest("app/myAttention!delCareModel.do").get("brand1Id"));
        // A third getMemCareModel request shows the list was reloaded after the delete.
        waitFor(() -> StubServer.requests("app/myAttention!getMemCareModel.do").size() == 3);
    }

    /** Follow the cities of a province, the vehicle types and a year (tabs 2 to 4 of the settings). */
    @Test
    public void followAreaVehicleTypesAndYear() {
        login();
        FavoriteSettingIndexActivity settings = Robolectric.buildActivity(FavoriteSettingIndexActivity.class).setup().get();
        ViewPager tabs = settings.findViewById(R.id.vp_fragments);

        // Each tab is selected before page() reads it, so the pager has built that page's fragment
        // and its view.
        tabs.setCurrentItem(1);
        final ListView areas = page(settings, 1).findViewById(R.id.lv_area);
        waitFor(() -> areas.getAdapter().getCount() == 2);
        assertEquals("已选2座城市", text(areas.getAdapter().getView(1, null, areas), R.id.tv_seriesNumber));
        page(settings, 1).findViewById(R.id.tv_setting).performClick();
        FavoriteSettingAreaActivity provinces = next(settings, FavoriteSettingAreaActivity.class);
        click(provinces.findViewById(R.id.lv_province), 2); // 全国, 北京市, 广东省
        FavoriteSettingCityActivity cities = next(provinces, FavoriteSettingCityActivity.class);
        assertEquals("44", waitForRequest("app/myAttention!getCityItem.do").get("provId"));
        checkChild((ExpandableListView) cities.findViewById(R.id.lv_expand), 1, 0); // 汕头市
        cities.findViewById(R.id.tv_right).performClick();
        // The two cities already followed come first, then the newly checked one, all under al2Id
        // 2.
        assertEquals("[{\"al2Id\":\"2\",\"cityId\":\"440100\"},{\"al2Id\":\"2\",\"cityId\":\"440300\"},{\"al2Id\":\"2\",\"cityId\":\"440500\"}]",
                waitForRequest("app/myAttention!saveCareArea.do").get("alChooseCity"));
        waitFor(cities::isFinishing);
        deliver(provinces, cities);
        deliver(settings, provinces);
        waitFor(() -> StubServer.requests("app/myAttention!getMemCareArea.do").size() == 2);

        tabs.setCurrentItem(2);
        final View types = page(settings, 2);
        // The vehicle-type summary is filled once the saved selection has loaded, so the test
        // waits on its text before opening the picker.
        waitFor(() -> text(types, R.id.tv_acType).equals("已选2种类型"));
        types.findViewById(R.id.rl_acType).performClick();
        FavoriteSettingOtherMultipleChoiceActivity typePicker = next(settings, FavoriteSettingOtherMultipleChoiceActivity.class);
        checkChild((ExpandableListView) typePicker.findViewById(R.id.lv_expand), 0, 1); // SUV off, 轿车 stays
        typePicker.findViewById(R.id.tv_right).performClick();
        // With SUV unchecked only one entry is saved; the key is cityId here as well.
        assertEquals("[{\"al2Id\":\"2\",\"cityId\":\"A01\"}]", waitForRequest("app/myAttention!saveAccType.do").get("alChooseAcType"));

        tabs.setCurrentItem(3);
        final View years = page(settings, 3);
        waitFor(() -> text(years, R.id.tv_niankuan).equals("3年以内"));
        years.findViewById(R.id.rl_niankuan).performClick();
        FavoriteSettingOtherSingleChoiceActivity year = next(settings, FavoriteSettingOtherSingleChoiceActivity.class);
        click(year.findViewById(R.id.lvGroup), 3); // 5年以内
        year.findViewById(R.id.tv_right).performClick();
        // The chosen row "5年以内" is sent as yearS 5.
        assertEquals("5", waitForRequest("app/myAttention!saveCareYear.do").get("yearS"));
    }

    /** 保存 tapped while the series list has not loaded sends nothing and keeps the screen. */
    @Test
    public void saveBeforeTheSeriesLoaded() {
        login();
        // A result of false makes the series screen show the server's message as a toast and
        // leaves its tree empty.
        StubServer.answer("app/myAttention!getBrand2Item.do", "{\"result\":\"false\",\"message\":\"请稍后再试\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteSettingChoiceCarBrandActivity.class).putExtra("parentId", "2");
        FavoriteSettingChoiceCarBrandActivity series = Robolectric.buildActivity(FavoriteSettingChoiceCarBrandActivity.class, intent).setup().get();
        // Waiting for the toast makes sure the failed load has finished before save is tapped.
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        series.findViewById(R.id.tv_right).performClick();
        // With nothing loaded, save sends no request and the screen stays open.
        assertEquals(null, StubServer.lastRequest("app/myAttention!saveCareModel.do"));
        assertEquals(false, series.isFinishing());
    }

    /** The view of the settings' tab page (brand, area, vehicle type, year). */
    private static View page(FavoriteSettingIndexActivity settings, int position) {
        ViewPager tabs = settings.findViewById(R.id.vp_fragments);
        // The page is read straight from the adapter's fragment, so its view is null until the
        // pager has built that page.
        return ((FragmentPagerAdapter) tabs.getAdapter()).getItem(position).getView();
    }

    private static void click(View list, int position) {
        AdapterView<?> adapterView = (AdapterView<?>) list;
        // The row is built fresh by the adapter with no convert view, and the position also serves
        // as the item id passed to the listener.
        adapterView.performItemClick(adapterView.getAdapter().getView(position, null, adapterView), position, position);
    }

    /** Taps the check box of a child row once the picker's tree has loaded. */
    private static void checkChild(final ExpandableListView tree, int group, int child) {
        // The picker's tree loads asynchronously, so the adapter is null until the server's answer
        // arrives.
        waitFor(() -> tree.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = tree.getExpandableListAdapter();
        // The child row is built fresh by the adapter, and clicking its check box toggles that
        // child in the picker's selection.
        adapter.getChildView(group, child, false, null, tree).findViewById(R.id.item_cb).performClick();
    }
}
