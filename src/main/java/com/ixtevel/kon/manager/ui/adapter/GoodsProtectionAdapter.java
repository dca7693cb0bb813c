/*
 * Shows the goods-protection options as rows with a checkbox and keeps a running list of the
 * checked ones. The constructor seeds that list from items already flagged as checked and reports
 * it to the activity. After that, each tap on a row flips the item's flag, adds the item to the
 * list or removes it, redraws the rows and reports the list to the listener set through
 * setOnCheckedListener. getListSelected hands out the same list object that the taps change.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.GoodsProtection;
import com.ixtevel.kon.manager.ui.activity.GoodsAddEditActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsProtectionAdapter extends BaseAdapter {

    private GoodsAddEditActivity activity;
    private List<GoodsProtection> list;
    private OnCheckedListener onCheckedListener;

    public GoodsProtectionAdapter(GoodsAddEditActivity activity, List<GoodsProtection> list) {
        this.activity = activity;
        this.list = list;
        // Field initializers run before the constructor body, so listSelected, though declared
        // further down, is already an empty list here.
        for (GoodsProtection protection : list) {
            if (protection.isChecked()) {
                listSelected.add(protection);
            }
        }
        // The starting selection goes straight to the activity, because onCheckedListener cannot
        // have been set yet while the constructor is running.
        activity.onChecked(listSelected);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or the position is at or past its end.
        if (list != null && position < list.size())
            return list.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private List<GoodsProtection> listSelected = new ArrayList<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_goods_protection, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads from list directly, so getCount must have reported a size that covers this
        // position.
        final GoodsProtection goodsProtection = list.get(position);
        holder.tvTip.setText(goodsProtection.getGoodsProtections().getGoods_protections());
        holder.switchCheck.setChecked(goodsProtection.isChecked());
        // The checkbox only displays the state. Taps on it fall through to the row listener below,
        // which changes the item's flag instead.
        holder.switchCheck.setClickable(false);
        // A fresh listener is attached on every bind and captures this position's item, so a
        // recycled row always toggles the item it currently shows.
        holder.boot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsProtection.isChecked()) {
                    goodsProtection.setChecked(false);
                    listSelected.remove(goodsProtection);
                } else {
                    goodsProtection.setChecked(true);
                    listSelected.add(goodsProtection);
                }
                // The checkbox is never toggled directly, so the redraw is what makes it show the
                // new flag.
                GoodsProtectionAdapter.this.notifyDataSetChanged();
                // setOnCheckedListener must have been called before the first tap, because the
                // listener is called here without a check.
                onCheckedListener.onChecked(listSelected);
            }
        });
        return convertView;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    class ViewHolder {
        @Bind(R.id.root)
        RelativeLayout boot;
        @Bind(R.id.tv_tip)
        TextView tvTip;
        @Bind(R.id.switch_check)
        AppCompatCheckBox switchCheck;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCheckedListener {
        void onChecked(List<GoodsProtection> selected);
    }

    public List<GoodsProtection> getListSelected() {
        return listSelected;
    }
}
