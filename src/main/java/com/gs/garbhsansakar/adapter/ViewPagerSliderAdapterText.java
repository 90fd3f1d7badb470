/*
 * Builds one PageFragmentSliderText per SLiderImageData. Each page gets three values from its
 * item: getTaskImage2(), getTitle() and getType(), in that order. Fragments far from the current
 * page are freed and their state is saved. The list must be non-null, and a change in its size
 * must be reported through notifyDataSetChanged.
 */
package com.gs.garbhsansakar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gs.garbhsansakar.fragment.PageFragmentSliderText;
import com.gs.garbhsansakar.model.SLiderImageData;

import java.util.List;

public class ViewPagerSliderAdapterText extends FragmentStatePagerAdapter {
  
  private List<SLiderImageData> images;
  
  public ViewPagerSliderAdapterText(FragmentManager fm, List<SLiderImageData> imagesList)
  {
     super(fm);
      images = imagesList;
  }
  
  @Override
  public Fragment getItem(int position)
  {
      SLiderImageData kd = images.get(position);
      
      return PageFragmentSliderText.getInstance(kd.getTaskImage2(),kd.getTitle(),kd.getType());
  }
  
  @Override
  public int getCount()
  {
      return images.size();
  }
  
}
