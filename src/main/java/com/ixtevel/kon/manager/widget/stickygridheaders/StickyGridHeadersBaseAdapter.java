package com.ixtevel.kon.manager.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * add getHeaderView() and getNumHeaders()
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    /**
     * @return the number of sections in the Grid
     */
    public int getNumHeaders();

    /**
     * @param header an integer between 0 and getNumHeaders()
     * @return the number of items for that section
     */
    public int getCountForHeader(int header);

    /**
     * @param header an integer between 0 and getNumHeaders()
     * @return a View to use as the header
     */
    public View getHeaderView(int header, View convertView,
            ViewGroup parent);

}
