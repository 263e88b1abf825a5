/*
 * Robolectric tests drive the seller's car screens against StubServer: MySellCarActivity's four
 * tabs, setting up a pick-up with a contact person, adding and editing contacts, confirming a
 * bargain, the bargain's photo grid and a refused reload. TABS lists the tab fragment classes in
 * tab order, so a position given to firstRow picks the matching fragment. Screens are chained by
 * waiting for a started activity, taking it with next, and handing its result back with deliver.
 * StubServer records every request, so tests check both the parameters sent and requests that must
 * be absent.
 */
package com.pritebex.mobile.site.myself.sellcarinformation;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.AddPersonActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.BargainingConfirmationActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.MySellCarActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.activity.SheZhiTiCheActivity;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.GuohuZhongFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.SheZhiTicheFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.TicheZhongFragment;
import com.pritebex.mobile.site.myself.sellcarinformation.fragment.YiwanchengFragment;
import com.pritebex.mobile.site.widget.GalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's cars (MySellCarActivity's four tabs), pick-up set-up with a contact, bargain confirmation. */
public class MySellCarTest extends AppTestCase {

    /**
     * Order matters: index i must match the tab position passed to setCurrentItem(i) and the
     * request paths in sellerCarsInEachTab.
     */
    static final Class<?>[] TABS = {SheZhiTicheFragment.class, TicheZhongFragment.class, GuohuZhongFragment.class, YiwanchengFragment.class};

    /** Opens the screen the way NewMySelfFragment's "我的卖车" row does. */
    static MySellCarActivity open() {
        return Robolectric.buildActivity(MySellCarActivity.class, new Intent()).setup().get();
    }

    /** The first car row of tab position, once its list has loaded. */
    static View firstRow(MySellCarActivity activity, int position) {
        // Maps the position through TABS; a position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return firstRow(activity, TABS[position]);
    }

    @Test
    public void sellerCarsInEachTab() {
        String ticket = login();
        // The three arrays are parallel: index i gives tab i's request path, its row title prefix
        // and its state label. The first tab labels its rows 确认价格, not its own name.
        String[] paths = {"bidResult", "setCaring", "transfering", "finishCar"};
        String[] names = {"设置提车", "提车中", "过户中", "已完成"};
        String[] types = {"确认价格", "提车中", "过户中", "已完成"};
        MySellCarActivity activity = open();
        for (int i = 0; i < paths.length; i++) {
            // setCurrentItem is called on the class, not on the instance; each path's request is
            // awaited only after its tab is selected.
            MySellCarActivity.setCurrentItem(i);
            Map<String, String> p = waitForRequest("app/mySellCar!" + paths[i] + ".do");
            assertEquals(ticket, p.get("ticket"));
            // These tabs count pages from 0, unlike the pricing list, which starts at 1.
            assertEquals("0", p.get("pageIndex"));
            View row = firstRow(activity, i);
            assertEquals(names[i] + " 一号车", text(row, R.id.tv_carName));
            assertEquals(types[i], text(row, R.id.tv_carType));
        }
    }

    @Test
    public void setUpPickUpWithContactPerson() {
        login();
        MySellCarActivity activity = open();
        // The set-up icon first sends a check request, and the screen starts SheZhiTiCheActivity
        // only after its answer, so the test waits for a started activity before taking it.
        tap(firstRow(activity, 0).findViewById(R.id.iv_shezhitiche));
        assertEquals("ASZ-1", waitForRequest("app/mySellCar!checkBeforeSetCar.do").get("auctId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        final SheZhiTiCheActivity setUp = next(activity, SheZhiTiCheActivity.class);
        final ListView people = (ListView) setUp.findViewById(R.id.lv_person);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The contact list holds the stub's two people before any is added.
                return people.getAdapter() != null && people.getAdapter().getCount() == 2;
            }
        });

