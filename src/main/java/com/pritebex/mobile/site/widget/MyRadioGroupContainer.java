/*
 * Layout that makes RadioButtons nested at any depth behave as one exclusive group. After
 * inflation, listen walks the child tree and gives every RadioButton the shared buttonListener.
 * When a button becomes checked, uncheckOthers walks the tree again to clear the rest. The
 * container's listener then receives the checked button's id with a null group.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选组容器：RadioButton 可以放在多行子布局里（RadioGroup 只管直接子 View），
 * 其中任意一个选中时取消其余的，并把选中按钮的 id 通知出去（group 参数为 null）。
 */
public class MyRadioGroupContainer extends LinearLayout {

    private RadioGroup.OnCheckedChangeListener checkChangeListener;
    /**
     * True while uncheckOthers runs, so check changes caused by that pass are not treated as new
     * choices.
     */
    private boolean changing;

    private final CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, so only the newly checked button drives the update and the
            // listener fires once per selection.
            if (!isChecked || changing) {
                return;
            }
            changing = true;
            uncheckOthers(MyRadioGroupContainer.this, buttonView);
            changing = false;
            if (checkChangeListener != null) {
                checkChangeListener.onCheckedChanged(null, buttonView.getId());
            }
        }
    };

    public MyRadioGroupContainer(Context context) {
        super(context);
    }

    public MyRadioGroupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioGroupContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCheckChangeListener(RadioGroup.OnCheckedChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only RadioButtons present when inflation finishes are wired; buttons added later are not
        // part of the group.
        listen(this);
    }

    private void listen(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(buttonListener);
            } else if (child instanceof ViewGroup) {
                listen((ViewGroup) child);
            }
        }
    }

    /**
     * Recurses into every ViewGroup child, the same way listen does, so buttons in any row are
     * cleared.
     */
    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != checked) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
