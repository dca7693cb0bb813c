/*
 * Pairs a view and presenter for loading a list of Program entries; the presenter needs only a
 * Lifeful, and the view has loading, success, error and network-error callbacks.
 */
package com.ixtevel.kon.manager.contract;

import com.smile.lifeful.Lifeful;
import com.ixtevel.kon.manager.base.BasePresenter;
import com.ixtevel.kon.manager.base.BaseView;
import com.ixtevel.kon.manager.model.entity.Program;

import java.util.List;

public interface ProgramContract {

    interface Presenter extends BasePresenter {

        void program(Lifeful lifeful);

    }

    interface View extends BaseView {

        void loadingProgram();

        void showProgram(List<Program> programList);

        void errorProgram(String msg);

        void networkErrorProgram();
    }
}
