/*
 * Drives the help-centre screens against StubServer and checks each request the app sends, by name
 * and parameters. The question list loads its tabs and a row expands its answer. Page 2 loads
 * app/myComplain!initData.do with the login ticket. A question is published through
 * PublishActivity, and its result is handed back so the list reloads. One entry then opens in
 * ChatActivity, where a text reply and a picked photo are sent. StubServer.reset clears the
 * recorded requests, so a later waitForRequest only matches calls made after it.
 */
package com.pritebex.mobile.site.myself.helpCenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help centre: read the guides, ask a question, read and continue its thread. */
public class HelpCenterTest extends AppTestCase {

    @Test
    public void asksAQuestionAndReadsTheThread() throws IOException {
        String ticket = login();
        final HelpCenterIndexActivity help = Robolectric.buildActivity(HelpCenterIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpCenterIndexActivity.class)).setup().get();
        // Both tabs ask for their list when the pager is set up: the shown page and the one the
        // pager keeps ready beside it.
        waitFor(() -> StubServer.requests("app/helpCenter!getQuestionList.do").size() == 2); // this page and the next
        java.util.List<Map<String, String>> lists = StubServer.requests("app/helpCenter!getQuestionList.do");
        // The two calls may arrive in either order, so their type values are compared as sets, not
        // by index.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("CI01", "CI02")),
                new java.util.HashSet<>(java.util.Arrays.asList(lists.get(0).get("type"), lists.get(1).get("type"))));
        final ViewPager pager = (ViewPager) help.findViewById(R.id.vp);
        final RecyclerView questions = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_question);
        // Waiting on the first title as well as the count means the adapter holds the answered
        // data, not just rows that are present.
        waitFor(() -> questions.getAdapter().getItemCount() == 2 && text(row(questions, 0), R.id.tv_question_title).equals("如何缴纳保证金？"));
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.tv_question_answer).getVisibility());
        // shown, not row, because the click handler reads the holder's adapter position, and only
        // a laid-out holder has one; the answer text then turns from GONE to VISIBLE.
        tap(shown(questions, 0));
        assertEquals(View.VISIBLE, row(questions, 0).findViewById(R.id.tv_question_answer).getVisibility());

        // Selecting page 2 is what triggers its initData call, so the ticket check proves that
        // page sent the login ticket.
        pager.setCurrentItem(2);
        assertEquals(ticket, waitForRequest("app/myComplain!initData.do").get("ticket"));
        final RecyclerView manual = (RecyclerView) help.findViewById(R.id.rv_manual);
        waitFor(() -> manual.getAdapter().getItemCount() == 2 && text(row(manual, 1), R.id.tv_manual_state).equals("待回复"));
        tap(help.findViewById(R.id.tv_publish));
        // PublishActivity was started for a result, so the shadow's pending IntentForResult gives
        // both the intent to build it from and the request code the parent expects.
        ShadowActivity.IntentForResult ask = shadowOf(help).getNextStartedActivityForResult();
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, ask.intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_title)).setText("保证金何时退回？");
        ((EditText) publish.findViewById(R.id.et_content)).setText("退VIP后保证金多久到账？");
        tap(publish.findViewById(R.id.tv_comfirm));
        Map<String, String> sent = waitForRequest("app/myComplain!add.do");
        assertEquals("保证金何时退回？", sent.get("title"));
        assertEquals("退VIP后保证金多久到账？", sent.get("content"));
        // Clears the add.do and first initData records, so the wait two steps down can only
        // succeed on a fresh reload caused by the delivered result.
        StubServer.reset();
        deliverWhenFinished(help, publish, ask.intent, ask.requestCode);
        waitForRequest("app/myComplain!initData.do"); // the list is loaded again

        // Row 0 of the manual list is the entry whose mainId 701 the detail request must carry.
        tap(shown(manual, 0));
        final ChatActivity chat = next(help, ChatActivity.class);
        assertEquals("701", waitForRequest("app/myComplain!initDetails.do").get("mainId"));
        final ListView thread = (ListView) chat.findViewById(R.id.msg_list_view);
        waitFor(() -> thread.getAdapter().getCount() == 2);
        View reply = thread.getAdapter().getView(1, null, thread);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.left_layout).getVisibility());
        assertEquals("您好，可在【我的-过户管理】中查看每辆车的过户进度。", text(reply, R.id.left_msg));

        // An empty input must be refused with a toast before any update.do request is made.
        tap(chat.findViewById(R.id.tv_send));
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.et_input_text)).setText("好的，谢谢");
        tap(chat.findViewById(R.id.tv_send));
        sent = waitForRequest("app/myComplain!update.do");
        assertEquals("好的，谢谢", sent.get("content"));
        assertEquals("701", sent.get("mainId"));
        // The sent reply is appended as a third row and drawn on the right side, unlike the
        // left-side reply from the other party.
        waitFor(() -> thread.getAdapter().getCount() == 3);
        assertEquals("好的，谢谢", text(thread.getAdapter().getView(2, null, thread), R.id.right_msg));

        // One photo, picked in the system picker, is uploaded into the thread.
        tap(chat.findViewById(R.id.tv_pic));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        File photo = new File(chat.getCacheDir(), "reply.jpg");
        // Creates an empty file so the Uri handed back by the picker points at a file that exists;
        // only its name is checked in the pic parameter.
        new FileOutputStream(photo).close();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        sent = waitForRequest("app/myComplain!updatePic.do");
        assertEquals("reply.jpg", sent.get("pic"));
        // The uploaded picture adds a fourth row after the text reply.
        waitFor(() -> thread.getAdapter().getCount() == 4);
    }

    /** The laid-out row at position (its click goes through the adapter's position). */
    static View shown(RecyclerView list, int position) {
        // Each poll idles the main looper for 20 ms so the RecyclerView can run its pending
        // layout; without it the holder never appears and the wait fails.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Hands the child's result to the parent as the platform would after the child closes: it
     * waits for finish, then passes the child's result code and intent, matched by the original
     * request intent and code, to the parent's receiveResult.
     */
    private static void deliverWhenFinished(Activity parent, final Activity child, Intent request, int requestCode) {
        waitFor(() -> child.isFinishing());
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
