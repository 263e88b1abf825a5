/*
 * Gives every screen a shared title bar and puts the screen's own layout into a frame beneath it.
 * onCreate inflates the bar layout as the window content and keeps its frame and bar views. The
 * setContentView overrides then fill that frame instead of the window, so subclasses must call
 * them only after super.onCreate. Each screen owns a progress HUD, published through the static
 * loading field whenever the screen is created, restarted or resumed, and dismissed when it is
 * destroyed.
 */
package com.pritebex.mobile.site.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pritebex.mobile.site.R;

/**
 * Screen with the red title bar (back, title, right text or right images) above the layout given
 * to setContentView. {@link #loading} is the HUD of the screen in front.
 */
public class BaseActivity extends AppCompatActivity {

    /** Progress HUD of the activity in front: set on create, restart and resume. */
    public static SVProgressHUD loading;

    /**
     * This screen's own HUD; loading may point at another screen's.
     */
    private SVProgressHUD myLoading;
    protected ImageView iv_back;
    protected TextView tv_title;
    protected TextView tv_right;
    protected ImageView iv_right;
    protected ImageView iv_right1;
    private FrameLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myLoading = new SVProgressHUD(this);
        loading = myLoading;
        // Inflated with no parent because it is handed to the window as its whole content below.
        View root = LayoutInflater.from(this).inflate(R.layout.base_title_bar, null);
        // These lookups need the ids to exist in base_title_bar; a missing one leaves its field
        // null.
        contentFrame = (FrameLayout) root.findViewById(R.id.fl_base_content);
        iv_back = (ImageView) root.findViewById(R.id.iv_back);
        tv_title = (TextView) root.findViewById(R.id.tv_title);
        tv_right = (TextView) root.findViewById(R.id.tv_right);
        iv_right = (ImageView) root.findViewById(R.id.iv_right);
        iv_right1 = (ImageView) root.findViewById(R.id.iv_right1);
        // The back arrow only closes this screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Calls the super version because this class's override would try to add root into the
        // frame that root itself contains.
        super.setContentView(root);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clearing first makes a second call replace the earlier layout rather than stack on it;
        // contentFrame is null before super.onCreate, so an earlier call throws
        // NullPointerException.
        contentFrame.removeAllViews();
        // attachToRoot true adds the inflated layout to the frame and gives its root the frame's
        // layout params.
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
    }

    @Override
    protected void onRestart() {
        loading = myLoading;
        super.onRestart();
    }

    @Override
    protected void onResume() {
        loading = myLoading;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismisses this screen's own HUD, whatever loading points at now.
        myLoading.dismiss();
        super.onDestroy();
    }

    @Override
    public void setTitle(CharSequence title) {
        // super keeps the activity's own title in step; tv_title shows it in the bar.
        super.setTitle(title);
        tv_title.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and goes through setTitle(CharSequence), so the bar's text is
        // updated too.
        setTitle(getText(titleId));
    }

    /** Shows a text action at the right of the title bar (its click is the caller's). */
    public void showRightText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
    }

    /** Shows an image action at the right of the title bar (R.id.iv_right). */
    public void showRightImage(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(View.VISIBLE);
    }

    /** Shows a second image action left of iv_right (R.id.iv_right1). */
    public void showRightImageOther(int resId) {
        iv_right1.setImageResource(resId);
        iv_right1.setVisibility(View.VISIBLE);
    }
}
