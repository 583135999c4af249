/*
 * Hosts two OrderListFragment pages, built with statuses 6 and 5, in a ViewPager under two text
 * tabs. Tapping a tab selects its page, and onPageSelected restyles the tabs through updateTabs.
 * onDataLoad registers the fragment on the default EventBus and onDestroy unregisters it. While
 * registered, an Integer event of 3 rebuilds the pager and reloads each page that already has a
 * view.
 */
package com.solrozo.app.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solrozo.app.R;
import com.solrozo.app.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class OrderTabFragment extends BaseFragment {

    /**
     * Fixed page list indexed by pager position; TabPagerAdapter reads it for getItem and
     * getCount.
     */
    private ArrayList<Fragment> fragments;
    private FragmentPagerAdapter pagerAdapter;

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the same instance each time, and FragmentPagerAdapter asks for an item only when
         * it holds no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the adapter is notified
            return POSITION_NONE;
        }
    }

    private TextView firstTabText;
    private TextView secondTabText;
    private TextView[] tabTexts = new TextView[2];

    int currentTab = 0;

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_order, null);
        firstTabText = (TextView) rootView.findViewById(R.id.order_list_tab_1_text);
        this.secondTabText = (TextView) rootView.findViewById(R.id.order_list_tab_2_text);
        fragments = new ArrayList<Fragment>();
        OrderListFragment fragment1 = OrderListFragment.newInstance(6);
        OrderListFragment fragment2 = OrderListFragment.newInstance(5);
        fragments.add(fragment1);
        fragments.add(fragment2);

        pagerAdapter = new TabPagerAdapter(getFragmentManager());
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpage);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the first page. Each tab click selects its page, and the page change listener
        // then restyles the tabs.
        viewPager.setCurrentItem(0);
        this.firstTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });
        this.secondTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        return rootView;
    }

    @Override
    public void onDataLoad() {
        // Registration happens on data load but unregistration happens in onDestroy; a second
        // data load before destroy finds it registered and does not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Positions 0 and 1 swap the red background and the selected colour between the tabs, and any
     * other position leaves them unchanged. For example, position 1 clears the first tab's
     * background and gives the second tab btn_red_right_bg with colour app_b.
     */
    final void updateTabs(int position) {
        final int selectedTextColor = getResources().getColor(R.color.app_b);
        final int normalTextColor = getResources().getColor(R.color.app_a);
        if (position == 0) {
            this.firstTabText.setBackgroundResource(R.drawable.btn_red_left_bg);
            this.secondTabText.setBackgroundDrawable(null);
            this.firstTabText.setTextColor(selectedTextColor);
            this.secondTabText.setTextColor(normalTextColor);
        } else if (position == 1) {
            this.firstTabText.setBackgroundDrawable(null);
            this.secondTabText.setBackgroundResource(R.drawable.btn_red_right_bg);
            this.firstTabText.setTextColor(normalTextColor);
            this.secondTabText.setTextColor(selectedTextColor);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread for each posted event of
     * the parameter type, here Integer. Only key 3 is acted on, and any other value is ignored.
     */
    public void onEventMainThread(Integer eventKey) {
        switch (eventKey.intValue()) {
            case 3:
                if (pagerAdapter != null) {
                    // Because getItemPosition returns POSITION_NONE, this notify makes the pager
                    // drop and re-add every page.
                    pagerAdapter.notifyDataSetChanged();
                    // BaseFragment keeps a page's view, so a re-attached page does not reload by itself.
                    for (Fragment fragment : fragments) {
                        // Pages that have no view yet are skipped.
                        if (fragment.getView() != null) {
                            ((OrderListFragment) fragment).onDataLoad();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
