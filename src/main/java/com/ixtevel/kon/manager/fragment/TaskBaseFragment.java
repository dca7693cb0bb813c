/*
 * Hosts a task's detail view inside TaskDetailActivity. On the first view creation, initView reads
 * taskId and source from the arguments and has a TaskDetailHandler fetch the detail. On success,
 * the JSON is parsed into GoodsTaskDetail and passed to the activity. The more-goods row opens
 * goods detail through a GoodsDetailHandler, and the no-data view retries the fetch. The inflated
 * view is kept and detached from its parent in onDestroyView, so it can be attached again.
 */
package com.ixtevel.kon.manager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.activity.TaskDetailActivity;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.handler.GoodsDetailHandler;
import com.ixtevel.kon.manager.handler.TaskDetailHandler;
import com.ixtevel.kon.manager.widget.LoadingView;

public class TaskBaseFragment extends Fragment {

    private static final String TAG = "/56kon/android-full/personal_achievement_network";
    private Context context;
    /**
     * Set in initView by casting the host, so the fragment must be attached to a
     * TaskDetailActivity or the cast throws.
     */
    public TaskDetailActivity activity;

    //有更多货物的跳转
    @Bind(R.id.more_layout)
    RelativeLayout moreLayout;

    //无数据
    @Bind(R.id.no_data)
    LoadingView noData;

    /**
     * Reused across view recreation. It is also passed to both handlers, which receive this root
     * view.
     */
    private View view;
    /**
     * Created once in initView. Both click listeners use this same instance.
     */
    private TaskDetailHandler taskDetailHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts the fetch. The fields stay bound
        // afterwards, because this fragment never unbinds them.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_base, container, false);
            ButterKnife.bind(this, view);
            initView();
        }

        // The listeners are set again on every call, and each call replaces the previous listener
        // on the same views.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods id is read from the task handler when the row is clicked, not when the
                // listener is created.
                GoodsDetailHandler goodsDetailHandler = new GoodsDetailHandler(context, activity,
                        view, taskDetailHandler.getGoodsId());
                goodsDetailHandler.findGoodsDetail();
            }
        });

        noData.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-runs the same request with the same task id and source on the existing
                // handler.
                taskDetailHandler.findTaskDetail();
            }
        });

        return view;
    }

    private void initView() {
        activity = (TaskDetailActivity) getActivity();
        // The application context is used rather than the activity, so the handlers do not rely on
        // the activity's context.
        context = KonApplication.getContext();
        noData.setVisibility(View.GONE);
        // taskId and source come from the arguments, so the creator must put both. A missing key
        // yields 0.
        taskDetailHandler = new TaskDetailHandler(context, activity,
                view, getArguments().getLong("taskId"),
                getArguments().getInt("source"), new LoadingCallBack() {
            @Override
            public void onSuccess(String response) {
                // Parses the whole response body as GoodsTaskDetail. The activity receives the
                // parsed object.
                GoodsTaskDetail taskDetail = new Gson().fromJson(response, GoodsTaskDetail.class);
                activity.setTaskDetail(taskDetail);
            }

            @Override
            public void onError(VolleyError volleyError) {

            }
        });
        // The fetch starts immediately, during the first onCreateView.
        taskDetailHandler.findTaskDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the inflated view is kept for reuse, so detach it from its old parent
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            // A view can have only one parent, so adding the kept view to a new container in the
            // next onCreateView would throw IllegalStateException without this removal.
            parent.removeView(view);
        }
    }
}
