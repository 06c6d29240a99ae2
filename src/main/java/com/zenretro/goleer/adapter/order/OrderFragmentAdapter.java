/*
 * Supplies the four order pages of a ViewPager and their tab titles. getCount comes from TITLES,
 * and getItem maps each position to a fragment, so both must stay in the same order.
 */
package com.zenretro.goleer.adapter.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenretro.goleer.module.order.FullOrderFragment;
import com.zenretro.goleer.module.order.PendingEvaluationFragment;
import com.zenretro.goleer.module.order.RefundFragment;
import com.zenretro.goleer.module.order.WaitPaymentFragment;

/**
 * The Orders tab's pages: all, in progress, to evaluate, refunded.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The index of each title must match the case in getItem that builds its page.
     */
    private static final String[] TITLES = {"全部", "进行中", "待评价", "退款"};

    public OrderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FullOrderFragment.newInstance();
            case 1:
                // Position 1, titled as in progress, is served by WaitPaymentFragment.
                return WaitPaymentFragment.newInstance();
            case 2:
                return PendingEvaluationFragment.newInstance();
            // Position 3 and any other value fall through to the refund page.
            default:
                return RefundFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return TITLES[position];
    }
}
