package com.solrozo.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.z;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class TabFragmentAdapter extends ah {

    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(z fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return super.a(container, position);
    }

    @Override
    public int b() {
        // The page count follows the list size, so the list must not shrink while the pager shows
        // it.
        return fragments.size();
    }

    @Override
    public Fragment a(int position) {
        // Returns the fragment stored at that index.
        return fragments.get(position);
    }

    @Override
    public int a(Object object) {
        // -2: no fixed position, so pages are always recreated
        return -2;
    }
}
