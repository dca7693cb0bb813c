/*
 * Declares loading one goods record's GoodsInfo by its id, delivered through a listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.GoodsInfo;

public interface GoodsDetailLoadModel {
    void load(OnLoadLifefulListener<GoodsInfo> listener, long goodsId);
}
