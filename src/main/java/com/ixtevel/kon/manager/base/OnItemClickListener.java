/*
 * Click callback that gives the RecyclerView ViewHolder and its position.
 */
package com.ixtevel.kon.manager.base;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {

    void onItemClick(RecyclerView.ViewHolder viewHolder, int position);

}
