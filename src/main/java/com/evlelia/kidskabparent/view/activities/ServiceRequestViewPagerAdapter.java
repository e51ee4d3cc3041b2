/*
 * Supplies the pages of the service request flow to a view pager. The constructor takes a list of
 * fragments whose runtime types decide which page class each position shows. getItem builds a
 * fresh instance of that class through its newInstance factory, passing it the position and the
 * LeadRequest last given to updateLeadVO. instantiateItem records each fragment the pager attaches
 * in a sparse array keyed by position, so getFragment can later return the live page rather than
 * the list entry.
 */
package com.evlelia.kidskabparent.view.activities;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evlelia.kidskabparent.common.request.LeadRequest;

import java.util.ArrayList;

/**
 * Custom implemented class for providing fragments in view pager.
 */
public class ServiceRequestViewPagerAdapter extends FragmentPagerAdapter {

  /**
   * Only the runtime type of each entry is used, and the list size sets getCount.
   */
  private ArrayList<Fragment> fragments;
  /**
   * Filled by instantiateItem; getFragment returns null for a position that has not been
   * instantiated yet.
   */
  private SparseArray<Fragment> fragmentArray = new SparseArray<Fragment>();
  /**
   * Null until updateLeadVO is called, so pages created by getItem before then are given null.
   */
  private LeadRequest leadRequest;

  public ServiceRequestViewPagerAdapter(FragmentManager fragmentManager,
      ArrayList<Fragment> fragments) {
    super(fragmentManager);
    this.fragments = fragments;
  }

  /**
   * Invoke method for updating the current service request details for keeping the
   * track of the current service request details.
   * @param leadRequest
   */
  public void updateLeadVO(LeadRequest leadRequest) {
    this.leadRequest = leadRequest;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = fragments.get(position);
    return initFragments(fragment, position);
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  /**
   * Method for initializing the fragments.
   * @param fragment
   * @param position
   * @return
   */
  private Fragment initFragments(Fragment fragment, int position) {
    // Each branch returns a new instance, not the list entry itself. A type not matched here falls
    // back to the info page: position 3 holding an unlisted fragment type yields
    // ServiceRequestInfoFragment.newInstance(3, leadRequest).
    if (fragment instanceof ServiceRequestInfoFragment) {
      return ServiceRequestInfoFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseKidFragment) {
      return ServiceRequestChooseKidFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseDateFragment) {
      return ServiceRequestChooseDateFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseFranchiseFragment) {
      return ServiceRequestChooseFranchiseFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChoosePickupTimeFragment) {
      return ServiceRequestChoosePickupTimeFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChoosePickupLocationFragment) {
      return ServiceRequestChoosePickupLocationFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseDropTimeFragment) {
      return ServiceRequestChooseDropTimeFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseDropLocationFragment) {
      return ServiceRequestChooseDropLocationFragment.newInstance(position, leadRequest);
    } else if (fragment instanceof ServiceRequestChooseRideDayFragment) {
      return ServiceRequestChooseRideDayFragment.newInstance(position, leadRequest);
    } else {
      return ServiceRequestInfoFragment.newInstance(position, leadRequest);
    }
  }


  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Log.e("Position", "_______________________________" + position);
    // The superclass may return a fragment the FragmentManager already holds for this position
    // instead of calling getItem, and whichever object it returns is the one stored.
    Object fragment = super.instantiateItem(container, position);
    if (fragment != null && fragment instanceof Fragment) {
      fragmentArray.put(position, (Fragment) fragment);
    }
    return fragment;
  }

  /**
   * Method for getting the fragment specified by the position in the sparse array.
   *
   * @param position
   * @return
   */
  public Fragment getFragment(int position) {
    return fragmentArray.get(position);
  }
}
