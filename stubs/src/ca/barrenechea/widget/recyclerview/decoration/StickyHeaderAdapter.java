/*
 * Stand-in for header-decor's StickyHeaderAdapter, which no registry serves: the adapter side of
 * StickyHeaderDecoration. Items with the same header id share one header; -1 means no header.
 */
package ca.barrenechea.widget.recyclerview.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
