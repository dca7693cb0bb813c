/*
 * Pages through a list of slide advertisements, one SlideAdsFragment per page, with a
 * SplitePageView indicator kept in step with the selected page. The list arrives through the
 * arguments as a Serializable, so the caller's List must itself be serializable. The inflated view
 * is kept in a field and reused when onCreateView runs again, so initValues, which builds the
 * child fragments and the adapter, runs once per fragment instance.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.widget.SplitePageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SlideAdsViewPagerFragment extends Fragment {

   @Bind(R.id.view_ager)
   ViewPager viewAger;

   @Bind(R.id.splite_view)
   SplitePageView spliteView;

   /**
    * Kept across onDestroyView, so the pager and its child fragments are not rebuilt when the view
    * is recreated.
    */
   private View view;

   private List<ConfigApp.User.BigAds.Content.Page> pages;

   /**
    * Filled once in initValues, in the same order as pages; the adapter indexes into it by
    * position.
    */
   private List<SlideAdsFragment> slideAdsFragments=new ArrayList<>();

   public static SlideAdsViewPagerFragment newInstance(List<ConfigApp.User.BigAds.Content.Page> pages) {
      SlideAdsViewPagerFragment slideAdsViewPagerFragment = new SlideAdsViewPagerFragment();
      Bundle be = new Bundle();
      // The cast throws ClassCastException when the given list type is not Serializable.
      be.putSerializable("page_info", (Serializable) pages);
      slideAdsViewPagerFragment.setArguments(be);
      return slideAdsViewPagerFragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      pages=(List<ConfigApp.User.BigAds.Content.Page>) getArguments().getSerializable("page_info");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      setHasOptionsMenu(true);
      if (view == null) {
         view = inflater.inflate(R.layout.fragment_slide_ads_viewpager, container, false);
         ButterKnife.bind(this, view);
         initValues();
      }
      // Rebinds the fields to the kept view on every call, since onDestroyView unbinds them.
      ButterKnife.bind(this, view);
      return view;
   }

   private void initValues() {
      // One indicator point per page; three pages give three points.
      spliteView.initPoint(getActivity(), pages.size());
      for (ConfigApp.User.BigAds.Content.Page page:pages){
         slideAdsFragments.add(SlideAdsFragment.newInstance(page));
      }
      // The child fragment manager makes the ad fragments belong to this fragment.
      viewAger.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
      viewAger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            // Only a page selection moves the indicator; the scroll callbacks are left empty.
            spliteView.setPointPosision(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }

   public class MyPagerAdapter extends FragmentPagerAdapter{

      public MyPagerAdapter(FragmentManager fragmentManager) {
         super(fragmentManager);
      }

      @Override
      public int getCount() {
         // Equals slideAdsFragments.size(), since initValues creates one fragment per page.
         return pages.size();
      }

      @Override
      public Fragment getItem(int position) {
         // Returns the prebuilt instance; FragmentPagerAdapter calls getItem only when it has no
         // fragment stored for that position.
         return slideAdsFragments.get(position);
      }
   }
}
