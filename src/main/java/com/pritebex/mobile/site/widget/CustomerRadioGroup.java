/*
 * A RadioGroup whose own listener type receives the group as a CustomerRadioGroup instead of a
 * plain RadioGroup. It works by wrapping that listener in a platform listener.
 */
package com.pritebex.mobile.site.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 单选组（旧版 VIPFragment 的会员图片按钮）：即 RadioGroup，选中变化时把自身和选中按钮的 id 通知出去。
 */
public class CustomerRadioGroup extends RadioGroup {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CustomerRadioGroup group, int checkedId);
    }

    public CustomerRadioGroup(Context context) {
        super(context);
    }

    public CustomerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // A null listener clears the platform listener. Otherwise each change is forwarded with
        // this group and the newly checked id, which RadioGroup reports as -1 when the check is
        // cleared.
        super.setOnCheckedChangeListener(listener == null ? null : new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(CustomerRadioGroup.this, checkedId);
            }
        });
    }
}
