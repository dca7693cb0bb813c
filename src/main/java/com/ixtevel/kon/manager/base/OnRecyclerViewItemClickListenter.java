/*
 * Callback interface reporting which RecyclerView row was clicked, passing the row's holder and
 * position.
 */
package com.ixtevel.kon.manager.base;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerViewItemClickListenter {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
