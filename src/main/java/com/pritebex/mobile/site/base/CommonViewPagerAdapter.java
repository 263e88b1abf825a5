/*
 * Drives a ViewPager from a replaceable fragment list and gives each fragment a stable item id,
 * which FragmentPagerAdapter uses to find it again by tag. getItemPosition tells the pager which
 * pages left the list, and the pager calls destroyItem for them. destroyItem collects those
 * fragments, and finishUpdate removes them from the FragmentManager in one transaction once the
 * pager's own update is done.
 */
package com.pritebex.mobile.site.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Pager over a list of fragments with tab titles (titles may be null). setFragments swaps the
 * pages of a pager that already has this adapter: each fragment keeps its own item id, so a page
 * that stays is reused and a new one is added. A page that setFragments drops is removed, so when
 * a later setFragments brings it back it is created anew and loads once its view exists.
 */
public class CommonViewPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private List<? extends Fragment> fragments;
    private String[] titles;
    /**
     * Keyed by instance, not by equals. Entries are never removed, so the size only grows and no
     * id is given to two fragments. Example: pages A and B get ids 0 and 1; after setFragments
     * with B and C, B keeps 1 and C gets 2.
     */
    private final IdentityHashMap<Fragment, Long> ids = new IdentityHashMap<>();
    private final List<Fragment> dropped = new ArrayList<>();

    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fm = fm;
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // setFragments is called.
        this.fragments = new ArrayList<>(fragments);
        this.titles = titles;
    }

    public void setFragments(List<? extends Fragment> fragments, String[] titles) {
        this.fragments = new ArrayList<>(fragments);
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        Long id = ids.get(fragment);
        if (id == null) {
            id = (long) ids.size();
            ids.put(fragment, id);
        }
        return id;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // A page that only scrolled out of the offscreen range is still in fragments and is just
        // detached by super; only pages missing from the current list are queued for removal.
        if (!fragments.contains(object)) {
            dropped.add((Fragment) object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (!dropped.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : dropped) {
                transaction.remove(fragment);
            }
            dropped.clear();
            // Runs after super.finishUpdate has committed the pager's own transaction, and commits
            // at once, so a removed fragment is gone before instantiateItem next looks it up by
            // tag.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragments.indexOf(object);
        // POSITION_NONE makes the pager destroy that page; a kept page reports its new index, so
        // it can move.
        return index < 0 ? PagerAdapter.POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles[position];
    }
}
