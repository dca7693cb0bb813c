/*
 * Shows one task's pictures in a grid with sticky headers. onCreateView inflates and binds the
 * layout only once per fragment instance and requests the pictures, and the loading view can
 * repeat that request on reload. The response is parsed into PictureInfo objects, sorted by type
 * with type 4 moved to the front, and handed to a new adapter. An empty list or a failed request
 * is instead reported through the loading view. onDestroyView detaches the kept view so that the
 * next onCreateView can return it again.
 */
package com.ixtevel.kon.manager.fragment;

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
import com.ixtevel.kon.manager.adapter.TaskPictureAdapter;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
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
    private Context context;
    private Activity activity;
    @Bind(R.id.grid_view)
    StickyGridHeadersGridView gridView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    private View view;
    private TaskPictureAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view destruction, so binding, setup and the first request happen
        // only on the first call. Later calls reuse the same bound views without reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_picture, container, false);
            ButterKnife.bind(this, view);
            initView();
            getTaskPicture();
        }
        // Set on every call. The reload simply repeats the same request.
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
        // The token lookup and the HTTP client use the application context, while the adapter
        // later receives both this context and the activity.
        context = KonApplication.getContext();
    }

    private void getTaskPicture() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // The task id comes from the fragment arguments, which must be set. A missing key sends
        // taskid 0.
        params.put("taskid", getArguments().getLong("taskId", 0) + "");
        params.put("show_all", "1");
        VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_PICTURES, params, null, loadingView, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                List<PictureInfo> pictureInfoList = gson.fromJson(s, new TypeToken<List<PictureInfo>>() {
                }.getType());
                // An empty list switches the loading view to its no-data state and leaves the grid
                // without an adapter.
                if (pictureInfoList.size() == 0) {
                    loadingView.noData(11, false);
                } else {
                    Collections.sort(pictureInfoList, new Comparator<PictureInfo>() {
                        @Override
                        public int compare(PictureInfo lhs, PictureInfo rhs) {
                            // Ascending by type; for example, types 4, 1, 4, 2 sort to 1, 2, 4, 4.
                            return lhs.getType() > rhs.getType() ? 1 : (lhs.getType() == rhs.getType() ? 0 : -1);
                        }
                    });
                    // pictures of type 4 go first, the rest keep their sorted order
                    List<PictureInfo> packagePictures = new ArrayList<>();
                    List<PictureInfo> otherPictures = new ArrayList<>();
                    // Collections.sort is stable and this split keeps the order within each group.
                    // So the sorted 1, 2, 4, 4 ends up as 4, 4, 1, 2.
                    for (PictureInfo info : pictureInfoList) {
                        if (info.getType() == 4) {
                            packagePictures.add(info);
                        } else {
                            otherPictures.add(info);
                        }
                    }
                    pictureInfoList.clear();
                    pictureInfoList.addAll(packagePictures);
                    pictureInfoList.addAll(otherPictures);

                    // Hiding the loading view reveals the grid. Each successful load builds a
                    // fresh adapter.
                    loadingView.setVisibility(View.GONE);
                    adapter = new TaskPictureAdapter(context, activity, pictureInfoList);
                    gridView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure switches the loading view to its error state, from which its reload
                // listener can retry.
                loadingView.loadError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the kept view from its old parent lets it be returned and attached to a new
        // container in the next onCreateView.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
