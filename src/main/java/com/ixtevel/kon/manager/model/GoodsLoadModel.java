/*
 * Declares a goods list load by page, keyword and status, plus delete, verify and verify-repeal
 * calls keyed by goods id, each reporting through a listener.
 */
package com.ixtevel.kon.manager.model;

import com.smile.lifeful.OnLoadLifefulListener;
import com.ixtevel.kon.manager.entity.Goods;

public interface GoodsLoadModel {

    void load(OnLoadLifefulListener<Goods> listener, int page, String keyword, int status);

    void loadDelete(OnLoadLifefulListener<String> listener, long goodsId);

    void loadVerify(OnLoadLifefulListener<String> listener, long goodsId);

    void loadVerifyRepeal(OnLoadLifefulListener<String> listener, long goodsId);
}
