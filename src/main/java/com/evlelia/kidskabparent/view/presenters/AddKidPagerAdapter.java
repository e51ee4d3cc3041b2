/*
 * Drives a seven-step add-kid pager from a list of template fragments. getItem reads only each
 * template's class and builds a fresh step fragment of that type with the current ridersVO and the
 * page position. instantiateItem records the fragment actually shown at each position, so
 * getFragment returns the live instance instead of a new one. updateAdapter and updatePages
 * replace the shared state that later getItem calls read.
 */
package com.evlelia.kidskabparent.view.presenters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evlelia.kidskabparent.common.valueobjects.EvleliaRidersVO;
import com.evlelia.kidskabparent.view.activities.AddKidStep1Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep2Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep3Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep4Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep5Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep6Fragment;
import com.evlelia.kidskabparent.view.activities.AddKidStep7Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddKidPagerAdapter extends FragmentStatePagerAdapter {
    private int COUNT = 7;
    private EvleliaRidersVO ridersVO;
    /**
     * The entries act only as type markers. getItem never returns them and always creates new
     * instances.
     */
    private ArrayList<Fragment> pages = new ArrayList();
    private Map<Integer, Fragment> mFragmentTags = new HashMap();


    /**
     * Only fragments that getItem creates after this call receive the new ridersVO. Pages already
     * built keep the reference they were given.
     */
    public void updateAdapter(EvleliaRidersVO ridersVO) {
        this.ridersVO = ridersVO;
    }

    public AddKidPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    /**
     * The pager is not notified here, so a caller that changes the list needs to call
     * notifyDataSetChanged afterwards.
     */
    public void updatePages(ArrayList<Fragment> pages) {
        this.pages = pages;
    }


    public ArrayList<Fragment> getPages() {
        return pages;
    }


    @Override
    public Fragment getItem(int position) {
        return getFragmentInstance(position, pages.get(position));
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either restores a saved fragment for this position or calls getItem.
        // Recording the result captures the instance the pager really displays.
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            // record the fragment for its position here.
            Fragment f = (Fragment) obj;
            mFragmentTags.put(position, f);
        }
        return obj;
    }

    /**
     * Get the fragment by position
     *
     * @param position tab position of the fragment
     * @return the instantiated fragment, or null if none
     */
    public Fragment getFragment(int position) {
        return mFragmentTags.get(position);
    }


    /**
     * gets the fragment instance
     *
     * @param position page position
     * @param page     page template deciding the step type
     * @return a new fragment for the step
     */
    private Fragment getFragmentInstance(int position, Fragment page) {
        // Templates are matched by class. Any other type, including a null entry, falls back to
        // step 1 at the given position.
        if (page instanceof AddKidStep1Fragment) {
            return AddKidStep1Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep2Fragment) {
            return AddKidStep2Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep3Fragment) {
            return AddKidStep3Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep4Fragment) {
            return AddKidStep4Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep5Fragment) {
            return AddKidStep5Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep6Fragment) {
            return AddKidStep6Fragment.newInstance(ridersVO, position);
        } else if (page instanceof AddKidStep7Fragment) {
            return AddKidStep7Fragment.newInstance(ridersVO, position);
        } else {
            return AddKidStep1Fragment.newInstance(ridersVO, position);
        }
    }

}
