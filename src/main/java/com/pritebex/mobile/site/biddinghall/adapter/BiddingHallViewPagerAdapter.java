/*
 * Shows a fixed set of bidding-hall pages in a ViewPager, choosing page count and titles from the
 * category string given at construction. A caller builds the adapter with fragments and a shared
 * title array, and can later call setFragments to swap in new ones. Page count is not read from
 * the fragment list: Passenger gives 3 pages and Commercial gives 2, so the list must hold at
 * least that many fragments. Titles come from one array: Passenger takes its first three entries,
 * and Commercial takes everything from index 3 on.
 */
package com.pritebex.mobile.site.biddinghall.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class BiddingHallViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept so setFragments can remove the old fragments directly.
     */
    private FragmentManager fm;
    private ArrayList<? extends Fragment> mFragments;
    private String[] mTitles;
    private String currentClass;
    private int currentListPosition;

    public BiddingHallViewPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> mFragments, String[] mTitles,
                                       String currentClass, int currentListPosition) {
        super(fm);
        this.fm = fm;
        this.mFragments = mFragments;
        this.mTitles = mTitles;
        this.currentClass = currentClass;
        this.currentListPosition = currentListPosition;
    }

    /**
     * Removes every old fragment in one transaction and runs it at once, so they leave the manager
     * before the adapter is told the data changed. With getItemPosition returning POSITION_NONE,
     * the ViewPager then rebuilds each page through getItem from the new list.
     */
    public void setFragments(ArrayList<Fragment> Fragments, String[] mTitles) {
        FragmentTransaction transaction = fm.beginTransaction();
        if (this.mFragments != null) {
            for (Fragment f : this.mFragments) {
                transaction.remove(f);
            }
            transaction.commit();
            fm.executePendingTransactions();
        }
        this.mFragments = Fragments;
        this.mTitles = mTitles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Any category other than these two gives zero pages.
        if (currentClass.equals(BiddingHallFragment.Passenger)) {
            return 3;
        } else if (currentClass.equals(BiddingHallFragment.Commercial)) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if (currentClass.equals(BiddingHallFragment.Passenger)) {
            // For example, with five titles, Passenger pages 0 to 2 show titles 0 to 2.
            return Arrays.copyOf(mTitles, 3)[position];
        } else if (currentClass.equals(BiddingHallFragment.Commercial)) {
            // For example, with five titles, Commercial pages 0 and 1 show titles 3 and 4.
            return Arrays.copyOfRange(mTitles, 3, mTitles.length)[position];
        } else {
            return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged recreate all pages instead of
        // keeping stale fragments.
        return POSITION_NONE;
    }
}