        assertFalse(setUp.findViewById(R.id.tv_comfirm).isEnabled()); // no contact chosen yet
        // add a contact: a wrong phone number is refused, a right one saved
        tap(setUp.findViewById(R.id.iv_right));
        AddPersonActivity add = next(setUp, AddPersonActivity.class);
        ((android.widget.EditText) add.findViewById(R.id.et_name)).setText("周九");
        ((android.widget.EditText) add.findViewById(R.id.et_phone)).setText("12345");
        ((android.widget.EditText) add.findViewById(R.id.et_address)).setText("滨海路1号");
        // The phone number 12345 is refused on the device, so no saveLinkMan request is sent.
        tap(add.findViewById(R.id.tv_comfirm));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("app/mySellCar!saveLinkMan.do"));
        ((android.widget.EditText) add.findViewById(R.id.et_phone)).setText("13812345678");
        tap(add.findViewById(R.id.tv_comfirm));
        Map<String, String> saved = waitForRequest("app/mySellCar!saveLinkMan.do");
        assertEquals("周九", saved.get("acLinkman.manName"));
        assertEquals("13812345678", saved.get("acLinkman.manPhone"));
        assertNull(saved.get("acLinkman.manId")); // a new contact
        // The form finishes itself after a successful save, and only then is its result handed
        // back to the set-up screen.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return add.isFinishing();
            }
        });
        // Delivering the result makes the set-up screen reload its contacts, seen as a second
        // getLinkMans request.
        deliver(setUp, add);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.requests("app/mySellCar!getLinkMans.do").size() == 2;
            }
        });

        // pick the first contact and confirm: the deposit is named, then the choice is sent
        View first = people.getAdapter().getView(0, null, people);
        // Position 0 of the reloaded list is still the stub's first contact 张三, whose id M1 is
        // sent later.
        assertEquals("张三", text(first, R.id.tv_name));
        // Tapping the row selects the contact, which enables tv_comfirm.
        tap(first.findViewById(R.id.ll_item));
        tap(setUp.findViewById(R.id.tv_comfirm));
        // Confirming first opens a dialog; its message must name the deposit before the positive
        // button sends the choice.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.tv_custom_dialog_message).contains("500元保证金"));
        tap(dialog.findViewById(R.id.btn_custom_dialog_positive));
        // The saved choice pairs car ASZ-1 with contact M1.
        Map<String, String> p = waitForRequest("app/mySellCar!saveWhenSetCar.do");
        assertEquals("ASZ-1", p.get("auctId"));
        assertEquals("M1", p.get("manId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return setUp.isFinishing();
            }
        });
    }

    /** A contact row's edit action opens the form filled with that contact, which is saved under its id. */
    @Test
    public void editsAContact() {
        login();
        // Built directly with the auctId extra, so no check request precedes it.
        SheZhiTiCheActivity setUp = Robolectric.buildActivity(SheZhiTiCheActivity.class,
                new Intent().putExtra("auctId", "ASZ-1")).setup().get();
        ListView people = (ListView) setUp.findViewById(R.id.lv_person);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // Row 1 is the second contact, 李四; its tv_bianji action opens AddPersonActivity already
        // filled in.
        tap(people.getAdapter().getView(1, null, people).findViewById(R.id.tv_bianji));
        AddPersonActivity edit = next(setUp, AddPersonActivity.class);
        assertEquals("李四", text(edit, R.id.et_name));
        ((android.widget.EditText) edit.findViewById(R.id.et_phone)).setText("13800000022");
        ((android.widget.EditText) edit.findViewById(R.id.et_address)).setText("和平路2号");
        tap(edit.findViewById(R.id.tv_comfirm));
        Map<String, String> saved = waitForRequest("app/mySellCar!saveLinkMan.do");
        // The existing id M2 is sent, so the save targets that contact, unlike the null manId in
        // the add flow.
        assertEquals("M2", saved.get("acLinkman.manId"));
        assertEquals("李四", saved.get("acLinkman.manName"));
        assertEquals("13800000022", saved.get("acLinkman.manPhone"));
    }

    @Test
    public void confirmBargain() {
        login();
        MySellCarActivity activity = open();
        // Bargain confirmation is on tab 1, TicheZhongFragment.
        MySellCarActivity.setCurrentItem(1);
        // As with set-up, a check request comes before the next screen starts.
        tap(firstRow(activity, 1).findViewById(R.id.iv_yijiaqueren));
        assertEquals("ATC-1", waitForRequest("app/mySellCar!checkBeforeCarPrice.do").get("auctId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        final BargainingConfirmationActivity bargain = next(activity, BargainingConfirmationActivity.class);
        assertEquals("ATC-1", waitForRequest("app/mySellCar!initCarPrice.do").get("auctId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Waiting for the price text ensures initCarPrice's answer has been shown before
                // the other fields are read.
                return text(bargain, R.id.tv_car_money).equals("¥50000");
            }
        });
        assertEquals("¥52000", text(bargain, R.id.tv_car_money_before));
        assertEquals("前杠有划痕", text(bargain, R.id.tv_reason));
        // the 待确认 bar holds both controls, each showing its word
        View bar = bargain.findViewById(R.id.ll_bottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Each control's first child is its label TextView.
        assertEquals("同意", ((android.widget.TextView) ((android.view.ViewGroup) bar.findViewById(R.id.ll_agree)).getChildAt(0)).getText().toString());
        assertEquals("不同意", ((android.widget.TextView) ((android.view.ViewGroup) bar.findViewById(R.id.ll_disagress)).getChildAt(0)).getText().toString());
        tap(bargain.findViewById(R.id.ll_agree));
        assertEquals("ATC-1", waitForRequest("app/mySellCar!agreeCarPrice.do").get("auctId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return bargain.isFinishing();
            }
        });
        // Agreeing sends only agreeCarPrice; no unAgreeCarPrice request is recorded.
        assertNull(StubServer.lastRequest("app/mySellCar!unAgreeCarPrice.do"));
    }

    /** BargainingConfirmationActivity as MySellCarActivity's 提车中 row opens it, once its two photos are in. */
    static BargainingConfirmationActivity openBargain() {
        // Opened directly with acOrderId, so neither the list screen nor the check request is
        // involved.
        BargainingConfirmationActivity bargain = Robolectric.buildActivity(BargainingConfirmationActivity.class,
                new Intent().putExtra("acOrderId", "ATC-1")).setup().get();
        final GridView grid = (GridView) bargain.findViewById(R.id.gv_img);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // getAdapter() is dereferenced with no null check, so the grid needs an adapter
                // right after setup(); the wait is for the stub's two photos.
                return grid.getAdapter().getCount() == 2;
            }
        });
        return bargain;
    }

    /** Tapping the bargain's first photo opens the gallery at that photo. */
    @Test
    public void bargainPhotoOpensGalleryAtIt() {
        login();
        BargainingConfirmationActivity bargain = openBargain();
        GridView grid = (GridView) bargain.findViewById(R.id.gv_img);
        // Position 0 selects the photo the gallery opens at; the view passed is a freshly built
        // cell.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // 1/2 shows the gallery opened at the first of two photos.
        assertEquals("1/2", text(next(bargain, GalleryActivity.class), R.id.tv_gallery_page));
    }

    /** A photo already loaded stays shown when its cell is bound again (Glide then sets it from its cache at once). */
    @Test
    public void bargainPhotoStaysWhenCellIsBoundAgain() {
        login();
        // The URL is built from the site.location system property, and the next line makes
        // StubServer answer pics/small.png.
        String pic = System.getProperty("site.location") + "pics/small.png";
        StubServer.answer("pics/small.png", "picture");
        // Both photos use the same small picture, in state 待确认.
        StubServer.answer("app/mySellCar!initCarPrice.do", "{\"result\":\"true\",\"object\":{\"state\":\"待确认\",\"alAcPictureList\":["
                + "{\"smallPicture\":\"" + pic + "\"},{\"smallPicture\":\"" + pic + "\"}]}}");
        BargainingConfirmationActivity bargain = openBargain();
        GridView grid = (GridView) bargain.findViewById(R.id.gv_img);
        View cell = grid.getAdapter().getView(0, null, grid);
        bargain.addContentView(cell, new ViewGroup.LayoutParams(100, 100)); // laid out and drawn: Glide loads the photo
        final ImageView image = (ImageView) cell.findViewById(R.id.item_grid_image);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Each poll advances the main looper by 20 ms so work posted by the image load
                // runs; without it the drawable would not be set during the wait.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return image.getDrawable() != null;
            }
        });
        // Rebinding passes the same cell as convertView, the path a scrolling grid takes.
        grid.getAdapter().getView(0, cell, grid);
        // The drawable must still be there straight after the rebind, with no wait.
        assertNotNull(image.getDrawable());
    }

    /** A reload that the server refuses leaves the emptied list shown as empty, with no stale row to tap. */
    @Test
    public void refusedReloadShowsEmptyList() {
        login();
        MySellCarActivity activity = open();
        // Called only to wait until tab 0 has loaded its first row.
        firstRow(activity, 0);
        // tab() gives the fragment for TABS[0]; lv_car is its pull-to-refresh list.
        final PullToRefreshListView lv = (PullToRefreshListView) tab(activity, TABS[0]).getView().findViewById(R.id.lv_car);
        // The reload is refused with result false and an empty message.
        StubServer.answer("app/mySellCar!bidResult.do", "{\"result\":\"false\",\"message\":\"\"}");
        pull(lv, false); // 下拉刷新
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Two bidResult requests are the first load and the refused pull-down; the
                // condition also needs the 没有更多了 toast.
                return StubServer.requests("app/mySellCar!bidResult.do").size() == 2
                        && "没有更多了".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // getEmptyView() is dereferenced, so the list must have an empty view; its visibility
        // shows no rows are left.
        assertEquals(View.VISIBLE, lv.getRefreshableView().getEmptyView().getVisibility());
    }
}
