/*
 * Collects five ratings for a delivery task and submits them through EvaluationUtil. onCreate
 * binds the views, reads taskId from the intent and calls initView. initView clears the five
 * captions, disables and dims the submit button, hides the delivery layout when the intent's
 * source is 1, and gives each rating bar a listener. Each change of a rating sets that bar's
 * caption and colour and enables the button. submitEvaluation collects the five ratings as
 * integers and sends either one task id or the "tasks" id array, depending on the single_task
 * extra.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.EvaluationUtil;

public class EvaluationActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.delivery_layout)
    LinearLayout deliveryLayout;
    @Bind(R.id.evaluation)
    TextView evaluation;
    @Bind(R.id.time_rating_bar)
    RatingBar timeRatingBar;
    @Bind(R.id.tv_in_time)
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
     * Read from the "taskId" extra (0 when absent) and sent only in single-task mode.
     */
    private long taskId;
    /**
     * Application context, used for the colour lookups in the rating listeners and for the submit
     * call.
     */
    private Context context;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        setGoogleTag(getString(R.string.tag_track_grade));
        ButterKnife.bind(this);
        // When the extra is missing, taskId is 0, and single-task mode then submits 0 as the id.
        taskId = getIntent().getLongExtra("taskId", 0);
        // Called after ButterKnife.bind, because it uses every bound field.
        initView();
    }

    private void initView() {
        activity = this;
        context = getApplicationContext();
        toolbar.setTitle("评价服务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Captions start empty, so only criteria that have been rated show text.
        deliveryTime.setText("");
        goodsStatus.setText("");
        goodsQuantity.setText("");
        transStatus.setText("");
        serviceStatus.setText("");
        // The button starts disabled at alpha 128 of 255 (about half opaque); any rating change
        // enables it and restores alpha 255, so at least one bar must change before submitting.
        submitEvaluation.setEnabled(false);
        submitEvaluation.getBackground().setAlpha(128);

        // source defaults to -1; only the value 1 hides the delivery layout, and any other value,
        // including a missing extra, leaves it visible.
        int source = getIntent().getIntExtra("source", -1);
        if (1 == source) {
            deliveryLayout.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves like the system back key.
                EvaluationActivity.this.onBackPressed();
            }
        });

        timeRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 2.5 stars count as 2. Value 1 shows its
                // caption in red, 2 and 3 in six_nine, and anything else, such as 0, blanks the
                // caption without changing its colour. The button is enabled whatever the new
                // value.
                switch ((int) rating) {
                    case 1:
                        deliveryTime.setText("到货严重延迟");
                        deliveryTime.setTextColor(ContextCompat.getColor(context, R.color.red));
                        break;
                    case 2:
                        deliveryTime.setText("到货稍有延迟");
                        deliveryTime.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    case 3:
                        deliveryTime.setText("到货非常准时");
                        deliveryTime.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    default:
                        deliveryTime.setText("");
                }
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        statusRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Uses the same truncation, colours and default case as the time bar, with
                // captions for the state of the goods.
                switch ((int) rating) {
                    case 1:
                        goodsStatus.setText("存在严重货损");
                        goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                        break;
                    case 2:
                        goodsStatus.setText("存在轻微货损");
                        goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    case 3:
                        goodsStatus.setText("货物绝对完好");
                        goodsStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    default:
                        goodsStatus.setText("");
                }
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });
        quantityRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Uses the same scheme as the time bar, with captions for how accurate the
                // quantity was.
                switch ((int) rating) {
                    case 1:
                        goodsQuantity.setText("存在严重货差");
                        goodsQuantity.setTextColor(ContextCompat.getColor(context, R.color.red));
                        break;
                    case 2:
                        goodsQuantity.setText("存在轻微货差");
                        goodsQuantity.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    case 3:
                        goodsQuantity.setText("货量完全准确");
                        goodsQuantity.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    default:
                        goodsQuantity.setText("");
                }
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });
        transRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Uses the same scheme as the time bar, with captions for how well transport met
                // the requirements.
                switch ((int) rating) {
                    case 1:
                        transStatus.setText("严重不符要求");
                        transStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                        break;
                    case 2:
                        transStatus.setText("基本符合要求");
                        transStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    case 3:
                        transStatus.setText("完全符合要求");
                        transStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    default:
                        transStatus.setText("");
                }
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });
        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Uses the same scheme as the time bar, with captions for service satisfaction.
                switch ((int) rating) {
                    case 1:
                        serviceStatus.setText("服务太差，非常不满");
                        serviceStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                        break;
                    case 2:
                        serviceStatus.setText("服务一般，较为满意");
                        serviceStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    case 3:
                        serviceStatus.setText("服务超棒，非常满意");
                        serviceStatus.setTextColor(ContextCompat.getColor(context, R.color.six_nine));
                        break;
                    default:
                        serviceStatus.setText("");
                }
                submitEvaluation.setEnabled(true);
                submitEvaluation.getBackground().setAlpha(255);
            }
        });

        submitEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings are read when the button is clicked, not kept from the listeners.
                submitEvaluation();
            }
        });
    }

    private void submitEvaluation() {
        // Fixed order: index 0 time, 1 status, 2 quantity, 3 trans, 4 service. This is the order
        // submit receives them in, so reordering here changes which criterion each slot holds.
        int[] rate = new int[5];

        // Truncated like in the listeners; time at 3 and service at 2, with the other bars at 0,
        // give {3, 0, 0, 0, 2}.
        rate[0] = (int) timeRatingBar.getRating();
        rate[1] = (int) statusRatingBar.getRating();
        rate[2] = (int) quantityRatingBar.getRating();
        rate[3] = (int) transRatingBar.getRating();
        rate[4] = (int) serviceRatingBar.getRating();

        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing single_task key counts as true, in which case taskId is sent with a null id
        // array.
        if(getIntent().getExtras().getBoolean("single_task", true)) {
            EvaluationUtil.submit(context
                    , activity
                    , getIntent().getExtras().getBoolean("single_task", true)?taskId:0
                    , null
                    , rate
            );
        } else {
            // Batch mode sends 0 as the task id together with the "tasks" array; when that array
            // is absent, no submit call is made.
            long[] ids = getIntent().getExtras().getLongArray("tasks");
            if(ids != null) {
                EvaluationUtil.submit(context
                        , activity
                        , 0
                        , ids
                        , rate
                );
            }
        }

    }
}
