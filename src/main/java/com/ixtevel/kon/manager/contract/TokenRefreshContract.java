/*
 * Groups the presenter, model and view interfaces for refreshing a token; unlike the other models
 * here, the model reports through an OnLoadListener typed to Token instead of an OkCallback.
 */
package com.ixtevel.kon.manager.contract;

import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.base.OnLoadListener;
import com.ixtevel.kon.manager.entity.Token;

public interface TokenRefreshContract {

    interface Presenter {

        void refreshToken();

    }

    interface Model {

        void load(OnLoadListener<Token> listener);

    }

    interface View extends BaseView {

        void loadingTokenRefresh();

        void showTokenRefresh(Token data);

        void errorTokenRefresh(Error error);

        void networkError();

    }
}
