/*
 * Builds one PageFragmentSliderShare per SLiderImageData from its getTaskImage2(). As a
 * FragmentStatePagerAdapter it frees fragments far from the current page and keeps their saved
 * state. The list must be non-null, and a change in its size must be reported with
 * notifyDataSetChanged.
 */
package com.gs.garbhsansakar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gs.garbhsansakar.fragment.PageFragmentSliderShare;
import com.gs.garbhsansakar.model.SLiderImageData;

import java.util.List;

public class ViewPagerSliderAdapterShare extends FragmentStatePagerAdapter {
  
  private List<SLiderImageData> images;
  
  public ViewPagerSliderAdapterShare(FragmentManager fm, List<SLiderImageData> imagesList)
  {
     super(fm);
      images = imagesList;
  }
  
  @Override
  public Fragment getItem(int position)
  {
      SLiderImageData kd = images.get(position);
      
      return PageFragmentSliderShare.getInstance(kd.getTaskImage2());
  }
  
  @Override
  public int getCount()
  {
      return images.size();
  }
  
}
