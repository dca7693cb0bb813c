/*
 * Fills a drawer menu list from four parallel resource arrays, creating one ItemDrawer per entry
 * and appending it to the caller's list.
 */
package com.ixtevel.kon.manager.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ItemDrawer;

import java.util.List;

/**
 * 初始化侧滑菜单
 */
public class InitDrawerListUtil {
    /**
     * The loop is bounded by drawer_array_user, so the other three arrays need at least as many
     * entries or indexing fails. The list is not cleared, so a second call adds duplicates.
     */
    public static void initList(Context context, List<ItemDrawer> itemDrawerList) {
        String[] names = context.getResources().getStringArray(R.array.drawer_array_user);
        String[] namesNoBlank = context.getResources().getStringArray(R.array.drawer_array);
        TypedArray drawerIcons = context.getResources().obtainTypedArray(R.array.drawer_array_icon);
        int[] drawerIds = context.getResources().getIntArray(R.array.drawer_id);
        for (int i = 0; i < names.length; i++) {
            ItemDrawer itemDrawer = new ItemDrawer();
            itemDrawer.setName(names[i]);
            itemDrawer.setNameNoBlank(namesNoBlank[i]);
            itemDrawer.setDrawable(drawerIcons.getDrawable(i));
            itemDrawer.setItemType(drawerIds[i]);
            itemDrawerList.add(itemDrawer);
        }


    }
}
