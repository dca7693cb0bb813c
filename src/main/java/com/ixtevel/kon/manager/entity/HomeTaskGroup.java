/*
 * Wraps a list of task details and orders groups ascending by the sent time of each list's first
 * entry, then by that entry's id.
 */
package com.ixtevel.kon.manager.entity;

import java.util.List;

public class HomeTaskGroup implements Comparable<HomeTaskGroup> {

    List<MyTask.MyTaskDetail> groupList;

    public List<MyTask.MyTaskDetail> getGroupList() {
        return groupList;
    }

    public HomeTaskGroup setGroupList(List<MyTask.MyTaskDetail> groupList) {
        this.groupList = groupList;
        return this;
    }

    @Override
    public int compareTo(HomeTaskGroup another) {
        int result = 0;
        // Both groups must have a set, non-empty list, or get(0) throws. For example, equal sent
        // times with ids 3 and 2 return 1, so this group sorts after the other.
        MyTask.MyTaskDetail data = getGroupList().get(0);
        MyTask.MyTaskDetail anotherData = another.getGroupList().get(0);
        if (data.getSended_time() > anotherData.getSended_time()) {
            result = 1;
        } else if (data.getSended_time() == anotherData.getSended_time()) {
            if (data.getId() > anotherData.getId()) {
                result = 1;
            } else {
                result = (data.getId() == anotherData.getId() ? 0 : -1);
            }
        } else {
            result = -1;
        }
        return result;
    }

}
