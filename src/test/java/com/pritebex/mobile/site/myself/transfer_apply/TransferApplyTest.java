/*
 * Exercises transfer applications from the list screen: a refused application's detail, editing
 * the first application's address, applying with a required date, and uploading a picked video
 * under size rules. The static helpers chain in a fixed order. tapEditOfFirst starts an edit from
 * the list; openEdit waits for the order lookup, the started edit screen and its application load.
 * pickDate and pickVideo then fill the inputs that apply checks. Results between screens are
 * passed by hand with deliver, so each waitFinishing comes before the deliver that reads the
 * finished screen's result.
 */
package com.pritebex.mobile.site.myself.transfer_apply;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressAddEditActivity;
import com.pritebex.mobile.site.myself.transfer_apply.address.AddressListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer applications: list, detail, edit with an address (chosen or added), and the transfer video upload. */
public class TransferApplyTest extends AppTestCase {

    /**
     * Polls until the activity has called finish, so its result code is set before anything reads
     * it.
     */
    static void waitFinishing(final Activity activity) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * peekNextStartedActivity leaves the recorded intent in place, so next can still take it
     * afterwards.
     */
    static void waitStarted(final Activity activity) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
    }

    /** Picks a transfer date in the edit screen's date dialog. */
    static void pickDate(final TransferApplyEditActivity edit) {
        tap(edit.findViewById(R.id.ll_choice_transfer_time));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so month index 5 shows as 6 in the text. The
        // shown day keeps two digits while the month does not.
        dialog.updateDate(2024, 5, 8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(edit, R.id.tv_choice_transfer_time).equals("2024-6-08");
            }
        });
    }

    /** Opens the transfer applications and taps "edit" on the first one (正在申请); returns the list. */
    static TransferApplyListActivity tapEditOfFirst() {
        TransferApplyListActivity list = Robolectric.buildActivity(TransferApplyListActivity.class, new Intent()).setup().get();
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_transfer)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Requires two data rows past any header views; an adapter holding only headers
                // has a count equal to the header count.
                return lv.getAdapter() != null && lv.getAdapter().getCount() >= lv.getHeaderViewsCount() + 2;
            }
        });
        // getView at the header count builds the first data row without layout, so its buttons can
        // be tapped even though the list has not drawn it.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("正在申请", text(row, R.id.tv_order_state));
        tap(row.findViewById(R.id.tv_edit_apply));
        return list;
    }

    /** The edit screen for the first application, opened from the list's "edit" button. */
    static TransferApplyEditActivity openEdit() {
        TransferApplyListActivity list = tapEditOfFirst();
        // Tapping edit first looks the order up by auctId. The edit screen only starts after that
        // answer, so the started-activity wait comes after this request; a false answer opens
        // TransferWarningDialog instead.
        assertEquals("A100", waitForRequest("app/acTransferProcedureAction!getInfoByOrderId.do").get("auctId"));
        waitStarted(list);
        final TransferApplyEditActivity edit = next(list, TransferApplyEditActivity.class);
        final String apply = "app/acTransferProcedureAction!getApplyTransfer.do"; // a detail screen may have asked for another id before
        // lastRequest is null until the edit screen sends its own load, so it is checked for null
        // before its id is read.
        waitFor(() -> StubServer.lastRequest(apply) != null && "T1".equals(StubServer.lastRequest(apply).get("id")));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The recipient shown comes from the loaded application, so seeing it means the
                // edit screen is filled.
                return text(edit, R.id.tv_address_username).equals("赵六");
            }
        });
        return edit;
    }

    /** An application that can't be edited yet lists the orders still to transfer. */
    @Test
    public void editRefusedListsTheOrdersStillToTransfer() {
        login();
        // A false result carrying two cars makes the edit tap open the warning dialog, which shows
        // their count and the first auctId.
        StubServer.answer("app/acTransferProcedureAction!getInfoByOrderId.do", "{\"result\":\"false\",\"message\":\"\",\"object1\":["
                + "{\"auctId\":\"A7\",\"modelName\":\"大众 速腾\"},{\"auctId\":\"A8\",\"modelName\":\"丰田 卡罗拉\"}]}");
        TransferWarningDialog warning = next(tapEditOfFirst(), TransferWarningDialog.class);
        assertEquals("2", text(warning, R.id.tv_un_transfer_car_num));
        assertEquals("A7", text(laidOutRow((RecyclerView) warning.findViewById(R.id.rv_un_transfer_car), R.id.tv_auct_id), R.id.tv_auct_id));
    }

    @Test
    public void listOpenAndEditApplicationWithAddress() {
        login();
        TransferApplyListActivity list = Robolectric.buildActivity(TransferApplyListActivity.class, new Intent()).setup().get();
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.lv_transfer)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() >= lv.getHeaderViewsCount() + 2;
            }
        });
        // open the refused one: its remark and the saved address
        int second = lv.getHeaderViewsCount() + 1;
        // The position passed includes the header rows, as the list's own click would pass it.
        lv.performItemClick(lv.getAdapter().getView(second, null, lv), second, 0);
        final TransferApplyDetailActivity detail = next(list, TransferApplyDetailActivity.class);
        // The detail screen loads the second application by its id, T2.
        assertEquals("T2", waitForRequest("app/acTransferProcedureAction!getApplyTransfer.do").get("id"));
        assertEquals("备注：视频不清晰", text(detail, R.id.tv_auditing_remark));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(detail, R.id.tv_address_address).equals("北京市海淀区三号");
            }
        });

        // edit the first one: choose another address from the list, after adding one there
        TransferApplyEditActivity edit = openEdit();
        tap(edit.findViewById(R.id.tv_address_edit));
        final AddressListActivity addresses = next(edit, AddressListActivity.class);
        final RecyclerView rv = (RecyclerView) addresses.findViewById(R.id.rv_address);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Two saved addresses are listed before one is added.
                return rv.getAdapter().getItemCount() == 2;
            }
        });
        tap(addresses.findViewById(R.id.tv_add_address));
        AddressAddEditActivity add = next(addresses, AddressAddEditActivity.class);
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13600000005");
        tap(add.findViewById(R.id.tv_confirm));
        // Only the name is missing, and the refusal happens before any add request.
        assertEquals("请填写收件人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("app/mbAddressAction!addMbAddress.do"));
        ((EditText) add.findViewById(R.id.et_address_username)).setText("钱七");
        ((EditText) add.findViewById(R.id.et_address_address)).setText("上海市徐汇区九号");
        tap(add.findViewById(R.id.tv_confirm));
        Map<String, String> saved = waitForRequest("app/mbAddressAction!addMbAddress.do");
        // The new address goes out with an empty id and the typed recipient.
        assertEquals("", saved.get("id"));
        assertEquals("钱七", saved.get("recipientName"));
        waitFinishing(add);
        // The add screen's result makes the list fetch again. The wait counts two list requests:
        // the first from opening, the second from this refresh.
        deliver(addresses, add);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.requests("app/mbAddressAction!getMbAddressList.do").size() == 2;
            }
        });
        // Row 1 is chosen, and its recipient, not the newly added one, becomes the edit screen's
        // address once the list's result is delivered.
        tap(row(rv, 1));
        waitFinishing(addresses);
        deliver(edit, addresses);
        assertEquals("孙八", text(edit, R.id.tv_address_username));

        // apply: a date is required, then the server's video is kept
        tap(edit.findViewById(R.id.tv_apply));
        // Applying without a date is refused before any upload.
        assertEquals("请选择预计过户时间", ShadowToast.getTextOfLatestToast());
        pickDate(edit);
        tap(edit.findViewById(R.id.tv_apply));
        Map<String, String> p = waitForRequest("app/acTransferProcedureAction!uploadVod.do");
        // The chosen address's id goes out. No new video was picked, so the existing videoId is
        // sent with flag 0102.
        assertEquals("AD2", p.get("addressId"));
        assertEquals("0102", p.get("flag"));
        assertEquals("V1", p.get("videoId"));
        assertEquals("O100", p.get("orderId"));
        assertEquals("2024-6-08", p.get("estimatedTransferTime"));
        waitFinishing(edit);
        assertEquals(200, shadowOf(edit).getResultCode());
    }

    /**
     * setLength sizes the file without writing data; for example 61 gives 61 × 1048576 = 63963136
     * bytes.
     */
    static File video(String name, long megabytes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.setLength(megabytes * 1024 * 1024);
        raf.close();
        return file;
    }

    /** Hands the picker's answer (one video file) back to the edit screen. */
    static void pickVideo(TransferApplyEditActivity edit, File file) {
        // getNextStartedActivity removes the picker intent it returns, so each call answers the
        // newest picker start.
        tap(edit.findViewById(R.id.tv_video_re_up));
        Intent picker = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void uploadTransferVideo() throws IOException {
        login();
        TransferApplyEditActivity edit = openEdit();
        pickDate(edit);

        // over 60 MB is refused
        pickVideo(edit, video("big.mp4", 61));
        // At 61 MB, apply is refused on the device and no upload is sent.
        tap(edit.findViewById(R.id.tv_apply));
        assertEquals("视频过大，请上传小于60M的视频", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("app/acTransferProcedureAction!uploadVod.do"));

        // over 10 MB is compressed first, then the compressed copy is uploaded
        pickVideo(edit, video("mid.mp4", 11));
        tap(edit.findViewById(R.id.tv_apply));
        // With a newly picked video the flag is 0101, not the 0102 sent when the existing video is
        // kept.
        Map<String, String> p = waitForRequest("app/acTransferProcedureAction!uploadVod.do");
        assertEquals("0101", p.get("flag"));
        assertEquals("T1", p.get("id"));
        // The application id T1 and the address loaded with it, AD1, are sent, since no address
        // was changed in this test.
        assertEquals("AD1", p.get("addressId"));
        // The uploaded name starts with VID_ rather than mid.mp4, and the same name fills both vod
        // and fileName.
        assertTrue(p.get("vod"), p.get("vod").startsWith("VID_"));
        assertEquals(p.get("vod"), p.get("fileName"));
        waitFinishing(edit);
    }
}
