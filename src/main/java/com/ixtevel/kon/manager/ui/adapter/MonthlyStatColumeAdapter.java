/*
 * Lists monthly statistic columns, one cell per MonthlyStatColume, each showing its total rounded
 * to a whole number in a bold DIN font.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonthlyStatColume;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MonthlyStatColumeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MonthlyStatColume> list;
    private Typeface typeface;


    public MonthlyStatColumeAdapter(Context context, List<MonthlyStatColume> list) {
        this.context = context;
        this.list = list;
        // The font is loaded once in the constructor, so every cell reuses one Typeface instead of
        // reading the asset on each bind.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCOND-BOLD.OTF");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthly_stat_colume, parent, false);
        return new CellHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CellHolder cellHolder = (CellHolder) holder;

        MonthlyStatColume data = list.get(position);

        cellHolder.tvTotal.setTypeface(typeface);
        // Rounds half up to zero decimals before the int cast, so a total of 12.5 shows 13 and
        // 12.4 shows 12; the cast only drops a fraction that is already zero.
        BigDecimal b   =   new   BigDecimal(data.getTotal());
        double f1   =   b.setScale(0,   RoundingMode.HALF_UP).doubleValue();
        cellHolder.tvTotal.setText("" + (int) f1);
    }


    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return list != null ? list.size() : 0;
    }

    class CellHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.root)
        LinearLayout root;

        CellHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
