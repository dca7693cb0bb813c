/*
 * Wraps a list of track entries that belong together with a content count, and orders groups by
 * the first entry of each list. At every comparison the ordering reads the static values SORT_TYPE
 * and SOURCE on HomeGoodsTrackActivity, so they must not change while a sort runs, or the order
 * becomes inconsistent. When SOURCE is 40, groups compare by delivery time; otherwise they compare
 * by pickup time. In both cases ties are broken by id, ascending.
 */
package com.ixtevel.kon.manager.entity;

import com.ixtevel.kon.manager.ui.activity.HomeGoodsTrackActivity;

import java.util.List;

public class HomeGoodsTrackGroup implements Comparable<HomeGoodsTrackGroup> {

    /**
     * Stored beside the list; nothing here ties it to groupList.size().
     */
    private int contentCount;
    private List<HomeGoodsTrack.HomeGoodsTrackBase> groupList;

    public List<HomeGoodsTrack.HomeGoodsTrackBase> getGroupList() {
        return groupList;
    }

    /**
     * Returns this, so creating a group and assigning its list can be chained in one expression.
     */
    public HomeGoodsTrackGroup setGroupList(List<HomeGoodsTrack.HomeGoodsTrackBase> groupList) {
        this.groupList = groupList;
        return this;
    }

    public int getContentCount() {
        return contentCount;
    }

    public void setContentCount(int contentCount) {
        this.contentCount = contentCount;
    }

    @Override
    public int compareTo(HomeGoodsTrackGroup another) {
        // Both groups need a non-empty list: an empty list throws IndexOutOfBoundsException and a
        // null one throws NullPointerException. Only the first entry of each list takes part in
        // the comparison.
        final HomeGoodsTrack.HomeGoodsTrackBase data = groupList.get(0);
        final HomeGoodsTrack.HomeGoodsTrackBase dataAnother = another.getGroupList().get(0);
        int result = 0;
        // Sort types 0, 1 and 2 run identical branches. Any other value leaves result at 0, so
        // every pair compares equal and a stable sort keeps the input order.
        switch (HomeGoodsTrackActivity.SORT_TYPE) {
            case 0:
                // Example: with SOURCE 40, first entries with delivery times 100 and 200 give -1,
                // so the first group sorts earlier; if both times are 100, ids 5 and 7 decide,
                // again giving -1.
                if (40 == HomeGoodsTrackActivity.SOURCE) {
                    if (data.getDelivery_time() > dataAnother.getDelivery_time()) {
                        result = 1;
                    } else if (data.getDelivery_time() == dataAnother.getDelivery_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            // Matching time and matching id give 0, so groups whose first entries
                            // agree on both are treated as equal.
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                } else {
                    if (data.getPickup_time() > dataAnother.getPickup_time()) {
                        result = 1;
                    } else if (data.getPickup_time() == dataAnother.getPickup_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                }
                break;
            case 1:
                if (40 == HomeGoodsTrackActivity.SOURCE) {
                    if (data.getDelivery_time() > dataAnother.getDelivery_time()) {
                        result = 1;
                    } else if (data.getDelivery_time() == dataAnother.getDelivery_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                } else {
                    if (data.getPickup_time() > dataAnother.getPickup_time()) {
                        result = 1;
                    } else if (data.getPickup_time() == dataAnother.getPickup_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                }
                break;
            case 2:
                if (40 == HomeGoodsTrackActivity.SOURCE) {
                    if (data.getDelivery_time() > dataAnother.getDelivery_time()) {
                        result = 1;
                    } else if (data.getDelivery_time() == dataAnother.getDelivery_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                } else {
                    if (data.getPickup_time() > dataAnother.getPickup_time()) {
                        result = 1;
                    } else if (data.getPickup_time() == dataAnother.getPickup_time()) {
                        if (data.getId() > dataAnother.getId()) {
                            result = 1;
                        } else {
                            result = (data.getId() == dataAnother.getId() ? 0 : -1);
                        }
                    } else {
                        result = -1;
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

}
