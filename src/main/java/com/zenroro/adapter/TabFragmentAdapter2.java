package com.zenroro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * TabFragmentAdapter for nested tabs (a fragment's child manager); the context is the host's.
 */
public class TabFragmentAdapter2 extends TabFragmentAdapter {
    public TabFragmentAdapter2(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles, Context mContext) {
        super(fm, mFragments, mTitles);
    }
}
