/*
 * Shows a brief card for one enterprise and lets the user make it the login default. The
 * constructor looks the enterprise up by id through EnterpriseUtil. onCreate fills in the logo,
 * level badge, name, code, type and creation date, or cancels at once when the lookup returned
 * null. Tapping the set-default button first closes the dialog, then posts the enterprise id with
 * an access token; success shows a toast and errors go to GsonUtil.
 */
package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideRoundTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.base.BaseDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业过渡Dialog
 */
public class EnterpriseBriefDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Passed to the base dialog's setGoogleTag in onCreate.
     */
    private static final String TAG = "/in/androidM/ep/info";

    private Enterprise enterprise;
    private Activity activity;

    public EnterpriseBriefDialog(Activity activity, long enterpriseId, int theme) {
        super(activity, theme);
        this.activity = activity;
        // May be null; onCreate checks for that before reading any field and closes the dialog
        // instead.
        enterprise = EnterpriseUtil.getEnterpriseById(activity, enterpriseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enterprise_brief);

        setGoogleTag(TAG);

        ImageView ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ImageView ivLevel = (ImageView) findViewById(R.id.iv_level);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvCode = (TextView) findViewById(R.id.tv_code);
        TextView tvType = (TextView) findViewById(R.id.tv_type);
        TextView tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        Button btnSetDefault = (Button) findViewById(R.id.btn_set_default);

        if (enterprise != null) {
            // Type 5 and type 1 each get their own badge; any other value falls through to the
            // third drawable.
            if (5 == enterprise.getType()) {
                //普通版
                ivLevel.setImageResource(R.drawable.pop_ups_standard);
            } else if (1 == enterprise.getType()) {
                ivLevel.setImageResource(R.drawable.pop_ups_exclusive);
            } else {
                ivLevel.setImageResource(R.drawable.pop_ups_ultimate);
            }
            tvName.setText(enterprise.getEnterprise_name());
            tvCode.setText(enterprise.getEnterprise_eno());
            tvType.setText(DBManager.getEnterpriseType(enterprise.getEnterprise_etype()));
            // Puts a fixed Chinese label in front of the creation time, formatted as
            // year-month-day.
            tvCreateTime.setText("创建于" + DateTimeFormatUtil.formatDate("yyyy-MM-dd", enterprise.getCreated_at()));
            // Glide loads the logo with rounded corners and shows the bundled logo drawable both
            // while loading and if loading fails.
            Glide.with(activity)
                    .load(enterprise.getEnterprise_logo())
                    .transform(new GlideRoundTransform(activity))
                    .placeholder(R.drawable.bussiness_logo)
                    .error(R.drawable.bussiness_logo)
                    .into(ivLogo);
            // The listener is attached only when an enterprise exists, since setDefaultEnterprise
            // dereferences it.
            btnSetDefault.setOnClickListener(this);
        } else {
            cancel();
        }

    }

    private void setDefaultEnterprise() {
        Map<String, String> params = new HashMap<>();
        // Uses the in-memory token from Constants when set, and otherwise the one stored by
        // AccessTokenUtil.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity)
                .getAccess_token());
        // Concatenating with an empty string turns the id into its decimal text for the form
        // parameters.
        params.put("id", "" + enterprise.getEnterprise_id());

        // A new LoadingDialog is handed to the client for this request. This card has already been
        // cancelled by onClick, so only the toast or the error handling reports the outcome.
        VolleyHttpClient.getInstance(activity).post(ApiUrl.USER_SET_LOGIN_ENTERPRISE, params, new LoadingDialog(activity), null,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ToastUtil.showShortToast(activity, "设置成功");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        GsonUtil.formatJsonVolleyError(activity, volleyError);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_default:
                // Closes the card before the request is sent, so the result never updates this
                // card.
                cancel();
                setDefaultEnterprise();
                break;
        }
    }
}
