/*
 * Turns a list of LocationTrack entries into timeline rows in a RecyclerView, each showing a
 * provider label, a formatted time and an address. onBindViewHolder hides the upper connector line
 * and icon on the first row and the lower ones on the last. It fills a missing address from
 * earlier rows. It shows the background view only on the one position recorded by setMoreState.
 * Clicks on a row are passed, with the row's layout position, to the listener given to
 * setOnItemClickListener.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Text for rows whose own address is null or empty: the address of the nearest earlier row in
     * the list that has one, or "" when none does.
     */
    private String currentPosition = "";
    private List<LocationTrack> list;
    private LayoutInflater inflater;
    /**
     * Marks which position shows its background view; setMoreState keeps at most one key, and only
     * whether a key is present matters.
     */
    private Map<Integer, Integer> moreMap;

    private OnItemClickListener listener;

    public LocationAdapter(Context context, List<LocationTrack> list){
        this.list = list;
        inflater = LayoutInflater.from(context);
        moreMap = new HashMap<>();
    }

    /**
     * Clears the map before storing, so marking row 5 after row 2 unmarks row 2. No notify call is
     * made here, so rows already on screen keep their old background until they are bound again.
     */
    public void setMoreState(int position){
        moreMap.clear();
        moreMap.put(position, 1);
    }

    public boolean getMoreState(int position){
        return !moreMap.isEmpty() && moreMap.containsKey(position);
    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new ViewHolder(inflater.inflate(R.layout.item_browse_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        LocationTrack bean = list.get(position);

        // A one-item list matches only this first branch, so its single row still shows the lower
        // line and icon.
        if(position == 0){
            holder.viewTop.setVisibility(View.INVISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
            holder.ivTop.setVisibility(View.INVISIBLE);
            holder.ivBottom.setVisibility(View.VISIBLE);
        }else if(position == getItemCount() - 1){
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.INVISIBLE);
            holder.ivTop.setVisibility(View.VISIBLE);
            holder.ivBottom.setVisibility(View.INVISIBLE);
        }else{
            holder.viewTop.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.VISIBLE);
            holder.ivTop.setVisibility(View.VISIBLE);
            holder.ivBottom.setVisibility(View.VISIBLE);
        }

        // The field is overwritten on every bind, so it holds the text of the most recently bound
        // row, which need not be the row above this one.
        if(bean.getAddress() != null && bean.getAddress().length() > 0){
            currentPosition = bean.getAddress();
            holder.tvAddress.setText(bean.getAddress());
        }else{
            currentPosition = "";
            // Walks upward until it finds a non-empty address, treating null as empty. Example:
            // the addresses are "A", null and "", and position 2 is bound. i=1 gives "", i=0 gives
            // "A", the loop stops and the row shows "A". If no earlier row has an address, the row
            // shows "".
            for(int i = position - 1; i >= 0 && currentPosition.length() == 0; i--){
                currentPosition = list.get(i).getAddress() != null ? list.get(i).getAddress() : "";
            }
            holder.tvAddress.setText(currentPosition);
        }

        // Provider 1 shows "高", provider 2 shows "低", and any other value, 0 included, shows "中".
        holder.tvType.setText(
                bean.getProvider() == 2 ? "低" : (bean.getProvider() == 1 ? "高" : "中"));
        holder.tvTime.setText(DateTimeFormatUtil.formatDate("MM-dd HH:mm:ss",
                bean.getTime()));
        // Set on every bind, so a recycled holder never keeps another row's background state.
        holder.viewBg.setVisibility(getMoreState(position) ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.view_bg)
        View viewBg;
        @Bind(R.id.tv_type)
        TextView tvType;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.view_top)
        View viewTop;
        @Bind(R.id.view_bottom)
        View viewBottom;
        @Bind(R.id.iv_top)
        ImageView ivTop;
        @Bind(R.id.iv_bottom)
        ImageView ivBottom;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // The listener field is read at click time, so a listener set after the holders exist
            // still receives clicks; clicks made before any listener is set are dropped.
            view.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(listener != null){
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
