/*
 * Lets the user start a quick tracking task from a goods name and a mobile number. onCreateView
 * inflates the form. It attaches text watchers that tint each field's icon while the field has
 * text. It also attaches a start button that validates the number and posts both fields, with an
 * access token, to ApiUrl.GPS_QUICK_TASK. On success the response callback starts the location and
 * upload services if they are not running, persists a service status and task counts, and may
 * broadcast a notification update. The application context and the params map are fields read by
 * these nested callbacks.
 */
package com.ixtevel.kon.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ServiceStatus;
import com.ixtevel.kon.manager.service.LocationService;
import com.ixtevel.kon.manager.service.UploadService;
import com.ixtevel.kon.manager.ui.fragment.base.BaseFragment;
import com.ixtevel.kon.manager.utils.AlertDialogUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.HandlePendingTask;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ServiceUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.ServiceStatusUtil;
import com.ixtevel.kon.manager.utils.sp.TaskCountUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;

import java.util.HashMap;
import java.util.Map;

public class OneKeyFragment extends BaseFragment {

    /**
     * Screen path handed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/manager/shortcut_track";

    private View view;
    private EditText goodsName;
    private ImageView icGoodsName;
    private EditText phoneNumber;
    private ImageView icMobile;
    private Button startButton;

    /**
     * Application context taken in onCreateView; the click and response callbacks use it for
     * toasts, the Volley client, service starts and the broadcast.
     */
    private Context context;
    /**
     * Rebuilt on every click that passes validation, so no values from an earlier request carry
     * into the next post.
     */
    private Map<String, String> params;

    public static OneKeyFragment newInstance() {
        return new OneKeyFragment();
    }

     @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Views are bound in onCreateView, which runs before onResume. Clearing both fields on
        // every resume also fires their text watchers with an empty sequence, so both icons fall
        // back to the plain drawables.
        goodsName.setText("");
        phoneNumber.setText("");
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.one_key_fragment, container, false);
        icGoodsName = (ImageView) view.findViewById(R.id.ic_goods_name);
        icMobile = (ImageView) view.findViewById(R.id.ic_mobile);
        goodsName = (EditText) view.findViewById(R.id.goods_name);
        phoneNumber = (EditText) view.findViewById(R.id.phone_number);
        startButton = (Button) view.findViewById(R.id.start_tracing);

        // Only onTextChanged does work. A non-empty field shows the blue icon and an empty one the
        // plain icon, so typing the first character switches to blue and deleting the last
        // switches back.
        goodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    icGoodsName.setImageResource(R.drawable.ic_goods_blue);
                } else {
                    icGoodsName.setImageResource(R.drawable.ic_goods);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    icMobile.setImageResource(R.drawable.ic_mobile_blue);
                } else {
                    icMobile.setImageResource(R.drawable.ic_mobile);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check runs first so an empty number gets its own toast instead of the
                // format message from NumberUtil.isCellPhone. The goods name is not checked and
                // may be posted as an empty string.
                if (phoneNumber.getText().toString().length() == 0) {
                    ToastUtil.showSortToast(context, "手机号码不能为空！");
                } else if (!NumberUtil.isCellPhone(phoneNumber.getText().toString())) {
                    ToastUtil.showSortToast(context, "请输入正确的手机号！");
                } else {
                    params = new HashMap<>();
                    // The in-memory token is preferred; otherwise the token persisted through
                    // AccessTokenUtil is read.
                    if (StaticParams.access_token != null) {
                        params.put("access_token", StaticParams.access_token);
                    } else {
                        params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
                    }
                    params.put("goods_name", goodsName.getText().toString());
                    params.put("mobile", phoneNumber.getText().toString());

                    // A loading dialog built with the activity is passed along with the request.
                    VolleyHttpClient.getInstance(context).post(ApiUrl.GPS_QUICK_TASK, params, AlertDialogUtil.loading(getActivity(), "创建中..."), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // The body is only logged, never parsed, so any response reaching this
                            // listener is treated as a created task.
                            Log.d("OneKey", response);

                            ToastUtil.showSortToast(context, "创建成功！");

                            // Each service is started only when ServiceUtil reports it is not
                            // running, matched by these fully qualified class-name strings;
                            // renaming or moving either service class requires updating the
                            // string.
                            if (!ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.LocationService")) {
                                context.startService(new Intent(context, LocationService.class));
                            }
                            if (!ServiceUtil.isServiceRun(context, "com.ixtevel.kon.manager.service.UploadService")) {
                                context.startService(new Intent(context, UploadService.class));
                            }

                            // Status value 1 and the task counts are written before the accept
                            // count is read back below.
                            ServiceStatus serviceStatus = new ServiceStatus();
                            serviceStatus.setServiceStatus(1);
                            ServiceStatusUtil.writeServiceStatus(context, serviceStatus);
                            HandlePendingTask.setTaskCount(context, 0, 1, 0);

                            // The notification broadcast, with a custom action string, goes out
                            // only when the stored accept value reads exactly 1.
                            if (TaskCountUtil.readTaskCount(context).getAccept() == 1) {
                                // 更新通知栏
                                Intent intent = new Intent();
                                intent.setAction("com.ixtevel.kon.manager.updatenotificationstatus");
                                context.sendBroadcast(intent);
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // All request failures go to GsonUtil with the activity rather than
                            // the application context.
                            GsonUtil.formatJsonVolleyError(getActivity(), error);
                        }
                    });}


            }
        });

        return view;
    }


    @Override
    public boolean onBackPressed() {
        // Always returns false; this fragment takes no action on back.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics run only when ENVIRONMENT_NUMBER is 0 and are stopped under the same condition
        // in onStop.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }

}
