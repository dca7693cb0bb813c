/*
 * Declares goods add and edit calls built from one GoodsInfo; adding reports a GoodsAdd result and
 * editing reports a string.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.GoodsAdd;
import com.ixtevel.kon.manager.entity.GoodsInfo;

public interface GoodsAddEditLoadModel {

    void loadAdd(OnLoadLifefulListener<GoodsAdd> listener, GoodsInfo info);

    void loadEdit(OnLoadLifefulListener<String> listener, GoodsInfo info);
}
