/*
 * Supplies one PageFragmentRahshya per KidTaskData, built from that item's getTaskImage2(). Pages
 * away from the current one are destroyed and their state saved. The list must be non-null, and
 * its size changes must be followed by notifyDataSetChanged.
 */
package com.gs.garbhsansakar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gs.garbhsansakar.fragment.PageFragmentRahshya;
import com.gs.garbhsansakar.model.KidTaskData;

import java.util.List;

public class ViewPagerRahshyaAdapter extends FragmentStatePagerAdapter {
  
  private List<KidTaskData> images;
  
  public ViewPagerRahshyaAdapter(FragmentManager fm, List<KidTaskData> imagesList)
  {
     super(fm);
      images = imagesList;
  }
  
  @Override
  public Fragment getItem(int position)
  {
      KidTaskData kd = images.get(position);
      
      return PageFragmentRahshya.getInstance(kd.getTaskImage2());
  }
  
  @Override
  public int getCount()
  {
      return images.size();
  }
  
}
