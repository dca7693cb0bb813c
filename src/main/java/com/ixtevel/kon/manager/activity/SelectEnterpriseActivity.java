/*
 * Lists the user's enterprises and returns the tapped Enterprise under RESULT_ENTERPRISE with
 * RESULT_OK. The SOURCE extra picks the title and decides whether addSelf appends a personal
 * entry. When EnterpriseUtil already holds enterprises, they are shown at once and a refresh runs
 * with no callback. Otherwise the list is fetched, then read back from EnterpriseUtil on success.
 * The enterprises field and the adapter share one list object, so a tapped position indexes
 * straight into the field.
 */
package com.ixtevel.kon.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.SelectEnterpriseInActivityAdapter;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.GetEnterprisesUtils;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class SelectEnterpriseActivity extends BaseActionBarNoBackActivity {
    private static final String TAG = "/56kon/android-full/select-enterprise";
    public static final String RESULT_ENTERPRISE = "enterprise";

    /**
     * The caller sets SOURCE to one of these. A missing extra is read as SOURCE_MAIN, and any
     * other value gets the generic title.
     */
    public static final String SOURCE = "source";
    public static final int SOURCE_MAIN = 0;
    public static final int SOURCE_ACCEPT_TASK = 1;
    public static final int SOURCE_ROLL_IN = 2;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.lv_enterprise)
    ListView lvEnterprise;

    @Bind(R.id.no_data)
    LoadingView noData;

    private List<Enterprise> enterprises = new ArrayList<>();
    private SelectEnterpriseInActivityAdapter adapter;
    /**
     * Set once from the intent in initValues; it is read by the title switch, by addSelf and by
     * the adapter.
     */
    private int source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprise);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void onStart() {
        // Analytics starts before super.onStart here, and onStop stops it before super.onStop.
        startGoogleAnalyze(TAG);
        super.onStart();

    }

    private void initValues() {

        source = getIntent().getIntExtra(SOURCE, SOURCE_MAIN);
        enterprises = EnterpriseUtil.readEnterprises(this);
        // The toolbar title is blanked because the bound title TextView carries the text.
        toolbar.setTitle("");
        switch (source) {
            case SOURCE_MAIN:
                title.setText("切换企业");
                break;
            case SOURCE_ACCEPT_TASK:
                title.setText("选择承运方");
                break;
            case SOURCE_ROLL_IN:
                title.setText("选择转入企业");
                break;

            default:
                title.setText("选择企业");
                break;
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);

        if (enterprises != null && enterprises.size() > 0) {
            noData.setVisibility(View.GONE);
            addSelf();
            adapter = new SelectEnterpriseInActivityAdapter(SelectEnterpriseActivity.this, enterprises, source);
            adapter.setUserProfile(UserProfileUtil.readUserProfile(SelectEnterpriseActivity.this));
            lvEnterprise.setAdapter(adapter);
            // Refresh with a null callback: the list already on screen is not rebuilt by this
            // call.
            GetEnterprisesUtils.getEnterprises(getApplicationContext(), null, null);
        } else {
            GetEnterprisesUtils.getEnterprises(getApplicationContext(), null, new LoadingCallBack() {
                @Override
                public void onSuccess(String response) {
                    // The list is read from storage after the fetch succeeds; response itself is
                    // not parsed here.
                    enterprises = EnterpriseUtil.readEnterprises(SelectEnterpriseActivity.this);
                    if (enterprises == null || enterprises.size() == 0) {
                        // The no-data state is shown when storage gives nothing, but the personal
                        // entry is still added below for sources other than SOURCE_ROLL_IN.
                        noData.noData(14, false);
                    } else {
                        noData.setVisibility(View.GONE);
                    }
                    // A null result becomes an empty list so addSelf and the adapter have a list;
                    // for SOURCE_ROLL_IN it stays empty.
                    if (enterprises == null) {
                        enterprises = new ArrayList<>();
                    }
                    addSelf();
                    adapter = new SelectEnterpriseInActivityAdapter(SelectEnterpriseActivity.this, enterprises, source);
                    adapter.setUserProfile(UserProfileUtil.readUserProfile(SelectEnterpriseActivity.this));
                    lvEnterprise.setAdapter(adapter);
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // On error, the Volley error goes to GsonUtil.formatJsonVolleyError, the
                    // no-data state is shown, and no adapter is set.
                    GsonUtil.formatJsonVolleyError(SelectEnterpriseActivity.this, volleyError);

                    noData.noData(14, false);
                }
            });
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lvEnterprise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for enterprises because the adapter was built on this same
                // list, with addSelf's entry at the end.
                Enterprise enterprise = enterprises.get(position);
                Intent intent = new Intent();
                intent.putExtra(RESULT_ENTERPRISE, enterprise);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    /**
     * Appends a personal entry with id 0, etype 101 and a fixed name, using the profile photo's
     * thumb as its logo when a photo exists. SOURCE_ROLL_IN gets no such entry. Each list build
     * calls it once, before the adapter is created.
     */
    private void addSelf() {
        if (SOURCE_ROLL_IN != source) {
            Enterprise enterprise = new Enterprise();
            Photo photo = UserProfileUtil.readUserProfile(this).getPhoto();
            if (photo != null) {
                enterprise.setEnterprise_logo(photo.getUrls().getThumb());
            }
            enterprise.setEnterprise_id(0L);
            enterprise.setEnterprise_etype(101);
            enterprise.setEnterprise_name("物流控个人版");
            enterprises.add(enterprise);
        }
    }

    @Override
    protected void onStop() {
        stopGoogleAnalyze();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Every pick calls setResult before coming here, so the result is in place before
        // super.onBackPressed and ActivityTransitionUtil.finishActivityFromTop run.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
