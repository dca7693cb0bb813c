/*
 * Loads the pictures of one task and shows them in a grid with headers, with pictures of type 4
 * placed first. onCreateView inflates, binds and requests only on its first call, keeping the view
 * in a field, and later calls return that same view. getTaskPicture builds the request from the
 * fragment arguments. Its success handler sorts and regroups the list and hands it to a new
 * adapter. Its error handler puts the loading view into its error state, from which the reload
 * button sends the request again.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.ui.adapter.TaskPictureAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPictureFragment extends Fragment {

    private static final String TAG = "/56kon/android-manager/personal_achievement_network";

    /**
     * Layout kept across view destruction; non-null means binding and the first request already
     * happened.
     */
    private View view;
    private Activity activity;
    private Context context;
    private TaskPictureAdapter adapter;

    @Bind(R.id.grid_view)
    StickyGridHeadersGridView gridView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_picture, container, false);
            ButterKnife.bind(this, view);
            initView();
            getTaskPicture();
        }
        // Set on every call, replacing the earlier listener with one that does the same; the
        // fields are still bound because onDestroyView never unbinds here.
        loadingView.setOnReLoadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTaskPicture();
            }
        });
        return view;
    }

    private void initView() {
        activity = getActivity();
        context = KonApplication.getContext();
    }

    private void getTaskPicture() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // Task id from the arguments, 0 if absent, sent as a string.
        params.put("taskid", getArguments().getLong("taskId", 0) + "");
        params.put("show_all", "1");
        // is_role_opr is sent only when the argument is true; otherwise the parameter is left out
        // rather than sent as 0.
        if (getArguments().getBoolean("is_role_opr", false)) {
            params.put("is_role_opr", "1");
        }
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_PICTURES, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                List<PictureInfo> pictureInfoList = new Gson().fromJson(s, new TypeToken<List<PictureInfo>>() {
                }.getType());
                // An empty array shows the no-data state for pictures and leaves the grid without
                // an adapter.
                if (pictureInfoList.size() == 0) {
                    loadingView.noData(LoadingView.TYPE_PICTURE, false);
                } else {
                    //对图片进行排序
                    Collections.sort(pictureInfoList, new Comparator<PictureInfo>() {
                        @Override
                        public int compare(PictureInfo lhs, PictureInfo rhs) {
                            // Ascending by type, returning 1, 0 or -1 instead of a subtraction;
                            // Collections.sort is stable, so pictures of equal type keep their
                            // order.
                            return lhs.getType() > rhs.getType() ? 1 : (lhs.getType() == rhs.getType() ? 0 : -1);
                        }
                    });

                    List<PictureInfo> rescourseList = new ArrayList<PictureInfo>();
                    List<PictureInfo> otherList = new ArrayList<PictureInfo>();
                    // Splits the sorted list into type 4 and the rest, each part still ascending;
                    // for example, types 2,4,1,4 sort to 1,2,4,4 and end as 4,4,1,2.
                    for (PictureInfo pictureInfo : pictureInfoList) {
                        if (pictureInfo.getType() == 4) {
                            rescourseList.add(pictureInfo);
                        } else {
                            otherList.add(pictureInfo);
                        }
                    }
                    //图片分组整理好后，直接将两个List合并，再替换原来的即可
                    pictureInfoList.clear();
                    pictureInfoList.addAll(rescourseList);
                    pictureInfoList.addAll(otherList);

                    // The loading view is hidden only for a non-empty result; in the empty case it
                    // stays visible to show its no-data message.
                    loadingView.setVisibility(View.GONE);
                    adapter = new TaskPictureAdapter(activity, pictureInfoList);
                    gridView.setAdapter(adapter);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error is shown first, then the loading view switches to its error state,
                // where the reload listener can retry.
                GsonUtil.formatJsonVolleyError(activity, volleyError);
                loadingView.loadError();
            }
        });
    }

    /**
     * Only detaches the kept view; with no unbind here, gridView and loadingView still point at
     * it, so callbacks that arrive later find them set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the cached view is reused, so detach it from its old parent
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
