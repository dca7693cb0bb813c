/*
 * Shows one ad page as an image and opens its target when tapped. newInstance packs the page into
 * the arguments and onCreate unpacks it. onCreateView then binds ivAds through ButterKnife and
 * loads the image, and onDestroyView releases the binding.
 */
package com.ixtevel.kon.manager.fragment;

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
import com.ixtevel.kon.manager.activity.ActionActivity;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

public class SlideAdsFragment extends Fragment {


    @Bind(R.id.iv_ads)
    ImageView ivAds;

    private ConfigApp.User.BigAds.Content.Page page;

    /**
     * Creates a fragment that shows the given ad page.
     */
    public static SlideAdsFragment newInstance(ConfigApp.User.BigAds.Content.Page page) {
        // The page is stored as a Serializable under "page_info", so it is restored with the
        // fragment's arguments if the fragment is recreated.
        SlideAdsFragment fragment = new SlideAdsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_info", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; a fragment built any other way has no page to
        // read.
        page = (ConfigApp.User.BigAds.Content.Page) getArguments().getSerializable("page_info");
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
        // The same drawable serves as the placeholder while loading and as the fallback when
        // loading fails.
        Glide.with(this)
                .load(page.getStyle().getImage())
                .placeholder(R.drawable.home_ad_3)
                .error(R.drawable.home_ad_3)
                .into(ivAds);

        ivAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank value of 1 hands the target to whatever app can view it; any other value
                // opens it inside ActionActivity through the url extra.
                if (1 == page.getBlank()) {
                    try {
                        // In both branches, the {SOURCE} placeholder in the target is replaced by
                        // a fixed code.
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(page.getTarget().replace("{SOURCE}", "010632")));
                        getActivity().startActivity(intent);
                    } catch (Exception e) {
                        return;
                    }
                } else {
                    {
                        Intent intent = new Intent();
                        intent.putExtra("url", page.getTarget().replace("{SOURCE}", "010632"));
                        StartActivityUtil.start(getActivity(), ActionActivity.class, intent);
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view; the binder sets ivAds back to null.
        ButterKnife.unbind(this);
    }

}
