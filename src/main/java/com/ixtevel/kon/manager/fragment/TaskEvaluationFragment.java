/*
 * Shows a customer's rating of a task in five categories. On the first view creation, it requests
 * the rating for the argument taskId through VolleyHttpClient. A response body that contains
 * "result" shows the no-data state, and any other body is parsed into TaskRate. Each score sets
 * both the star count and the rating of its bar, and a switch picks a caption and colour, with 0
 * meaning not rated. onDestroyView unbinds the fields while the view is kept, so the response
 * handler rebinds the fields when they have been released.
 */
package com.ixtevel.kon.manager.fragment;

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

public class TaskEvaluationFragment extends Fragment {

    /**
     * Taken from getActivity in initView. It is used only to report request errors through
     * GsonUtil.
     */
    private Activity activity;
    /**
     * The application context. It is used for the network check, the token, the toast and the
     * colour lookups.
     */
    private Context context;

    //无数据
    @Bind(R.id.no_data)
    LoadingView noData;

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
     * Kept across view recreation. The response handler also uses it to rebind after an unbind.
     */
    private View view;

    public TaskEvaluationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The rating is requested only on the first call. Later calls return the kept view without
        // requesting again or rebinding.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_task_evaluation, container, false);
            ButterKnife.bind(this, view);

            initView();
            // Passes the bound no-data view into the request, where the HTTP client receives it
            // along with the listeners.
            findTaskEvaluation(noData);
        }

        return view;
    }

    private void initView() {
        activity = getActivity();
        context = KonApplication.getContext();

    }

    public void findTaskEvaluation(LoadingView view) {
        // Without a network, the method shows a toast and returns before any request is made, so
        // the rating views keep their layout state.
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            ToastUtil.showSortToast(context, "网络不可用，请检测网络连接！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // A missing taskId argument sends 0. Appending "" turns the long into its decimal text, so
        // 42 becomes "42".
        params.put("taskid", getArguments().getLong("taskId", 0) + "");
        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_TASK_RATE, params, null, view, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The kept view is bound again if onDestroyView has released the fields.
                if (noData == null) {
                    ButterKnife.bind(TaskEvaluationFragment.this, TaskEvaluationFragment.this.view);
                }
                // Any body containing the substring "result" counts as having no rating. In that
                // case, only the no-data view changes and the rating views stay untouched.
                if (response.contains("result")) {
                    noData.noData(12, false);
                } else {
                    noData.setVisibility(View.GONE);
                    // Any other body is parsed as TaskRate. The five scores below are read from
                    // this object.
                    TaskRate taskRate = new Gson().fromJson(response, TaskRate.class);
                    // The score is used as both the star count and the rating, so the bar shows
                    // exactly that many filled stars. For example, score 2 gives two filled stars,
                    // and score 0 gives an empty bar that the switch below hides.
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

                    // Scores 1 to 3 choose a caption, shown in red for 1 and in six_nine for 2 and
                    // 3. Score 0 hides the bar and shows the not-rated caption. Any other value
                    // matches no case, so the caption keeps its earlier text.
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

                    // Applies the same 0-to-3 mapping to the goods status score, using the status
                    // bar and its caption.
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

                    // Applies the same mapping to the goods quantity score, using the quantity bar
                    // and its caption.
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

                    // Applies the same mapping to the transport requirement score, using the trans
                    // bar and its caption.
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

                    // Applies the same mapping to the service quality score. Score 1 is red, and
                    // scores 2 and 3 use six_nine.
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request, the error is handed to GsonUtil with the activity, and no
                // rating view is changed.
                GsonUtil.formatJsonVolleyError(activity, error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields while the view stays held in view. A response that arrives later
        // binds again before touching any field.
        ButterKnife.unbind(this);
    }
}
