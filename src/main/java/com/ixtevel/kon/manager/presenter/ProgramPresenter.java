/*
 * Loads the list of programs for a view in a single request, with no paging. init or initView must
 * run before program, since it sets the context, model and view that program uses; initView also
 * calls the view's initView. When the network is unavailable no request is made, and the view is
 * told through networkErrorProgram.
 */
package com.ixtevel.kon.manager.presenter;

import android.content.Context;

import com.smile.lifeful.Lifeful;
import com.smile.lifeful.OnLoadLifefulListener;
import com.smile.lifeful.OnLoadListener;
import com.ixtevel.kon.manager.contract.ProgramContract;
import com.ixtevel.kon.manager.model.ProgramLoadModel;
import com.ixtevel.kon.manager.model.entity.Program;
import com.ixtevel.kon.manager.model.impl.ProgramModelImpl;
import com.ixtevel.kon.manager.utils.NetWorkUtil;

import java.util.List;

public class ProgramPresenter implements ProgramContract.Presenter {

    private Context context;
    private ProgramLoadModel loadModel;
    private ProgramContract.View view;

    public void init(Context context, ProgramContract.View view) {
        this.context = context;
        this.loadModel = new ProgramModelImpl(context);
        this.view = view;
    }

    public void initView(Context context, ProgramContract.View view) {
        this.context = context;
        this.loadModel = new ProgramModelImpl(context);
        this.view = view;

        this.view.initView();
    }

    @Override
    public void program(Lifeful lifeful) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            view.networkErrorProgram();
        } else {
            view.loadingProgram();
            // The list from the model is handed to the view as it arrives. It is not checked for
            // emptiness here, so an empty list reaches showProgram like any other.
            loadModel.load(new OnLoadLifefulListener<>(new OnLoadListener<List<Program>>() {
                @Override
                public void onSuccess(List<Program> data) {
                    view.showProgram(data);
                }

                @Override
                public void onError(String error) {
                    view.errorProgram(error);
                }
            }, lifeful));
        }
    }
}
