package com.ixtevel.kon.manager.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * add getHeaderId() and getHeaderView()
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    /**
     * @param position a position between 0 and the number of elements in the
     *        adapter
     * @return an id representing the section that the position is in
     */
    public long getHeaderId(int position);

    /**
     * @param position a position between 0 and the number of elements in the
     *        adapter
     * @return a View to use as the header
     */
    public View getHeaderView(int position, View convertView,
            ViewGroup parent);

}
