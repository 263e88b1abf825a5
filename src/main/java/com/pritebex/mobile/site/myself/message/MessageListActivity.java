/*
 * A container screen: it sets the title and places one MessageListFragment into fl_message_list,
 * and all list behaviour lives in that fragment.
 */
package com.pritebex.mobile.site.myself.message;

import android.os.Bundle;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;

/**
 * 消息中心：承载 MessageListFragment。由首页消息图标、我的页面和推送（pageType 7）打开。
 */
public class MessageListActivity extends BaseActivity {

    private MessageListFragment messageListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list_container);
        setTitle("消息中心");
        messageListFragment = MessageListFragment.getInstance();
        // The fragment loads page 0 when it is shown (onHiddenChanged(false)), like a tab: it is
        // added hidden, then shown.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_message_list, messageListFragment)
                .hide(messageListFragment)
                .commit();
        // This must be a separate transaction after the hidden add, because adding the fragment
        // already visible would never call onHiddenChanged(false).
        getSupportFragmentManager().beginTransaction()
                .show(messageListFragment)
                .commit();
    }
}
