/*
 * Shows the user's tasks in a pull-to-refresh expandable list, with three tab buttons that set the
 * status field to 10, 20 or 40 and fetch again. Status 10 is fetched from GET_PENDING_TASK in one
 * request of up to 20 items, which are grouped with ListGroupUtil and have no load-more. The other
 * statuses are fetched from GET_TASK_LIST ten at a time: a refresh or tab click reloads page 1 and
 * builds a new adapter, while load-more appends the next page to the same list. onStart picks a
 * tab from the stored task counts unless the push flag is set, in which case onResume selects the
 * pending tab and clears the flag.
 */
package com.ixtevel.kon.manager.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.TaskListAdapter;
import com.ixtevel.kon.manager.entity.MyReceivedMsg;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.MyTaskCount;
import com.ixtevel.kon.manager.entity.ScheduleList;
import com.ixtevel.kon.manager.entity.TaskBase;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ListGroupUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.view.PullToRefreshListView;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTaskFragment extends BaseFragment
    implements AbsListView.OnScrollListener, View.OnTouchListener {

  private static final String TAG = "/56kon/manager/my_task";
  private PullToRefreshListView pullToRefreshListView;
  /**
   * Starts at 20 to match the transfer button that initMyTaskView highlights; it is read by the
   * refresh and load listeners and passed to every adapter built.
   */
  private int status = 20;
  private TaskListAdapter taskListAdapter;
  private View view, lineView;
  /**
   * Each map is rebuilt for every request and set back to null by that request's callbacks, so a
   * second request started before the first answers replaces the map.
   */
  private Map<String, String> params, pendingParams;
  /**
   * Holds the page-1 list given to the adapter; load-more appends into this same list and then
   * notifies the adapter, so it needs an earlier successful page-1 fetch.
   */
  private List<ScheduleList> listOfTask;
  private Context context;
  private Button pendingButton;
  private Button transferButton;
  private Button deliveryButton;

  private Gson gson;
  /**
   * Taken from the current_page of the last successful list response; load-more asks for one page
   * past it, so after page 2 the next load requests page 3.
   */
  private int currentPage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    context = getActivity().getApplicationContext();

    view = inflater.inflate(R.layout.my_task_listview, container, false);

    gson = new Gson();
    initMyTaskView();
    // The first fetch uses status 20 and a loading dialog, before onStart may switch tabs.
    pullToRefreshListView.autoUpdate();

    Dialog dialog = AlertDialogUtil.loading(getActivity(), "加载中...");
    findTaskList(dialog, false);

    pullToRefreshListView.setonRefreshListener(
        new PullToRefreshListView.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // The line view is shown for each refresh and hidden again after a load-more or a
            // failed page-1 list request.
            lineView.setVisibility(View.VISIBLE);
            if (status == 10) {
              findPendingTaskList(null, false);
            } else {
              findTaskList(null, false);
            }
          }
        });
    pullToRefreshListView.setOnLoadListener(
        new PullToRefreshListView.OnLoadListener() {
          @Override
          public void onLoad() {
            // The pending list is fetched in one request, so load-more is ignored while status is
            // 10.
            if (status != 10) {
              findTaskList(null, true);
            }
          }
        });

    pendingButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pendingButton.setBackgroundResource(R.drawable.shape_left_corner_blue_solid);
        transferButton.setBackgroundResource(R.drawable.shape_no_corner);
        deliveryButton.setBackgroundResource(R.drawable.shape_right_corner);

        pendingButton.setTextColor(getResources().getColor(R.color.white));
        transferButton.setTextColor(getResources().getColor(R.color.main_blue));
        deliveryButton.setTextColor(getResources().getColor(R.color.main_blue));

        // Status is set before the fetch so that the new adapter and later refreshes use the
        // pending mode.
        status = 10;

        Dialog dialog = AlertDialogUtil.loading(MyTaskFragment.this.getActivity(), "加载中...");
        findPendingTaskList(dialog, false);
      }
    });

    transferButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pendingButton.setBackgroundResource(R.drawable.shape_left_corner);
        transferButton.setBackgroundResource(R.drawable.shape_no_corner_blue_solid);
        deliveryButton.setBackgroundResource(R.drawable.shape_right_corner);

        pendingButton.setTextColor(getResources().getColor(R.color.main_blue));
        transferButton.setTextColor(getResources().getColor(R.color.white));
        deliveryButton.setTextColor(getResources().getColor(R.color.main_blue));

        status = 20;

        Dialog dialog = AlertDialogUtil.loading(MyTaskFragment.this.getActivity(), "加载中...");
        findTaskList(dialog, false);
      }
    });

    deliveryButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        pendingButton.setBackgroundResource(R.drawable.shape_left_corner);
        transferButton.setBackgroundResource(R.drawable.shape_no_corner);
        deliveryButton.setBackgroundResource(R.drawable.shape_right_corner_blue_solid);

        pendingButton.setTextColor(getResources().getColor(R.color.main_blue));
        transferButton.setTextColor(getResources().getColor(R.color.main_blue));
        deliveryButton.setTextColor(getResources().getColor(R.color.white));

        status = 40;

        Dialog dialog = AlertDialogUtil.loading(MyTaskFragment.this.getActivity(), "加载中...");
        findTaskList(dialog, false);
      }
    });

    return view;
  }

  private void initMyTaskView() {
    pendingButton = (Button) view.findViewById(R.id.pending);
    transferButton = (Button) view.findViewById(R.id.in_transit);
    // The initial highlight matches the default status of 20.
    transferButton.setBackgroundResource(R.drawable.shape_no_corner_blue_solid);
    lineView = view.findViewById(R.id.line_view);
    deliveryButton = (Button) view.findViewById(R.id.delivery);
    pullToRefreshListView
        = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listview);
    pullToRefreshListView.setTextFilterEnabled(true);
    pullToRefreshListView.setGroupIndicator(null);
    RelativeLayout nodataLayout = (RelativeLayout) view.findViewById(R.id.no_data);
    // The list shows the no-data layout whenever its adapter is empty.
    pullToRefreshListView.setEmptyView(nodataLayout);
  }

  @Override
  public void onPause() {
    super.onPause();
    System.out.println("onpause");
  }

  @Override
  public void onResume() {
    super.onResume();

    // The flag is cleared after switching to the pending tab, so later resumes keep the tab the
    // user chose.
    if (StaticParams.isPush) {
      pendingButton.performClick();
      StaticParams.isPush = false;
    }
    System.out.println("onresume");
  }

  private void findPendingTaskList(final Dialog dialog, boolean isLoad) {
    // With no network, no request is sent; the refresh state ends and any dialog is dismissed.
    if (!NetWorkUtil.isNetworkAvailable(context)) {
      ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
      pullToRefreshListView.onRefreshComplete();
      if (dialog != null) {
        dialog.dismiss();
      }
    } else {
      pendingParams = new HashMap<>();
      if (StaticParams.access_token != null) {
        pendingParams.put("access_token", StaticParams.access_token);
      } else {
        pendingParams.put("access_token",
            AccessTokenUtil.readAccessToken(context).getAccess_token());
      }
      // Only a page size is sent, with no page number, so the pending list is a single fetch.
      pendingParams.put("pagesize", "20");
      VolleyHttpClient.getInstance(context).getJson(ApiUrl.GET_PENDING_TASK,
          pendingParams, dialog, new Response.Listener<String>() {

            @Override public void onResponse(String response) {
              Log.d(TAG, response);

              // An error code in the body is reported and only ends the refresh; the list keeps
              // its old contents.
              if (CheckErrorCode.isErrorCode(response)) {
                GsonUtil.formatJsonVolleyError(getActivity(), response);
                pullToRefreshListView.onRefreshComplete();
              } else {
                List<TaskBase> listOfTaskBases = new ArrayList<>();
                MyReceivedMsg myReceivedMsg = gson.fromJson(response, MyReceivedMsg.class);
                // The data items are copied into a TaskBase list so that ListGroupUtil can group
                // them for the expandable adapter.
                for (int i = 0; i < myReceivedMsg.getData().size(); i++) {
                  TaskBase taskBase = myReceivedMsg.getData().get(i);
                  listOfTaskBases.add(taskBase);
                }
                taskListAdapter = new TaskListAdapter(context, getActivity(),
                    ListGroupUtil.getListGroup(listOfTaskBases), status);
                pullToRefreshListView.setAdapter(taskListAdapter);
                pullToRefreshListView.onRefreshComplete();

                // The pending list always passes 0, the same value the paged list passes once it
                // has reached its last page.
                pullToRefreshListView.setResultSize(0);

                // Every group is expanded so that all tasks are visible without tapping.
                for (int i = 0; i < taskListAdapter.getGroupCount(); i++) {
                  // 默认展开
                  pullToRefreshListView.expandGroup(i);
                }
                // The request map is dropped after use; the error listener below does the same.
                if (pendingParams != null) {
                  pendingParams.clear();
                  pendingParams = null;
                }
              }
            }

          }, new Response.ErrorListener() {

            @Override public void onErrorResponse(VolleyError error) {
              GsonUtil.formatJsonVolleyError(getActivity(), error);
              pullToRefreshListView.onRefreshComplete();
              pullToRefreshListView.setResultSize(0);
              if (pendingParams != null) {
                pendingParams.clear();
                pendingParams = null;
              }
            }
          });
    }
  }

  private void findTaskList(final Dialog dialog, final boolean isLoad) {

    if (!NetWorkUtil.isNetworkAvailable(context)) {
      ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
      pullToRefreshListView.onRefreshComplete();
      if (dialog != null) {
        dialog.dismiss();
      }
    } else {
      Log.d(TAG, isLoad + "");

      params = new HashMap<>();
      if (StaticParams.access_token != null) {
        params.put("access_token", StaticParams.access_token);
      } else {
        params.put("access_token",
            AccessTokenUtil.readAccessToken(context).getAccess_token());
      }

      // Load-more asks for the page after currentPage; a refresh or tab click always starts again
      // at page 1.
      if (isLoad) {
        params.put("page", (currentPage + 1) + "");
      } else {
        params.put("page", "1");
      }
      params.put("pagesize", "10");
      params.put("status", status + "");

      VolleyHttpClient.getInstance(context)
          .getJson(ApiUrl.GET_TASK_LIST, params, dialog,
              new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                  Log.d(TAG, response);

                  if (CheckErrorCode.isErrorCode(response)) {
                    GsonUtil.formatJsonVolleyError(getActivity(), response);
                    // An error code ends whichever state started the request, the load-more footer
                    // or the pull refresh.
                    if (isLoad) {
                      pullToRefreshListView.onLoadComplete();
                    } else {
                      pullToRefreshListView.onRefreshComplete();
                    }
                  } else {
                    MyTask myTask = gson.fromJson(response, MyTask.class);
                    // Updated on both paths so that the next load-more continues from the page
                    // just received.
                    currentPage = myTask.getCurrent_page();
                    if (!isLoad) {
                      // Load-more is re-enabled only when more pages remain; this method never
                      // sets it to full.
                      pullToRefreshListView.setPageSize(myTask.getLast_page());
                      if (myTask.getCurrent_page() < myTask.getLast_page()) {
                        pullToRefreshListView.setLoadFull(false);
                      }
                      listOfTask = myTask.getData();
                      taskListAdapter
                          = new TaskListAdapter(context, getActivity(), listOfTask, status);
                      pullToRefreshListView.setAdapter(taskListAdapter);
                      pullToRefreshListView.onRefreshComplete();

                      // For example, current_page 1 of last_page 3 passes 1, while current_page 1
                      // of last_page 1 passes 0.
                      if (currentPage == myTask.getLast_page()) {
                        pullToRefreshListView.setResultSize(0);
                      } else {
                        pullToRefreshListView.setResultSize(currentPage);
                      }
                    } else {
                      // New rows are appended into the list the adapter already holds, and the
                      // adapter is notified instead of being rebuilt.
                      List<ScheduleList> list = myTask.getData();
                      int size = list.size();
                      for (int i = 0; i < size; i++) {
                        listOfTask.add(list.get(i));
                      }
                      pullToRefreshListView.onLoadComplete();
                      lineView.setVisibility(View.GONE);
                      pullToRefreshListView.setResultSize(currentPage);
                      taskListAdapter.notifyDataSetChanged();
                    }

                    // Groups are expanded again after both a refresh and a load-more, so that
                    // appended groups open too.
                    for (int i = 0; i < taskListAdapter.getGroupCount(); i++) {
                      // 默认展开
                      pullToRefreshListView.expandGroup(i);
                    }
                    if (params != null) {
                      params.clear();
                      params = null;
                    }
                  }
                }

              }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError error) {
          GsonUtil.formatJsonVolleyError(getActivity(), error);
          // Page-1 requests end the refresh state; load-more requests end the load-more state.
          if (!isLoad) {
            pullToRefreshListView.onRefreshComplete();
            lineView.setVisibility(View.GONE);
          } else {
            pullToRefreshListView.onLoadComplete();
          }
          if (params != null) {
            params.clear();
            params = null;
          }
        }
      });
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.e("onstart", "onstart");
    if (StaticParams.ENVIRONMENT_NUMBER == 0) {
      startGoogleAnalyze(TAG);
    }
    // The tab is chosen by the stored counts: any accepted tasks select the transfer tab,
    // otherwise any unaccepted tasks select the pending tab, otherwise the delivery tab. Each
    // performClick runs that tab's fetch with a loading dialog, and nothing is clicked when no
    // counts are stored.
    if (!StaticParams.isPush) {
      MyTaskCount myTaskCount = TaskCountUtil.readTaskCount(context);
      if (myTaskCount != null) {
        if (myTaskCount.getAccept() > 0) {
          transferButton.performClick();
        } else if (myTaskCount.getUnaccepted() > 0) {
          pendingButton.performClick();
        } else {
          deliveryButton.performClick();
        }
      }
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (StaticParams.ENVIRONMENT_NUMBER == 0) {
      stopGoogleAnalyze();
    }
    System.out.println("onstop");
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // Only prints the visible range, with no effect on loading.
    System.out.println(
        firstVisibleItem + "--" + visibleItemCount + "--" + totalItemCount);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Returns false so that the touch is not consumed.
    System.out.println("event--" + event.getY());
    return false;
  }
}
