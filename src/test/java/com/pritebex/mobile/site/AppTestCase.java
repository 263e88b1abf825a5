/*
 * Common base of the app's Robolectric tests: starts the stand-in server (stubs/server, the site's
 * backend can't be had) before any app class reads site.location, clears its answers and request log
 * before each test, and gives the few helpers every screen test needs.
 */
package com.pritebex.mobile.site;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.base.CommentMethod;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs every subclass under Robolectric, where the main looper only runs when a test idles it;
 * every answer the app posts there therefore shows up only inside the helpers below that idle it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The predicate polled by waitFor after each looper pass; an implementation may advance the
     * looper itself, as laidOutRow's and next(Activity)'s do.
     */
    public interface Condition {
        boolean holds();
    }

    @BeforeClass
    public static void startServer() {
        // Runs once per test class, before the first @Before, so the server is up before any test
        // builds an activity.
        StubServer.start();
    }

    @Before
    public void resetServer() {
        // Clears the answers set with StubServer.answer and the request log, so a test's answers
        // and its lastRequest/requests lookups never see an earlier test's.
        StubServer.reset();
        enableButterKnifeClicks();
    }

    /**
     * Answers still on their way post to the main looper after a test's last check; let them land
     * in this test (until the looper has stayed idle for ~100 ms), not in the next test's set-up.
     */
    @After
    public void letAnswersLand() throws InterruptedException {
        // Ends after five idle checks in a row, about 100 ms, and any pending work found resets
        // quiet to 0; i caps the wait at 100 passes, about 2 s, so a looper that never settles
        // cannot hang the run.
        for (int quiet = 0, i = 0; quiet < 5 && i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A real-time sleep, not looper time, lets the app's worker threads post their answers
            // before the next check.
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * ButterKnife's @OnClick listeners (DebouncingOnClickListener) take no click until a runnable they
     * post to the clicked view has run; a test that ends first, or a detached view, leaves every later
     * @OnClick click ignored (the flag is static). Clear it before each test and after each tap.
     */
    private static void enableButterKnifeClicks() {
        try {
            // The field isn't public, so it is reached by name; if the class or field can't be
            // found or set, the ReflectiveOperationException fails the test in set-up.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The null target works because the field is static, and that also means one call
            // re-enables every listener at once.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks view the way a user's tap does, so that the next tap (also on an @OnClick view) is taken too. */
    protected static void tap(View view) {
        // performClick runs the listener synchronously; re-enabling straight after is needed
        // because the runnable that would clear the flag only runs when the looper is idled.
        view.performClick();
        enableButterKnifeClicks();
    }

    /** Runs the main looper (where xUtils posts its answers) until condition holds; fails after ~10 s. */
    protected static void waitFor(Condition condition) {
        // 500 passes of a 20 ms sleep give about 10 s of real time; the condition is checked after
        // each idle, so one that already holds returns after a single pass without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition did not hold within 10 s");
    }

    /** Waits until the app has sent a request to path; returns its parameters. */
    protected static Map<String, String> waitForRequest(final String path) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return StubServer.lastRequest(path) != null;
            }
        });
        // Reads the log again, so if another request to path arrived after the check, the newer
        // one's parameters are returned.
        return StubServer.lastRequest(path);
    }

    /** Logs the member in the way the app stores a login (CommentMethod.Login); returns the ticket. */
    protected static String login() {
        CommentMethod.Login(RuntimeEnvironment.getApplication(), "test-ticket");
        return "test-ticket";
    }

    protected static String text(View root, int id) {
        // Throws ClassCastException if id is not a TextView and NullPointerException if root has
        // no such view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Drags across a pull-to-refresh layout (SmartRefreshLayout, PullToRefreshBase): up loads more, down refreshes. */
    protected static void pull(View layout, boolean up) {
        // Fixed x of 50 and a 500 px vertical drag, e.g. 100 to 600 for a refresh. The three
        // events share down-time t and are 50 ms apart, so the gesture spans 100 ms of uptime.
        long t = SystemClock.uptimeMillis();
        float from = up ? 600 : 100;
        float to = up ? 100 : 600;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0));
    }

    /** Row position of a RecyclerView, created and bound by its adapter (no layout pass needed). */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is made on every call, so two calls for one position return different
        // views, and a view read earlier does not follow later adapter changes; call row again to
        // see them.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The fragment of class type that activity shows (a tab of its pager). */
    protected static Fragment tab(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, so subclasses don't count; the first such fragment in the
            // manager's order wins.
            if (f.getClass() == type) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first row of the pull-to-refresh list lv_car in the tab of class type, once it holds two rows or more. */
    protected static View firstRow(FragmentActivity activity, Class<?> type) {
        final ListView list = ((PullToRefreshListView) tab(activity, type).getView()
                .findViewById(R.id.lv_car)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Needs count > headers + 1: with one header, a count of 3 or more passes, i.e. at
                // least two data rows.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1;
            }
        });
        // Position getHeaderViewsCount() is the first data row; a null convertView makes the
        // adapter build a fresh view.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    /** The first row that list has laid out (rows are laid out on the next frame), once it holds the view id. */
    protected static View laidOutRow(final RecyclerView list, final int id) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Advances the looper clock by 20 ms on each poll so that delayed frame callbacks,
                // which lay out the rows, run; a plain idle would not run them.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null;
            }
        });
        return list.getChildAt(0);
    }

    /** The activity that from started last (with or without a request code, waiting for a server's answer to start it), created from that Intent. */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Peeks so that nothing is consumed while waiting; getNextStartedActivity then
                // removes the start, so a later next() sees the following one.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent started = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first requests are already sent on return.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Runs the main looper and its clock until from has started an activity; returns its Intent. */
    protected static Intent next(final Activity from) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // 200 ms of app time per poll lets delayed starts fire; over the 500 polls that
                // allows about 100 s of app time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Hands a finished child's result back to the activity that started it. */
    protected static void deliver(Activity parent, Activity child) {
        // Fails unless the child has called finish; receiveResult matches the child's Intent
        // against the parent's pending start, so the child must have been built from the Intent
        // the parent started.
        org.junit.Assert.assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Starts MainActivity, taps the bottom tab radioButton and returns the tab fragment it shows. Logged in, MainActivity
     * asks app/center!initPage.do for its reminders: answered here with none, so no dialog covers the tab.
     */
    protected static <T extends Fragment> T hostTab(int radioButton, Class<T> type) {
        // Set before MainActivity is built, because setup() already sends the reminders request
        // when a member is logged in.
        StubServer.answer("app/center!initPage.do", "{\"result\":\"true\",\"object\":{\"ifShowLike\":\"0102\",\"ifShowAnalyze\":\"0102\","
                + "\"ifActivity\":false,\"activityUrl\":\"\",\"reMap\":{\"getCarRule\":\"0102\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // tap rather than performClick, so the caller's later @OnClick taps are still taken.
        tap(main.findViewById(radioButton));
        return type.cast(shown(main));
    }

    /** After a layout pass: whether view has width and height and lies within the screen (720x1280 at w360dp-h640dp-xhdpi). */
    protected static boolean onScreen(View view) {
        // Idling first lets a pending layout pass run. For example, on a 720 px wide screen a view
        // at x = 700 that is 40 px wide ends at 740 and is not on screen.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels;
    }

    /** The tab fragment in MainActivity's fl_change that is not hidden. */
    protected static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle(); // the tab's fragment transaction
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments added to fl_change report its id; all of them but the current tab are
            // hidden, and null comes back when none is shown.
            if (f.getId() == R.id.fl_change && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
