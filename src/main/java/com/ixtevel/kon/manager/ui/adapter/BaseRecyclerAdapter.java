/*
 * Abstract RecyclerView adapter that holds one item click listener for subclasses. It redeclares
 * the three core adapter methods as abstract, so every subclass must supply them.
 */
package com.ixtevel.kon.manager.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixtevel.kon.manager.base.OnItemClickListener;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public as well as settable; each call to the setter replaces the previous listener.
     */
    public OnItemClickListener listener;

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public abstract int getItemCount();

    @Override
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
