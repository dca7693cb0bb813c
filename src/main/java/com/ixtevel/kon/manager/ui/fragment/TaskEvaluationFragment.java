/*
 * Shows the five rating scores a user gave one task, each as a star bar with a text label. The
 * first onCreateView inflates and binds the layout, stores the contexts and sends a GET for the
 * task's rating. The response callback either switches noData to its empty state or parses a
 * TaskRate and fills each bar and label from one score. The inflated root is kept across
 * onDestroyView, which clears the bound fields, so the callback binds the kept root again when it
 * finds them cleared.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.TaskRate;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.NetWorkUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务评价
 */
public class TaskEvaluationFragment extends Fragment {

    /**
     * Each RatingBar is paired with the TextView that follows it, and both are filled from the
     * same TaskRate score.
     */
    @Bind(R.id.time_rating_bar)
    RatingBar timeRatingBar;
    @Bind(R.id.rate_time)
    TextView rateTime;
    @Bind(R.id.status_rating_bar)
    RatingBar statusRatingBar;
    @Bind(R.id.rate_status)
    TextView rateStatus;
    @Bind(R.id.quantity_rating_bar)
    RatingBar quantityRatingBar;
    @Bind(R.id.rate_quantity)
    TextView rateQuantity;
    @Bind(R.id.trans_rating_bar)
    RatingBar transRatingBar;
    @Bind(R.id.rate_trans)
    TextView rateTrans;
    @Bind(R.id.service_rating_bar)
    RatingBar serviceRatingBar;
    @Bind(R.id.rate_service)
    TextView rateService;
    /**
     * Shows the loading and empty states. Its null value is also the callback's test for whether
     * the fields need binding again.
     */
    @Bind(R.id.no_data)
    LoadingView noData;
    /**
     * Root view inflated once and kept after onDestroyView, so later onCreateView calls reuse it
     * instead of inflating again.
     */
    private View view;
    private Activity activity;
    /**
     * Application context from KonApplication, used for the network check, the token, toasts and
     * color lookups; activity is used only to format request errors.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding, setup and the request run only on the first call. Later calls return the kept
        // view as it is, without binding the fields again or sending another request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_evaluation, container, false);
            ButterKnife.bind(this, view);
            // Must run before findTaskEvaluation, because the request reads context.
            initView();
            findTaskEvaluation(noData);
        }
        return view;
    }

    private void initView() {
        activity = getActivity();
        context = KonApplication.getContext();
    }

    /**
     * Sends one GET for the task's rating when the network is available; otherwise it shows a
     * toast and sends nothing. The loadingView argument is handed to the client, while the
     * callbacks work on the noData field.
     */
    public void findTaskEvaluation(LoadingView loadingView) {
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, "网络不可用，请检测网络连接！");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            // Reads the "taskId" long from the arguments, so an arguments bundle must be set
            // before the view is created. A missing key gives 0, sent as "0", and an id of 42 is
            // sent as "42".
            params.put("taskid", getArguments().getLong("taskId", 0) + "");
            VolleyHttpClient.getInstance(context).get(ApiUrl.GET_TASK_RATE, params, null, loadingView, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The kept view is bound again if onDestroyView has released the fields.
                            if (noData == null) {
                                ButterKnife.bind(TaskEvaluationFragment.this, view);
                            }
                            // Any response text containing "result" is taken as no rating and
                            // shows the TYPE_RATE empty state. Only other responses are parsed as
                            // a TaskRate.
                            if (response.contains("result")) {
                                noData.noData(LoadingView.TYPE_RATE, false);
                            } else {
                                noData.setVisibility(View.GONE);
                                TaskRate taskRate = new Gson().fromJson(response, TaskRate.class);

                                // The star count is set to the score itself, so a score of 2 shows
                                // two stars, both filled. A score of 0 leaves no stars, and the
                                // switch below hides the bar.
                                timeRatingBar.setNumStars(taskRate.getTimely_delivery_score());
                                timeRatingBar.setRating(taskRate.getTimely_delivery_score());

                                statusRatingBar.setNumStars(taskRate.getGoods_status_score());
                                statusRatingBar.setRating(taskRate.getGoods_status_score());

                                quantityRatingBar.setNumStars(taskRate.getGoods_quantity_score());
                                quantityRatingBar.setRating(taskRate.getGoods_quantity_score());

                                transRatingBar.setNumStars(taskRate.getTransporation_requirement_score());
                                transRatingBar.setRating(taskRate.getTransporation_requirement_score());

                                serviceRatingBar.setNumStars(taskRate.getService_quality_score());
                                serviceRatingBar.setRating(taskRate.getService_quality_score());

                                // All five switches map their score the same way. A score of 0
                                // hides the bar and shows the not-rated text; 1 shows the worst
                                // label in red; 2 and 3 show milder labels in the six_nine color.
                                // A score outside 0 to 3 matches no case, so the label keeps its
                                // layout text and color. For example, a timely delivery score of 1
                                // gives one filled star and the severe-delay text in red.
                                switch (taskRate.getTimely_delivery_score()) {
                                    case 0:
                                        timeRatingBar.setVisibility(View.GONE);
                                        rateTime.setText("用户未评价");
                                        break;
                                    case 1:
                                        rateTime.setText("到货严重延迟");
                                        rateTime.setTextColor(context.getResources().getColor(R.color.red));
                                        break;
                                    case 2:
                                        rateTime.setText("到货稍有延迟");
                                        rateTime.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                    case 3:
                                        rateTime.setText("到货非常准时");
                                        rateTime.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                }

                                // Goods condition score, with the same mapping as above.
                                switch (taskRate.getGoods_status_score()) {
                                    case 0:
                                        statusRatingBar.setVisibility(View.GONE);
                                        rateStatus.setText("用户未评价");
                                        break;
                                    case 1:
                                        rateStatus.setText("存在严重货损");
                                        rateStatus.setTextColor(context.getResources().getColor(R.color.red));
                                        break;
                                    case 2:
                                        rateStatus.setText("存在轻微货损");
                                        rateStatus.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                    case 3:
                                        rateStatus.setText("货物绝对完好");
                                        rateStatus.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                }

                                // Goods quantity score, with the same mapping.
                                switch (taskRate.getGoods_quantity_score()) {
                                    case 0:
                                        quantityRatingBar.setVisibility(View.GONE);
                                        rateQuantity.setText("用户未评价");
                                        break;
                                    case 1:
                                        rateQuantity.setText("存在严重货差");
                                        rateQuantity.setTextColor(context.getResources().getColor(R.color.red));
                                        break;
                                    case 2:
                                        rateQuantity.setText("存在轻微货差");
                                        rateQuantity.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                    case 3:
                                        rateQuantity.setText("货量完全准确");
                                        rateQuantity.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                }

                                // Transport requirement score, with the same mapping.
                                switch (taskRate.getTransporation_requirement_score()) {
                                    case 0:
                                        transRatingBar.setVisibility(View.GONE);
                                        rateTrans.setText("用户未评价");
                                        break;
                                    case 1:
                                        rateTrans.setText("严重不符要求");
                                        rateTrans.setTextColor(context.getResources().getColor(R.color.red));
                                        break;
                                    case 2:
                                        rateTrans.setText("基本符合要求");
                                        rateTrans.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                    case 3:
                                        rateTrans.setText("完全符合要求");
                                        rateTrans.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                }

                                // Service quality score, with the same mapping.
                                switch (taskRate.getService_quality_score()) {
                                    case 0:
                                        serviceRatingBar.setVisibility(View.GONE);
                                        rateService.setText("用户未评价");
                                        break;
                                    case 1:
                                        rateService.setText("服务太差，非常不满");
                                        rateService.setTextColor(context.getResources().getColor(R.color.red));
                                        break;
                                    case 2:
                                        rateService.setText("服务一般，较为满意");
                                        rateService.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                    case 3:
                                        rateService.setText("服务超棒，非常满意");
                                        rateService.setTextColor(context.getResources().getColor(R.color.six_nine));
                                        break;
                                }
                            }
                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only formats the error through the activity. The noData view is not
                            // changed here, and the fields are not bound again on this path.
                            GsonUtil.formatJsonVolleyError(activity, error);
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field while view stays kept. This is why the response callback checks
        // noData and binds again before touching any view.
        ButterKnife.unbind(this);
    }
}
