/*
 * Shows a task's travel details in a panel that is inflated from a ViewStub the first time it is
 * asked for, then animated in and out on later calls. The first showDetail call fetches the task's
 * travel info over HTTP and parses the entry keyed by the task id into a TravelInfo. It then fills
 * the distance, duration and mark text views with the loaded typeface, and only after that marks
 * the panel initialised and shows it. Later showDetail calls just flip visibility through toggle,
 * while hide closes the panel if it is open. isDetailInit and isDetailShow are shared by all three
 * methods, and llRoot stays null until the first successful response.
 */
package com.ixtevel.kon.manager.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.TravelInfo;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 任务详情ViewStub工具类
 */
public class TrackDetailStubUtil {
    private Context context;
    private Activity activity;

    private Animation popupEnter;
    private Animation popupExit;

    private Typeface typeface;

    /**
     * Root of the inflated detail panel; it is assigned only inside the first successful response,
     * so toggle must not run before isDetailInit is true.
     */
    private LinearLayout llRoot;

    /**
     * Becomes true once the stub has been inflated and filled; it decides whether showDetail sends
     * the request or only toggles, and whether hide does anything.
     */
    private boolean isDetailInit = false;
    /**
     * Whether the panel is currently visible; toggle and hide keep it in step with llRoot's
     * visibility.
     */
    private boolean isDetailShow = false;

    /**
     * The context supplies assets and animation resources, while the activity is used for view
     * lookup, the loading dialog and error handling.
     */
    public TrackDetailStubUtil(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        isDetailInit = false;
        isDetailShow = false;
        // 加载字体
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCOND-BOLD.OTF");
        // 加载动画效果
        popupEnter = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
        popupExit = AnimationUtils.loadAnimation(context, R.anim.popup_exit);
    }

    public boolean isDetailShow() {
        return isDetailShow;
    }

    /**
     * The id is both sent as the taskid parameter and used as the key of the response object, so
     * the travel info is read from the member named after the id.
     */
    public void showDetail(final long id) {
        if (isDetailInit) {
            toggle();
        } else {
            popupEnter = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
            popupExit = AnimationUtils.loadAnimation(context, R.anim.popup_exit);

            Map<String, String> params = new HashMap<String, String>();
            params.put("access_token", GetTokenUtil.getAccessToken(context));
            params.put("taskid", String.valueOf(id + ""));
            VolleyHttpClient.getInstance(context).get(ApiUrl.TASK_TRAVEL_INFO, params,
                    new LoadingDialog(activity), null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                // For id 42 the body must look like {"42": {...}}; a missing key
                                // or a non-JSON body throws JSONException, which is only printed,
                                // so the panel stays uninflated, isDetailInit stays false and the
                                // next call sends the request again.
                                JSONObject data = new JSONObject(s).getJSONObject(String.valueOf(id));
                                TravelInfo bean = new Gson().fromJson(data.toString(), TravelInfo.class);

                                // 加载到ViewStub
                                ViewStub stub = (ViewStub) activity.findViewById(R.id.stub_detail);
                                // inflate puts the stub's layout into the hierarchy, so ll_root
                                // and the text views can only be found after this line.
                                stub.inflate();

                                llRoot = (LinearLayout) activity.findViewById(R.id.ll_root);
                                // Hidden right after inflation so that the toggle call at the end
                                // finds it gone and animates it in.
                                llRoot.setVisibility(View.GONE);

                                TextView tvRealKilos = (TextView) activity.findViewById(R.id.tv_real_kilos);
                                TextView tvRealHour = (TextView) activity.findViewById(R.id.tv_real_hour);
                                TextView tvRealMinute = (TextView) activity.findViewById(R.id.tv_real_minute);

                                TextView tvMark = (TextView) activity.findViewById(R.id.tv_mark);

                                TextView tvKilos = (TextView) activity.findViewById(R.id.tv_kilos);
                                TextView tvHour = (TextView) activity.findViewById(R.id.tv_hour);
                                TextView tvMinute = (TextView) activity.findViewById(R.id.tv_minute);

                                tvRealKilos.setTypeface(typeface);
                                tvRealHour.setTypeface(typeface);
                                tvRealMinute.setTypeface(typeface);
                                tvMark.setTypeface(typeface);
                                tvKilos.setTypeface(typeface);
                                tvHour.setTypeface(typeface);
                                tvMinute.setTypeface(typeface);

                                // A real distance of 0 is shown as "--" rather than as a number.
                                tvRealKilos.setText(
                                        bean.getReal_km() == 0 ? "--" :
                                                NumberUtil.subZeroAndDot(String.valueOf(bean.getReal_km())));
                                // Real minutes are split into hours and minutes: 135 gives 2 and
                                // 15, 45 gives 0 and 45, and 0 shows "--" in both fields.
                                if (bean.getReal_minutes() == 0) {
                                    tvRealHour.setText("--");
                                    tvRealMinute.setText("--");
                                } else {
                                    if (bean.getReal_minutes() < 60) {
                                        tvRealHour.setText(String.valueOf(0));
                                        tvRealMinute.setText(String.valueOf(bean.getReal_minutes()));
                                    } else {
                                        tvRealHour.setText(String.valueOf(bean.getReal_minutes() / 60));
                                        tvRealMinute.setText(String.valueOf(bean.getReal_minutes() % 60));
                                    }
                                }

                                // Unlike the real values, an expected distance of 0 is shown as
                                // "0", and expected minutes have no "--" case: 0 minutes shows 0
                                // hours and 0 minutes.
                                tvKilos.setText(
                                        bean.getExpected_km() == 0 ? "0" :
                                                NumberUtil.subZeroAndDot(String.valueOf(bean.getExpected_km())));
                                if (bean.getExpected_minutes() < 60) {
                                    tvHour.setText(String.valueOf(0));
                                    tvMinute.setText(String.valueOf(bean.getExpected_minutes()));
                                } else {
                                    tvHour.setText(String.valueOf(bean.getExpected_minutes() / 60));
                                    tvMinute.setText(String.valueOf(bean.getExpected_minutes() % 60));
                                }

                                // A track health of 0 is shown as "--" instead of a number.
                                tvMark.setText(bean.getTrack_health() == 0 ? "--" :
                                        NumberUtil.subZeroAndDot(String.valueOf(bean.getTrack_health())));


                                // Set before toggle so later showDetail calls skip the request;
                                // isDetailShow is still false at this point, so toggle shows the
                                // panel.
                                isDetailInit = true;
                                toggle();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failed request leaves isDetailInit false, so the panel is not
                            // inflated and a later call sends the request again.
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    }
            );
        }
    }

    /**
     * Flips the panel between shown and gone, starting the matching animation before each
     * visibility change and updating isDetailShow to match; llRoot must already be set.
     */
    private void toggle() {
        if (!isDetailShow) {
            llRoot.startAnimation(popupEnter);
            llRoot.setVisibility(View.VISIBLE);
            isDetailShow = true;
        } else {
            llRoot.startAnimation(popupExit);
            llRoot.setVisibility(View.GONE);
            isDetailShow = false;
        }
    }

    /**
     * Only ever closes the panel, unlike toggle, and does nothing before initialisation, so it can
     * be called before any detail has loaded.
     */
    public void hide() {
        if (isDetailInit) {
            if (isDetailShow) {
                llRoot.startAnimation(popupExit);
                llRoot.setVisibility(View.GONE);
                isDetailShow = false;
            }
        }
    }
}
