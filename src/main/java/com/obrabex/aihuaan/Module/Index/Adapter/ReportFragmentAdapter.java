/*
 * Supplies a pager with four pages, each a new ReportFragment that is given its page index through
 * setPosition before being returned. FragmentPagerAdapter calls getItem only for pages it has not
 * yet created.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.obrabex.aihuaan.Module.Index.Fragment.ReportFragment;

public class ReportFragmentAdapter extends FragmentPagerAdapter{
    public ReportFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ReportFragment reportFragment = new ReportFragment();

        reportFragment.setPosition(position);
        Log.e("position+",position+"");
        return reportFragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
