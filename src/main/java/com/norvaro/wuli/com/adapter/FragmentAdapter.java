/*
 * Supplies pages for a fragment pager from a list of fragments passed to the constructor, and page
 * titles from the public titles field, which the caller must assign separately. The count and item
 * lookups accept a null or short fragment list, returning zero pages or a null item instead of
 * throwing.
 */
package com.norvaro.wuli.com.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * The constructor never sets titles, so until a caller assigns this field every page title
     * falls back to the fixed placeholder string in getPageTitle.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null or empty list both give 0 pages. Otherwise the list size is the count, so a list
        // of 3 fragments yields pages 0 to 2.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // A null list, or an index at or past the end, returns null rather than throwing. For
        // example, index 3 with 3 fragments gives null.
        return fragments != null && fragments.size() > i ? fragments.get(i) : null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only checks that titles is non-empty, not that position is in range, so titles needs at
        // least as many entries as there are pages. For example, 2 titles and 3 fragments makes
        // position 2 throw IndexOutOfBoundsException.
        return titles != null && titles.size() > 0 ? titles.get(position) : "未知";

    }
}
