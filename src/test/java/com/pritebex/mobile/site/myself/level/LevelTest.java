/*
 * Checks two level screens of the account area. CreditLevelActivity is opened with credit 3, and
 * the test checks the colour sentence it derives from that extra and the rules text loaded
 * afterwards. It also checks two lists hosted in fragments, where an unhandled entry starts
 * PayActivity with its order id and a handled one starts nothing. MemeberLevelActivity loads the
 * member level with getMemVIPLevel and shows the level name and what is needed for the next one.
 * listOf finds a list by the class of the fragment that hosts it, so the test does not depend on
 * fragment order.
 */
package com.pritebex.mobile.site.myself.level;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.level.fragment.GradeChangeFragment;
import com.pritebex.mobile.site.myself.level.fragment.RecordOfBreachFragment;
import com.pritebex.mobile.site.myself.pay.PayActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LevelTest extends AppTestCase {

    /**
     * Scans the fragments the activity's support manager holds and returns the first instance of
     * the given class's recycler_view. It needs the fragment's view to exist already, which setup
     * and visible provide.
     */
    private static RecyclerView listOf(CreditLevelActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Failing with the class name makes a missing tab show up as a clear assertion, not a null
        // pointer.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** "提车等级LV3" from the my-account tab: the colour, the rules, breach records (an unhandled one opens its payment) and level changes. */
    @Test
    public void showsCreditLevelBreachesAndChanges() {
        login();
        // The credit level comes only from this extra; with 3 the screen shows the orange sentence
        // without any request.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreditLevelActivity.class).putExtra("credit", "3");
        final CreditLevelActivity screen = Robolectric.buildActivity(CreditLevelActivity.class, open).setup().visible().get();
        assertEquals("您当前信用等级为橙色", text(screen, R.id.tv_credit_level));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The rules text arrives from the server, so only its opening is matched.
                return text(screen, R.id.tv_credit_message).startsWith("信用等级分为绿、蓝、橙、红四级");
            }
        });
        final RecyclerView breaches = listOf(screen, GradeChangeFragment.class);
        final RecyclerView changes = listOf(screen, RecordOfBreachFragment.class);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return breaches.getAdapter().getItemCount() == 2 && changes.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("¥500", text(row(breaches, 0), R.id.tv_money));
        assertEquals("2026-02-21 00:00:00", text(row(changes, 0), R.id.tv_change_time));
        assertEquals("蓝色", text(row(changes, 0), R.id.tv_change_after));

        waitFor(new Condition() { // rows laid out: a tap reads the holder's position
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return breaches.findViewHolderForAdapterPosition(1) != null;
            }
        });
        tap(breaches.findViewHolderForAdapterPosition(1).itemView); // already handled: nothing opens
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Row 0 is the unhandled entry: its tap starts PayActivity, and the started intent carries
        // the order id as orderId.
        tap(breaches.findViewHolderForAdapterPosition(0).itemView);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("a8101", pay.getStringExtra("orderId"));
    }

    /** The member badge of the my-account tab opens "我的等级". */
    @Test
    public void showsMemberLevel() {
        login();
        final MemeberLevelActivity screen = Robolectric.buildActivity(MemeberLevelActivity.class).setup().get();
        // Waits for the level request itself before polling the view, so a missing call fails at
        // this point rather than as a view timeout.
        waitForRequest("app/center!getMemVIPLevel.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text(screen, R.id.tv_member_level).equals("黄金会员");
            }
        });
        assertEquals("再提车3台可升级为白金会员", text(screen, R.id.tv_member_level_message));
    }
}
