/*
 * Tracks which item in a list has its menu open, so that changeOpenedStatus keeps at most one item
 * open at a time. The open flag lives on each BaseItem, and currentPosition mirrors it, with -1
 * meaning none is open.
 */
package com.ixtevel.kon.manager.utils;

import com.ixtevel.kon.manager.entity.BaseItem;

import java.util.List;

public class MenuOpenStatusUtil {
    /**
     * 要操作的列表
     */
    private List<? extends BaseItem> list;
    /**
     * 记录当前打开的menu位置,-1 表示都是关闭的
     */
    private int currentPosition = -1;

    public MenuOpenStatusUtil(List<? extends BaseItem> list) {
        setList(list);
    }

    public List<? extends BaseItem> getList() {
        return list;
    }

    /**
     * If several items are already open, the last one wins: open flags at 1 and 3 set
     * currentPosition to 3, and item 1 stays open. With no open item, the previous position is
     * kept rather than reset to -1.
     */
    public void setList(List<? extends BaseItem> list) {
        this.list = list;
        int i = 0;
        // 遍历所有项目，如果含有已打开的菜单，置当前位置
        for (BaseItem item : list) {
            if (item.isOpenEnable()) {
                currentPosition = i;
            }
            i++;
        }
    }

    /**
     * 关闭上一个Item的OpenStatus，并切换当前Item的OpenStatus及CurrentPosition
     *
     * @param position
     */
    public void changeOpenedStatus(int position) throws RuntimeException {
        // A null list or an out-of-range position is ignored without any change.
        if (list == null || position < 0 || list.size() <= position)
            return;
        // Any other open item is closed first; tapping the same position toggles it, so a second
        // tap closes it while currentPosition still points at it.
        if (currentPosition >= 0 && currentPosition < list.size() && currentPosition != position) {
            BaseItem item = list.get(currentPosition);
            item.setOpenEnable(false);
        }
        currentPosition = position;
        BaseItem item = list.get(currentPosition);
        item.setOpenEnable(!item.isOpenEnable());
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void closeAllMenu() {
        if (list != null && currentPosition >= 0 && currentPosition < list.size()) {
            // 获取打开的列表项目，并将其关闭
            BaseItem item = list.get(currentPosition);
            item.setOpenEnable(false);
        }
        // 置未找到状态
        currentPosition = -1;
    }
}
