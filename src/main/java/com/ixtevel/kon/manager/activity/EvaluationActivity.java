/*
 * Lets a user score one task or several tasks on five rating bars, where the values 1 to 3 each
 * have a label, and posts the scores to the server. onCreate reads the task and organisation ids
 * from the launching intent. initView then sets up toolbar navigation, one listener per rating bar
 * that shows a label and unlocks the submit button, and the submit click. submitEvaluation builds
 * a form of token, non-zero scores and task ids and posts it. On success it asks StatusUtil for a
 * status, returns that status to the caller with RESULT_OK and sends a broadcast. One loading
 * dialog is shared by both Volley callbacks and the status lookup.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StatusUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationActivity extends BaseActionBarActivity {

    /**
     * Screen path passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/evaluation";

    /**
     * Both are set in initView. activity is used for the loading dialog and error display;
     * context, the application context, is used for the token lookup, the HTTP client and the
     * toast.
     */
    private Activity activity;
    private Context context;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.delivery_layout)
    LinearLayout deliveryLayout;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.time_rating_bar)
    RatingBar timeRatingBar;
    @Bind(R.id.delivery_time)
    TextView deliveryTime;
    @Bind(R.id.status_rating_bar)
    RatingBar statusRatingBar;
    @Bind(R.id.goods_status)
    TextView goodsStatus;
    @Bind(R.id.quantity_rating_bar)
    RatingBar quantityRatingBar;
    @Bind(R.id.goods_quantity)
    TextView goodsQuantity;
    @Bind(R.id.trans_rating_bar)
    RatingBar transRatingBar;
    @Bind(R.id.trans_status)
    TextView transStatus;
    @Bind(R.id.service_rating_bar)
    RatingBar serviceRatingBar;
    @Bind(R.id.service_status)
    TextView serviceStatus;
    @Bind(R.id.submit_evaluation)
    Button submitEvaluation;
    /**
     * Both fall back to 0 when the intent lacks the extra. taskId is sent only in single-task
     * mode, and orgId is only handed to StatusUtil.getStatus.
     */
    private long taskId;
    private long orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Must run after setContentView so the bound ids exist in the inflated layout, and before
        // initView, which reads the bound fields.
        ButterKnife.bind(this);
        taskId = getIntent().getLongExtra("taskId", 0);
        orgId = getIntent().getLongExtra("orgId", 0);
        initView();
    }

    @Override
    protected void onStart() {
        // Tracking starts before super.onStart and stops before super.onStop, so the two calls
        // bracket the visible period.
        startGoogleAnalyze(TAG);
        super.onStart();
    }

    private void initView() {
        this.activity = this;
        this.context = this.getApplicationContext();
        toolbar.setTitle("评价服务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // Clears every caption so none shows until its bar reports a rating.
        deliveryTime.setText("");
        goodsStatus.setText("");
        goodsQuantity.setText("");
        transStatus.setText("");
        serviceStatus.setText("");
        // Submit stays disabled until any rating is changed
        submitEvaluation.setEnabled(false);
        // An alpha of 128 out of 255 draws the disabled button at about half opacity; each rating
        // listener restores 255 when it enables the button.
        submitEvaluation.getBackground().setAlpha(128);

        // A source extra of 1 hides the delivery layout. A missing extra reads as -1 and leaves it
        // visible.
        if (getIntent().getIntExtra("source", -1) == 1) {
            deliveryLayout.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        timeRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so a half step such as 2.5 shows the label for 2.
                // A value of 0, or any value above 3, takes the default branch and clears the
                // label. Only 1 is coloured red; 2 and 3 use six_nine.
                switch ((int) rating) {
                    case 1:
                        deliveryTime.setText("到货严重延迟");
                        deliveryTime.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        deliveryTime.setText("到货稍有延迟");
                        deliveryTime.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    case 3:
                        deliveryTime.setText("到货非常准时");
                        deliveryTime.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    default:
                        deliveryTime.setText("");
                        break;
                }

                // Runs on every change, including a change back to 0 and changes with fromUser
                // false. Nothing on this screen disables the button again once this has run.
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        statusRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same mapping as the time bar: a truncated rating of 1 is red, 2 and 3 use
                // six_nine, and anything else empties the label.
                switch ((int) rating) {
                    case 1:
                        goodsStatus.setText("存在严重货损");
                        goodsStatus.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        goodsStatus.setText("存在轻微货损");
                        goodsStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    case 3:
                        goodsStatus.setText("货物绝对完好");
                        goodsStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    default:
                        goodsStatus.setText("");
                        break;
                }

                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        quantityRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                switch ((int) rating) {
                    case 1:
                        goodsQuantity.setText("存在严重货差");
                        goodsQuantity.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        goodsQuantity.setText("存在轻微货差");
                        goodsQuantity.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    case 3:
                        goodsQuantity.setText("货量完全准确");
                        goodsQuantity.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    default:
                        goodsQuantity.setText("");
                        break;
                }

                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        transRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                switch ((int) rating) {
                    case 1:
                        transStatus.setText("严重不符要求");
                        transStatus.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        transStatus.setText("基本符合要求");
                        transStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    case 3:
                        transStatus.setText("完全符合要求");
                        transStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    default:
                        transStatus.setText("");
                        break;
                }

                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Last of the five listeners, which all share the truncate-then-label rule. A
                // change to the labels, colours or enabling step has to be repeated in each one.
                switch ((int) rating) {
                    case 1:
                        serviceStatus.setText("服务太差，非常不满");
                        serviceStatus.setTextColor(getResources().getColor(R.color.red));
                        break;
                    case 2:
                        serviceStatus.setText("服务一般，较为满意");
                        serviceStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    case 3:
                        serviceStatus.setText("服务超棒，非常满意");
                        serviceStatus.setTextColor(getResources().getColor(R.color.six_nine));
                        break;
                    default:
                        serviceStatus.setText("");
                        break;
                }

                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        submitEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
    }

    /**
     * Reads the bars and task extras at tap time. The error, status and finish steps all run later
     * on Volley callbacks, after this method has returned.
     */
    private void submitEvaluation() {
        Map<String, String> params = new HashMap<>();

        // A token already held in Constants takes precedence; otherwise the copy read through
        // AccessTokenUtil is sent.
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }

        // Only ratings that were actually given are sent, as whole numbers
        if ((int) timeRatingBar.getRating() > 0)
            params.put("timely_delivery_score", (int) timeRatingBar.getRating() + "");
        // As with the time score, a 2.5 on this bar is sent as "2", and a bar left at 0 omits its
        // key entirely, so the form carries only the scored aspects.
        if ((int) statusRatingBar.getRating() > 0)
            params.put("goods_status_score", (int) statusRatingBar.getRating() + "");
        if ((int) quantityRatingBar.getRating() > 0)
            params.put("goods_quantity_score", (int) quantityRatingBar.getRating() + "");
        if ((int) transRatingBar.getRating() > 0)
            params.put("transporation_requirement_score", (int) transRatingBar.getRating() + "");
        if ((int) serviceRatingBar.getRating() > 0)
            params.put("service_quality_score", (int) serviceRatingBar.getRating() + "");

        // single_task defaults to true, so a caller that omits it gets the single taskId form.
        // Otherwise every task in the serialized tasks extra is sent under an indexed key; for
        // example, two tasks give taskid[0] and taskid[1] with their ids. If tasks is null, no
        // task id is sent at all.
        if (getIntent().getExtras().getBoolean("single_task", true)) {
            params.put("taskid", taskId + "");
        } else {
            List<GoodsTrackBase> tasks = (List<GoodsTrackBase>) getIntent().getExtras().getSerializable("tasks");
            if (tasks != null) {
                for (int i = 0; i < tasks.size(); i++) {
                    params.put("taskid[" + i + "]", tasks.get(i).getId() + "");
                }
            }
        }

        // Shown before the request so it covers the network wait. The error-code path and the
        // failure path dismiss it here, while the success path hands it to StatusUtil.getStatus.
        final Dialog loading = LoadingUtil.loading(activity, "提交中...");
        loading.show();
        VolleyHttpClient.getInstance(context).post(ApiUrl.ADD_TASK_RATE, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A response that arrives as an HTTP success can still carry a server error code.
                // That case is shown as an error and returns before any status lookup.
                if (CheckErrorCode.isErrorCode(response)) {
                    loading.dismiss();
                    GsonUtil.formatJsonVolleyError(activity, response);
                    return;
                }
                StatusUtil.getStatus(loading, orgId, new StatusUtil.InitialCallBack() {
                    @Override
                    public void complete(int status) {
                        // intent carries the fetched status back to the caller through setResult.
                        // actionIntent is a separate broadcast whose action and extra are both
                        // named com.ixtevel.kon.manager.operate, with the value 101. Both are
                        // prepared before finish closes the screen.
                        Intent intent = new Intent();
                        Intent actionIntent = new Intent("com.ixtevel.kon.manager.operate");
                        intent.putExtra("status", status);
                        actionIntent.putExtra("com.ixtevel.kon.manager.operate", 101);
                        ToastUtil.showSortToast(context, "感谢您的评价！");
                        sendBroadcast(actionIntent);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a transport failure the dialog is dismissed and the screen stays open with
                // its ratings and enabled button, so the user can tap submit again.
                loading.dismiss();
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });

    }

    @Override
    protected void onStop() {
        // Mirrors onStart: tracking stops before the superclass handles the stop.
        stopGoogleAnalyze();
        super.onStop();
    }

}
