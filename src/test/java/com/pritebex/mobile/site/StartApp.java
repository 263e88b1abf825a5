/*
 * Walks the app by hand from SplashActivity to MainActivity, building each screen from the Intent
 * its parent started and printing the visible texts of each screen and open dialog through print
 * and collect. The route depends on the server's answers: a dialog instead of a start ends the
 * walk early, and an AdActivity, when one is started, is passed through to the activity it starts.
 * settle gives the app about 2 s of clock between steps so answers can arrive. tabs resets
 * ShadowDialog before each tab and drains both start queues, so each tab reports only its own
 * dialogs and starts. Nothing is asserted; a problem shows only as an exception or a waitFor
 * timeout.
 */
package com.pritebex.mobile.site;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pritebex.mobile.site.extra.AdActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.extra.PrivacyPolicyDialog;
import com.pritebex.mobile.site.extra.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn test -Dtest=StartApp; the default test run leaves it out): runs the
 * app from its launcher against the stand-in server and prints what each screen shows on the way:
 * SplashActivity, the privacy dialog, the ad if the server sends one, MainActivity and each of its
 * five tabs logged out, then the login screen, the reminders after logging in, and the tabs again.
 */
public class StartApp extends AppTestCase {
    /**
     * The bottom tabs in the order they are visited and printed.
     */
    private static final int[] TABS = {R.id.rb_main_index, R.id.rb_main_vip, R.id.rb_main_bidding, R.id.rb_main_favourite, R.id.rb_main_myself};

    @Test
    public void run() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        // The splash asks for privacy consent with a start-for-result; that record is consumed
        // here and its Intent builds the consent screen.
        ShadowActivity.IntentForResult ask = shadowOf(splash).getNextStartedActivityForResult();
        Activity privacy = Robolectric.buildActivity(PrivacyPolicyDialog.class, ask.intent).setup().get();
        show(privacy);
        tapOn(privacy, R.id.btn_privacy_positive);
        // Discards any plain start queued so far, so the wait below only ends on a start made
        // after the consent result.
        shadowOf(splash).getNextStartedActivity();
        // Passes back the privacy screen's result code with no data Intent.
        shadowOf(splash).receiveResult(ask.intent, shadowOf(privacy).getResultCode(), null);

        waitFor(new Condition() {
            @Override
            public boolean holds() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                // Either a started activity or any dialog ends the wait; the check below tells the
                // two apart.
                return shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null;
            }
        });
        if (shadowOf(splash).peekNextStartedActivity() == null) { // a newer version: the update dialog
            showDialogs();
            return;
        }
        Intent next = next(splash);
        if (next.getComponent().getClassName().equals(AdActivity.class.getName())) {
            // next(Activity) returns the Intent the ad screen starts, which then builds
            // MainActivity.
            next = next(show(Robolectric.buildActivity(AdActivity.class, next).setup().get()));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        showDialogs();
        tabs(main);

        // The home tab goes first, so the myself tap is a tab change made while logged out.
        main.findViewById(R.id.rb_main_index).performClick();
        main.findViewById(R.id.rb_main_myself).performClick();
        shadowOf(main).getNextStartedActivity();
        // Any plain start is discarded first, then the start-for-result that the logged-out myself
        // tab makes is taken to build LoginActivity.
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        show(login);
        ((EditText) login.findViewById(R.id.et_phoneNum)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        tapOn(login, R.id.tv_login);
        // The login screen finishes once the login answer arrives; until then the result code
        // isn't set.
        waitFor(finished(login));
        // Hands the login result to MainActivity so that it acts on it before the tabs are printed
        // again.
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), null);
        settle();
        showDialogs();
        tabs(main);
    }

    private void tabs(MainActivity main) {
        for (int tab : TABS) {
            // Reset per tab so showDialogs lists only dialogs shown after this tab's tap.
            ShadowDialog.reset();
            main.findViewById(tab).performClick();
            settle();
            Intent started = shadowOf(main).getNextStartedActivity();
            // A start-for-result is dropped unread, so only a plain start is reported; otherwise
            // the tab's fl_change content is printed.
            shadowOf(main).getNextStartedActivityForResult();
            String name = ((TextView) main.findViewById(tab)).getText().toString();
            if (started != null) {
                System.out.println("\n== MainActivity, tab " + name + ": opens " + started.getComponent().getShortClassName() + " ==");
                continue;
            }
            System.out.println("\n== MainActivity, tab " + name + " ==");
            print(main.findViewById(R.id.fl_change), "  ");
            showDialogs();
        }
    }

    private static Activity show(Activity activity) {
        System.out.println("\n== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    private static void showDialogs() {
        // Copies the list before iterating it, since printing runs app code and the list could
        // change meanwhile.
        for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (dialog.isShowing()) {
                System.out.println("  -- dialog --");
                print(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    /** Prints the texts of the shown TextViews (buttons, edit fields' hints too) in the tree, " | " between them. */
    private static void print(View view, String indent) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        String all = out.toString();
        // Splits the text into 110-character lines, e.g. 250 characters print as 110, 110 and 30.
        for (int i = 0; i < all.length(); i += 110) {
            System.out.println(indent + all.substring(i, Math.min(all.length(), i + 110)));
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // An empty EditText contributes its hint, so empty fields still show what they ask
            // for.
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            String line = text == null ? "" : text.toString().replace('\n', ' ').trim();
            if (!line.isEmpty()) {
                // Texts over 60 characters are cut to their first 60 plus "...", and " | " goes
                // only between texts, never before the first.
                out.append(out.length() == 0 ? "" : " | ").append(line.length() > 60 ? line.substring(0, 60) + "..." : line);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void tapOn(Activity activity, int id) {
        // The label is printed before the tap, since tapping may change or close the screen.
        System.out.println("  -> tap " + ((TextView) activity.findViewById(id)).getText());
        tap(activity.findViewById(id));
    }

    /** Lets the server's answers arrive and the screens fill (about 2 s of app time). */
    private static void settle() {
        // 20 passes of 100 ms give 2 s of app clock; the 50 ms real sleeps, about 1 s in all, give
        // worker threads time to post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Condition finished(final Activity activity) {
        // Polled by waitFor until the activity has called finish.
        return new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        };
    }
}
