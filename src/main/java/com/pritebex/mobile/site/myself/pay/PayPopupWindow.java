/*
 * Bottom sheet that asks for a six-digit payment password over a dimmed activity. The constructor
 * stores the context, the activity, the amount and a callback, then builds the popup at once;
 * show() then places it at the bottom and sets the activity window's alpha to 0.5. Each key on the
 * NumKeyPad copies the keypad's buffer into the GridPasswordView. When the buffer reaches exactly
 * six characters, the callback gets the trimmed password and the popup closes. Every way of
 * closing goes through one dismiss listener, which restores full alpha. A "forget" link opens
 * PayPwdGetMsgActivity.
 */
package com.pritebex.mobile.site.myself.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.widget.NumKeyPad;

public class  PayPopupWindow {

    private PopupWindow popupWindow_payPwd; // 用于显示输入窗口
    private Context mContext;
    private Activity activity;
    private GridPasswordView popup_passWord;
    private NumKeyPad popup_numKeyPad;
    private RelativeLayout popup_relativeCancel;
    private TextView txt_payNum;
    /**
     * Read only once, when the popup is built, to fill the amount label; setPayNumber later
     * changes this field but not the text already shown.
     */
    private float payNumber = 0;
    /**
     * The keypad flow never writes this field; an entered password goes only to
     * getPasswordListener, so this value changes only through setPayPassWord.
     */
    private String payPassWord = "******";
    private GetPasswordListener getPasswordListener;   //获取密码监听器

    public PayPopupWindow(Context context, Activity activity, float payNumber, GetPasswordListener getPasswordListener) {
        // Clearing popupWindow_payPwd first makes the null guard in initPopupWindow4Progressbar
        // pass, so every instance builds its own popup.
        popupWindow_payPwd = null;
        popup_passWord = null;
        popup_numKeyPad = null;
        popup_relativeCancel = null;
        this.payNumber = 0;
        this.mContext = context;
        this.activity = activity;
        this.payNumber = payNumber;
        this.getPasswordListener = getPasswordListener;
        initPopupWindow4Progressbar(context);
    }

    /**
     * Creates a new instance on every call; nothing is cached, so the class-level lock only
     * serializes the construction.
     */
    public synchronized static PayPopupWindow initPayPopopWindow(Context context, Activity activity, float payNumber, GetPasswordListener getPasswordListener) {
        return new PayPopupWindow(context, activity, payNumber, getPasswordListener);
    }

    public void show(View parentView) {
        // Must follow construction, because it relies on the popup being built. parentView
        // supplies the window to attach to, and the zero offsets pin the popup flush to the bottom
        // edge.
        popupWindow_payPwd.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity while the popup shows; onDismiss undoes this by setting the
        // alpha back to 1.0.
        backgroundAlpha(0.5f);
    }

    private void initPopupWindow4Progressbar(Context mContext) {
        if (popupWindow_payPwd == null) {
            View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_window_pay_pwd, null);
            // Full width, height of its content, and focusable, so the popup takes input while it
            // is shown.
            popupWindow_payPwd = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow_payPwd.setTouchable(true);
            TextView tv_forget = (TextView) popupWindow_view.findViewById(R.id.tv_forget);
            tv_forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts PayPwdGetMsgActivity from the context given to the constructor,
                    // leaving the popup open behind it.
                    Intent intent = new Intent(mContext,PayPwdGetMsgActivity.class);
                    mContext.startActivity(intent);
                }
            });

            popup_passWord = (GridPasswordView) popupWindow_view.findViewById(R.id.pwdPopupWindow_passWord_view);
            popup_numKeyPad = (NumKeyPad) popupWindow_view.findViewById(R.id.pwdPopupWindow_numKeyPad);

            // Called after both popup_passWord and popup_numKeyPad are found, because the keypad
            // callbacks write into the grid view.
            setNumKeyPadListener();
            popup_relativeCancel = (RelativeLayout) popupWindow_view.findViewById(R.id.pwdPopupWindow_relative_cancel);
            setPopupCancel();
            txt_payNum = (TextView) popupWindow_view.findViewById(R.id.pwdPopupWindow_txt_payNum);
            // Float concatenation gives Java's float text, e.g. 12.5f becomes "12.5元" and 10f
            // becomes "10.0元".
            txt_payNum.setText(payNumber + "元");
            // 动画效果
            popupWindow_payPwd.setAnimationStyle(R.style.AnimationFade);
            // 点击其他地方消失
            popupWindow_payPwd.setBackgroundDrawable(new BitmapDrawable());
            popupWindow_payPwd.setOutsideTouchable(true);
            popupWindow_payPwd.update();
            // Runs on every dismissal: the cancel area, a touch outside, or a completed password.
            // This keeps the dim from staying after the popup closes.
            popupWindow_payPwd.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                    if (popup_passWord != null) {
                        // Lets the keypad run its own formatNumber step each time the popup
                        // closes.
                        popup_numKeyPad.formatNumber();
                    }
                }
            });
        }

    }

    // 设置数字盘点击监听器
    private void setNumKeyPadListener() {
        if (popup_numKeyPad != null) {
            // All three callbacks copy the keypad's StringBuffer into the grid, so the grid only
            // ever shows what the keypad holds.
            popup_numKeyPad.setNumKeyPadClickListener(new NumKeyPad.NumKeyPadClickListener() {
                @Override
                public void DeletePwd(View view, StringBuffer buffer) {
                    if (popup_passWord != null) {
                        popup_passWord.setPassword(buffer.toString());
                    }
                }

                @Override
                public void ClearPwd(View view, StringBuffer buffer) {
                    if (popup_passWord != null) {
                        popup_passWord.setPassword(buffer.toString());
                    }
                }

                @Override
                public void InputPwd(View view, StringBuffer buffer) {
                    if (popup_passWord == null) {
                        return;
                    }
                    popup_passWord.setPassword(buffer.toString());
                    int length_password = buffer.length();
                    // Anything other than exactly six characters returns without reporting; e.g.
                    // after five digits the grid shows five dots and the popup waits.
                    if (!(length_password == 6)) {
                        return;
                    }

                    String passWord = buffer.toString().trim();
                    // The callback runs while the popup is still showing; the dismiss that follows
                    // then restores the alpha through onDismiss.
                    setPwd(passWord);
                    popupWindow_payPwd.dismiss();
                }
            });
        }
    }

    // 设置返回按钮的监听器
    private void setPopupCancel() {
        if (popup_relativeCancel != null) {
            popup_relativeCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without calling getPasswordListener, so the caller gets no callback
                    // when the user cancels.
                    popupWindow_payPwd.dismiss();
                }
            });
        }
    }

    //添加透明图层
    public void backgroundAlpha(float bgAlpha) {
        // Changes the activity's own window attributes, so the activity passed in must be non-null
        // and still have its window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    // 设置获取金额和密码

    public float getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(float payNumber) {
        this.payNumber = payNumber;
    }

    public String getPayPassWord() {
        return payPassWord;
    }

    public void setPayPassWord(String payPassWord) {
        this.payPassWord = payPassWord;
    }


    private void setPwd(String pwd) {
        // getPasswordListener must be non-null; it is called as soon as six digits are entered.
        getPasswordListener.getpwd(pwd);
    }

    public interface GetPasswordListener {
        public void getpwd(String pwd);
    }
}
