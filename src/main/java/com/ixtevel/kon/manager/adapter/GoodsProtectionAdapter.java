/*
 * Lists goods protection options as rows with a check box and keeps a running list of the checked
 * ones. The constructor fills listSelected with the items already checked and reports it to the
 * activity straight away. After that, a tap on a row toggles the item's flag, adds it to or
 * removes it from listSelected, redraws the list, and reports the same list to the registered
 * listener. setOnCheckedListener must be called before any row is tapped.
 */
package com.ixtevel.kon.manager.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.GoodsActivity;
import com.ixtevel.kon.manager.entity.GoodsProtection;

import java.util.ArrayList;
import java.util.List;

public class GoodsProtectionAdapter extends BaseAdapter {

    private GoodsActivity activity;
    private List<GoodsProtection> list;
    private OnCheckedListener onCheckedListener;
    /**
     * Kept in step with each item's checked flag. The same list instance is handed to listeners
     * and returned by getListSelected, so holders of it see later changes.
     */
    private List<GoodsProtection> listSelected = new ArrayList<>();

    public GoodsProtectionAdapter(GoodsActivity activity, List<GoodsProtection> list) {
        this.activity = activity;
        this.list = list;
        // 判断选中项
        for (GoodsProtection item : list) {
            if (item.isChecked()) {
                listSelected.add(item);
            }
        }
        // 通知初始化状态
        activity.onChecked(listSelected);
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list, or an index at or past the end, yields null.
        return null != list && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_goods_protection, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final GoodsProtection goodsProtection = list.get(position);
        viewHolder.tvTip.setText(goodsProtection.getGoodsProtections().getGoods_protections());
        viewHolder.switchCheck.setChecked(goodsProtection.isChecked());
        // The box only mirrors the flag, and taps land on the row container. Its listener is
        // replaced on every bind, so it always toggles the item that this recycled row now shows.
        viewHolder.switchCheck.setClickable(false);
        viewHolder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsProtection.isChecked()) {
                    goodsProtection.setChecked(false);
                    listSelected.remove(goodsProtection);
                } else {
                    goodsProtection.setChecked(true);
                    listSelected.add(goodsProtection);
                }
                notifyDataSetChanged();
                onCheckedListener.onChecked(listSelected);
            }
        });
        return convertView;

    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public interface OnCheckedListener {
        void onChecked(List<GoodsProtection> list);
    }

    public List<GoodsProtection> getListSelected() {
        return listSelected;
    }

    class ViewHolder {

        @Bind(R.id.tv_tip)
        TextView tvTip;
        @Bind(R.id.switch_check)
        AppCompatCheckBox switchCheck;
        @Bind(R.id.boot)
        RelativeLayout boot;

        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }
}
