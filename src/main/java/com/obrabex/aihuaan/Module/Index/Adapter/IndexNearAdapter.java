/*
 * A pager with a fixed five pages, each a new IndexNearFragment built with its page index. The
 * latitude, longitude and type handed to the constructor are kept in fields.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.obrabex.aihuaan.Module.Index.Fragment.IndexNearFragment;

public class IndexNearAdapter extends FragmentPagerAdapter {

    private double lat;
    private double lng;
    private  String type;
    public IndexNearAdapter(FragmentManager manager, double lat, double lng, String type) {
        super(manager);
        this.lat = lat;
        this.lng = lng;
        this.type = type;

    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets only its index, 0 to 4, and the index is logged at error level under the
        // tag "position+".
        IndexNearFragment cf = new IndexNearFragment(i);
        Log.e("position+",i+"");
        return cf;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
