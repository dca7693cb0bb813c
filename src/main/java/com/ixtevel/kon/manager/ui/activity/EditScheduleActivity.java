/*
 * Lets the user edit an existing schedule: it loads the schedule's detail by the id passed in the
 * intent, fills the form, and posts the changes back. initView must run before getDetail, because
 * it creates the shared params map holding the access token and schedule id. Both the detail GET
 * and the later save POST reuse that map. The detail's r_edit_driver flag is stored in edit and
 * decides two things: whether the truck and driver fields appear as editable inputs or as
 * read-only text, and whether the save sends them. The truck and driver pickers report back
 * through onActivityResult, which refills the fields and shows the driver's avatar from the local
 * contact database.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.ScheduleManagerDetail;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.HashMap;
import java.util.Map;

public class EditScheduleActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.schedule_no)
    EditText scheduleNo;
    @Bind(R.id.truck_no)
    EditText truckNo;
    @Bind(R.id.select_truck)
    ImageButton selectTruck;
    @Bind(R.id.tv_enterprise_type)
    EditText evMobile;
    @Bind(R.id.iv_driver)
    ImageView ivDriver;
    @Bind(R.id.select_driver)
    ImageButton selectDriver;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.memo)
    EditText memo;
    @Bind(R.id.is_edit)
    TextView isEdit;
    @Bind(R.id.save_layout)
    FrameLayout saveLayout;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.enable_edit_layout)
    LinearLayout enableEditLayout;
    @Bind(R.id.edit_truck)
    TextView editTruck;
    @Bind(R.id.edit_mobile)
    TextView editMobile;
    @Bind(R.id.iv_driver_show)
    ImageView ivDriverShow;
    @Bind(R.id.edit_driver)
    TextView editDriver;
    @Bind(R.id.disable_edit_layout)
    LinearLayout disableEditLayout;

    private static final String TAG = "";
    private Activity activity;
    private Context context;
    /**
     * Copy of the detail's r_edit_driver flag. It keeps its default of 0 until the detail response
     * arrives, so a save made before then sends only the schedule number and memo.
     */
    private int edit;
    /**
     * Request parameters shared by the detail GET and the save POST. The save handler adds its
     * keys to this same map, so a repeated save overwrites the earlier values rather than adding
     * duplicates.
     */
    private Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_schedule);
        ButterKnife.bind(this);

        // initView has to come first, since getDetail reads params and context, which initView
        // sets.
        initView();
        getDetail(loadingView);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        selectTruck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 222 marks the result as a truck choice in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(activity, TruckSelectActivity.class);
                startActivityForResult(intent, 222);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 111 marks the result as a driver choice in onActivityResult.
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, 111);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivityUtil.start(activity, CreateScheduleAddTaskActivity.class);
            }
        });


        // Builds the save request from the current form and posts it, showing a blocking
        // "submitting" loader while the request runs.
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plate number and driver fields are sent only when the detail allowed driver
                // editing. When edit is 0, those inputs sit in the hidden layout and are left out.
                if (edit == 1) {
                    // Appending "" turns the Editable into a plain String for the parameter map.
                    params.put("plate_number", truckNo.getText() + "");
                    params.put("driver_mobile", evMobile.getText() + "");
                    params.put("driver", name.getText() + "");
                }
                params.put("scno", scheduleNo.getText() + "");
                params.put("memo", memo.getText() + "");

                VolleyHttpClient.getInstance(context).post(ApiUrl.SCHEDULE_EDIT, params,
                        LoadingUtil.loading(activity, "提交中..."), null, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                // On success, a toast confirms the edit and the screen closes. Any
                                // failure is handed to GsonUtil to report to the user.
                                ToastUtil.showSortToast(context, "调度编辑成功！");

                                onBackPressed();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                GsonUtil.formatJsonVolleyError(activity, volleyError);
                            }
                        });
            }
        });

        // 编辑小车师傅电话
        evMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A lookup runs only once the text is exactly 11 characters long: a 10-character entry
            // does nothing, while an 11-character one queries the contact stored for the current
            // user's uid. Setting the text from code, in getDetail or onActivityResult, also fires
            // this watcher.
            @Override
            public void afterTextChanged(Editable s) {
                String mobile = evMobile.getText().toString();
                if (!StringUtil.isNull(mobile) && 11 == mobile.length()) {
                    Contact contactsModel = DBManager.getContact(mobile, AccessTokenUtil.readAccessToken(EditScheduleActivity.this).getUid());
                    // When no local contact matches, the current avatar is left as it is.
                    if (contactsModel != null) {
                        Glide.with(activity).load(contactsModel.getAvatar_url()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user)
                                .error(R.drawable.ic_default_user).into(ivDriver);
                    }
                }
            }
        });
    }

    private void initView() {
        // The application context serves Volley and toasts, while the activity reference serves
        // Glide, transitions and dialogs that need an activity.
        context = KonApplication.getContext();
        activity = this;

        toolbar.setTitle("编辑调度");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // A missing extra gives -1, which is sent to the server as the id "-1".
        long scheduleId = getIntent().getLongExtra("scheduleId", -1);

        params = new HashMap<>();
        // An in-memory token in Constants takes precedence. Only when it is null is the persisted
        // token read.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(this).getAccess_token());
        params.put("id", "" + scheduleId);
    }

    /**
     * Fetches the schedule detail and picks which of the two driver layouts to show, based on
     * r_edit_driver.
     */
    private void getDetail(LoadingView loadingView) {
        VolleyHttpClient.getInstance(context).get(ApiUrl.GET_SCHEDULE_DETAIL, params, null, loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The body is parsed directly as the detail object, and the detail is
                        // final so the avatar click listeners below can read the driver id.
                        final ScheduleManagerDetail detail = new Gson().fromJson(s, ScheduleManagerDetail.class);
                        edit = detail.getR_edit_driver();

                        scheduleNo.setText(detail.getScno());
                        memo.setText(detail.getMemo());
                        // When edit is 0, the driver data goes into the read-only TextViews and
                        // ivDriverShow, and the edit notice appears. Any other value fills the
                        // editable inputs instead.
                        if (edit == 0) {
                            isEdit.setVisibility(View.VISIBLE);
                            enableEditLayout.setVisibility(View.GONE);
                            disableEditLayout.setVisibility(View.VISIBLE);

                            editTruck.setText(detail.getPlate_number());
                            editDriver.setText(detail.getDriver_name());
                            editMobile.setText(detail.getDriver_mobile());
                            Glide.with(activity).load(detail.getDriver_photo()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user)
                                    .error(R.drawable.ic_default_user).into(ivDriverShow);
                            // Tapping the avatar opens the driver's contact page with a
                            // shared-element transition named "icon".
                            ivDriverShow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            ivDriverShow,
                                            "icon");
                                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                                    intent.putExtra("userId", detail.getDriver_id());
                                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                                }
                            });

                        } else {
                            isEdit.setVisibility(View.GONE);
                            enableEditLayout.setVisibility(View.VISIBLE);
                            disableEditLayout.setVisibility(View.GONE);

                            truckNo.setText(detail.getPlate_number());
                            // Setting the mobile here also triggers the mobile text watcher. That
                            // watcher may replace the avatar loaded from driver_photo with the
                            // local contact's avatar_url.
                            evMobile.setText(detail.getDriver_mobile());
                            name.setText(detail.getDriver_name());

                            Glide.with(activity).load(detail.getDriver_photo()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user)
                                    .error(R.drawable.ic_default_user).into(ivDriver);
                            // This listener uses driver_id from the server detail. A later pick in
                            // onActivityResult replaces it with one that uses the local contact's
                            // id.
                            ivDriver.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                            ivDriver,
                                            "icon");
                                    Intent intent = new Intent(activity, ContactInfoActivity.class);
                                    intent.putExtra("userId", detail.getDriver_id());
                                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, such as when a picker is closed without choosing, leaves the form
        // untouched.
        if (data == null) {
            return;
        }

        // Driver picker result: only a non-empty mobile updates the phone field. The name and
        // truck fields keep their current values.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            if (data.getStringExtra("mobile").length() > 0) {
                evMobile.setText(data.getStringExtra("mobile"));

                // The contact is looked up again here so its avatar and contact id are available
                // for the click listener below.
                final Contact contactsModel = DBManager.getContact(data.getStringExtra("mobile"), AccessTokenUtil.readAccessToken(this).getUid());
                if (contactsModel != null) {
                    Glide.with(activity).load(contactsModel.getAvatar_url()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user)
                            .error(R.drawable.ic_default_user).into(ivDriver);

                    // Replaces any earlier avatar click listener, so tapping now opens the newly
                    // picked contact's page.
                    ivDriver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                    ivDriver,
                                    "icon");
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("userId", contactsModel.getContact_id());
                            ActivityCompat.startActivity(activity, intent, options.toBundle());
                        }
                    });
                }
            }

        } else if (requestCode == 222 && resultCode == RESULT_OK) {
            truckNo.setText(data.getStringExtra("truckNo"));
            evMobile.setText(data.getStringExtra("mobile"));
            name.setText(data.getStringExtra("name"));

            // Without a matching local contact, the avatar and its click listener stay as set by
            // the detail or an earlier pick.
            final Contact contactsModel = DBManager.getContact(data.getStringExtra("mobile"), AccessTokenUtil.readAccessToken(this).getUid());
            if (contactsModel != null) {
                Glide.with(activity).load(contactsModel.getAvatar_url()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user).into(ivDriver);
                ivDriver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                ivDriver,
                                "icon");
                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                        intent.putExtra("userId", contactsModel.getContact_id());
                        ActivityCompat.startActivity(activity, intent, options.toBundle());
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        // Each time the screen becomes visible, its name is reported through the application.
        super.onStart();
        // The screen name is sent each time the screen starts.
        KonApplication.sendScreenName(TAG);
    }
}
