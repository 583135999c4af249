/*
 * Serves the fragments from the given list to a ViewPager, one page per entry, in list order. The
 * list is kept by reference, so the page count follows whatever the list holds.
 */
package com.solrozo.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one. FragmentPagerAdapter calls this
        // only when no fragment for the position is already attached to the manager.
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: no fixed position, so pages are always recreated
        return POSITION_NONE;
    }
}
