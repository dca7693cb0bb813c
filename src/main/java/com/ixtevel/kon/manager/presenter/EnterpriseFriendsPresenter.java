/*
 * Loads the enterprise's contact list and passes it to the view as a List of EnterpriseContact
 * parsed with Gson. init assigns the fields and lets the view set itself up, so it must run before
 * loadList.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.contract.EnterpriseFriendsContract;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.model.impl.EnterpriseFriendsModel;
import com.ixtevel.kon.manager.okhttp.OkCallback;
import com.ixtevel.kon.manager.presenter.base.BasePresenter;
import com.ixtevel.kon.manager.utils.CheckErrorCode;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseFriendsPresenter extends BasePresenter implements EnterpriseFriendsContract.Presenter {
    private EnterpriseFriendsContract.View view;
    private EnterpriseFriendsContract.Model model;
    private Context context;

    public void init(Context context, EnterpriseFriendsContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new EnterpriseFriendsModel(context);
        view.initView();
    }

    @Override public void loadList(boolean isShowLoadingView) {
        if (!checkNewwork(context)) {
            view.networkError();
            return;
        }
        // isShowLoadingView is passed through so the view decides whether to show its loading
        // indicator; the network check above runs either way.
        view.loadingList(isShowLoadingView);
        model.loadList(new OkCallback() {
            @Override public void onResponse(String response) {
                if (CheckErrorCode.isErrorCode(response)) {
                    view.loadError(response);
                } else {
                    // The anonymous TypeToken subclass keeps the ArrayList<EnterpriseContact>
                    // element type at runtime, which a plain List.class could not give Gson, so
                    // each array element becomes an EnterpriseContact.
                    List<EnterpriseContact> contactList = new Gson().fromJson(response, new TypeToken<ArrayList<EnterpriseContact>>() {}.getType());
                    view.showList(contactList);
                }
            }

            @Override public void onFailure(String error) {
                view.loadError(error);
            }
        });
    }
}
