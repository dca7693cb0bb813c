/*
 * Shows one slide advertisement: loads its image with Glide, using a bundled drawable both as
 * placeholder and on error, and opens the page's target when tapped. The page travels through the
 * arguments bundle as a Serializable under "page_info" and is read back in onCreate, before
 * onCreateView uses it.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

public class SlideAdsFragment extends Fragment {

   @Bind(R.id.iv_ads)
   ImageView ivAds;

   private ConfigApp.User.BigAds.Content.Page page;

   public static SlideAdsFragment newInstance(ConfigApp.User.BigAds.Content.Page page) {
      SlideAdsFragment slideAdsFragment = new SlideAdsFragment();
      Bundle be = new Bundle();
      be.putSerializable("page_info",page);
      slideAdsFragment.setArguments(be);
      return slideAdsFragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Read in onCreate so page is set before initValues runs in onCreateView; the arguments
      // bundle is kept when the fragment is recreated.
      page = (ConfigApp.User.BigAds.Content.Page)getArguments().getSerializable("page_info");
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      setHasOptionsMenu(true);
      View view = inflater.inflate(R.layout.fragment_slide_ads, container, false);
      ButterKnife.bind(this, view);
      initValues();
      return view;
   }

   private void initValues() {
      Glide.with(this).load(page
         .getStyle()
         .getImage()).placeholder(R.drawable.home_ad_3).error(R.drawable.home_ad_3).into(ivAds);
      ivAds.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // blank equal to 1 opens the target in an external app through ACTION_VIEW, and any
            // other value opens it inside ActionActivity via the "url" extra; both replace the
            // "{SOURCE}" placeholder with a fixed code first.
            if (1 == page.getBlank()) {
               // If starting the external viewer throws, the exception is discarded and the tap
               // has no effect.
               try {
                  Intent intent =
                     new Intent(Intent.ACTION_VIEW, Uri.parse(page.getTarget().replace("{SOURCE}", "010632")));
                  getActivity().startActivity(intent);
               } catch (Exception e) {

               }
            } else {
               Intent intent = new Intent();
               intent.putExtra("url", page.getTarget().replace("{SOURCE}", "010632"));
               StartActivityUtil.start(getActivity(), ActionActivity.class, intent);
            }
         }
      });
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ButterKnife.unbind(this);
   }
}
