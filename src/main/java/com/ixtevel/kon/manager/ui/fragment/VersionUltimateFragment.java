package com.ixtevel.kon.manager.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.StoreActivity;
import com.ixtevel.kon.manager.utils.StartActivityUtil;

/**
 * 版本说明“旗舰版”页，未使用旗舰版的企业可从这里购买
 */
public class VersionUltimateFragment extends Fragment {

    private boolean showBuy;

    /**
     * 需在页面创建前调用
     */
    public void showBuy(boolean showBuy) {
        this.showBuy = showBuy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createVersionView(inflater, container, 2, showBuy);
        view.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("enterprise_type", getActivity().getIntent().getIntExtra("enterprise_type", 0));
                StartActivityUtil.start(getActivity(), StoreActivity.class, bundle);
            }
        });
        return view;
    }

    /**
     * 三个版本页共用的布局：版本名取自 version_name 的第 index 项
     */
    static View createVersionView(LayoutInflater inflater, ViewGroup container, int index, boolean showBuy) {
        View view = inflater.inflate(R.layout.fragment_version, container, false);
        ((TextView) view.findViewById(R.id.tv_version)).setText(
                inflater.getContext().getResources().getStringArray(R.array.version_name)[index]);
        view.findViewById(R.id.btn_buy).setVisibility(showBuy ? View.VISIBLE : View.GONE);
        return view;
    }
}
