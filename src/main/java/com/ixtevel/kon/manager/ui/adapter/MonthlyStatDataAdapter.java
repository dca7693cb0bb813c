/*
 * Shows one month's row of statistic cells, each displaying a rounded value from
 * MonthlyStatData.getList, and reports a tap on any cell as that month. The whole row is
 * highlighted or dimmed together according to the month's checked flag. A tap goes through the
 * holder's onClick to the listener set with setOnRowClickListner.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.MonthlyStatData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class MonthlyStatDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MonthlyStatData monthlyStatData;
    private List<MonthlyStatData.Data> list;
    private DecimalFormat decimalFormat = new DecimalFormat("0");
    private Typeface typeface;
    private OnRowClickListner onRowClickListner;

    public MonthlyStatDataAdapter(Context context, MonthlyStatData monthlyStatData) {
        this.context = context;
        this.monthlyStatData = monthlyStatData;
        // The cell list is read once here, while isChecked and getMonth are read from
        // monthlyStatData on each bind and tap.
        this.list = monthlyStatData.getList();
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCOND-BOLD.OTF");
    }

    public void setOnRowClickListner(OnRowClickListner onRowClickListner) {
        this.onRowClickListner = onRowClickListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthly_stat_cell, parent, false);
        return new CellHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CellHolder cellHolder = (CellHolder) holder;

        MonthlyStatData.Data data = list.get(position);

        cellHolder.tvPer.setTypeface(typeface);
        // Same half-up rounding as the column adapter, so a value of 7.5 displays 8 and 7.4
        // displays 7.
        BigDecimal b   =   new   BigDecimal(data.getData());
        double f1   =   b.setScale(0,   RoundingMode.HALF_UP).doubleValue();
        cellHolder.tvPer.setText("" + (int) f1);

        // The checked flag belongs to the month, not the cell, so every cell in the row gets the
        // same colours. Both branches set the background and the text colour because holders are
        // reused.
        if (monthlyStatData.isChecked()) {
            cellHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_4b4b4b));
            cellHolder.tvPer.setTextColor(ContextCompat.getColor(context, R.color.color_fe5b52));
        } else {
            cellHolder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black));
            cellHolder.tvPer.setTextColor(ContextCompat.getColor(context, R.color.color_666));
        }

    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Receives the month of the row whose cell was tapped.
     */
    public interface OnRowClickListner {
        void onRowClicked(String month);
    }


    class CellHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_per)
        TextView tvPer;
        @Bind(R.id.root)
        LinearLayout root;

        CellHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        void onClick() {
            // The listener is called without a null check, so setOnRowClickListner must be called
            // before any cell can be tapped.
            onRowClickListner.onRowClicked(monthlyStatData.getMonth());
        }
    }
}
