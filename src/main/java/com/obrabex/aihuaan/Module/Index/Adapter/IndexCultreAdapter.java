/*
 * Supplies a fixed set of four pages, each a new CultureCultureFragment built with its page index,
 * 0 to 3.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obrabex.aihuaan.Module.Index.Fragment.CultureCultureFragment;

public class IndexCultreAdapter extends FragmentPagerAdapter {


    public IndexCultreAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * FragmentPagerAdapter calls this only when the manager does not already hold that page's
     * fragment.
     */
    @Override
    public Fragment getItem(int i) {
        CultureCultureFragment cf = new CultureCultureFragment(i);

        return cf;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
