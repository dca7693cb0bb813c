/*
 * RecyclerView adapter for search history with three row kinds: a header at position 0, a footer
 * with a clear button at the last position, and content rows in between. getItemCount is the list
 * size and onBindViewHolder reads list.get(position) for every position, so the list holds an
 * entry for the header and footer positions as well. Content-row clicks and the clear button both
 * report their layout position through the single OnItemClickListener, so the caller tells them
 * apart by position.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.SearchTrackHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchTrackHistory> list;
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int SEARCH_TOP = 0;
    private static final int SEARCH_CENTER = 1;
    private static final int SEARCH_BOTTOM = 2;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<SearchTrackHistory> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // The holder stays null only for a type outside the three constants, which getItemViewType
        // never returns.
        switch (viewType) {
            case SEARCH_TOP:
                view = inflater.inflate(R.layout.item_search_track_history_top, parent, false);
                holder = new TopHolder(view);
                break;
            case SEARCH_CENTER:
                view = inflater.inflate(R.layout.item_search_track_history, parent, false);
                holder = new ViewHolder(view);
                break;
            case SEARCH_BOTTOM:
                view = inflater.inflate(R.layout.item_search_track_history_bottom, parent, false);
                holder = new BottomHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The entry is fetched for header and footer positions too, though only content rows
        // display it.
        SearchTrackHistory data = list.get(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) viewHolder;
            h.searchContent.setText(data.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list shows only the header. With three items,
        // position 0 is the header, 1 is a content row and 2 is the footer.
        if (position == 0) {
            return SEARCH_TOP;
        } else if (position == list.size() - 1) {
            return SEARCH_BOTTOM;
        } else {
            return SEARCH_CENTER;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class TopHolder extends RecyclerView.ViewHolder {
        public TopHolder(View itemView) {
            super(itemView);
            // The header binds no fields and sets no click handling.
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.search_content)
        TextView searchContent;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, clicks on content rows are ignored.
                    if (listener != null) {
                        listener.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    class BottomHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.clear_history)
        Button clearHistory;

        public BottomHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clearHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the footer's position, which is list.size() - 1.
                    listener.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holders read the field at click time, so a listener set after rows exist still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
