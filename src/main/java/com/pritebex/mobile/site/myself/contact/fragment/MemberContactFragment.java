/*
 * Keeps the contact values in static fields shared by all instances, so data set before any view
 * exists is not lost and every card shows the same person. current points at the one instance
 * whose view is live; onCreateView claims it, and onDestroyView releases it only while it is still
 * the owner.
 */
package com.pritebex.mobile.site.myself.contact.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseFragment;

/**
 * A staff member's contact card: WeChat, name and staff number. setData is static (the host calls
 * it on the class once its request has answered): it fills the card shown last, or the next one
 * created.
 */
public class MemberContactFragment extends BaseFragment {

    private static MemberContactFragment current;
    /**
     * These are static, so they outlive any single instance, and a card created after setData
     * shows them at once.
     */
    private static String wx, staffName, serialNumber;

    private TextView tv_wx, tv_staff_name, tv_serial_number;

    public static void setData(String wx, String staffName, String serialNumber) {
        MemberContactFragment.wx = wx;
        MemberContactFragment.staffName = staffName;
        MemberContactFragment.serialNumber = serialNumber;
        // rootView is checked too, because show writes to the TextViews, which are only found in
        // onCreateView.
        if (current != null && current.rootView != null) {
            current.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_member_contact, container, false);
        tv_wx = (TextView) rootView.findViewById(R.id.tv_wx);
        tv_staff_name = (TextView) rootView.findViewById(R.id.tv_staff_name);
        tv_serial_number = (TextView) rootView.findViewById(R.id.tv_serial_number);
        current = this;
        // Before setData has run, the three static values are null, so the card starts blank.
        show();
        return rootView;
    }

    private void show() {
        tv_wx.setText(wx);
        tv_staff_name.setText(staffName);
        tv_serial_number.setText(serialNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check keeps a newer card's claim if an older card is destroyed after it.
        if (current == this) {
            current = null;
        }
    }
}
