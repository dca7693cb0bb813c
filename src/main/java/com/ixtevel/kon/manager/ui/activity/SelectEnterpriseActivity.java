/*
 * Shows a list of enterprises for the user to pick one, and returns the choice to the calling
 * activity. initValues reads the caller's "source" extra, which sets the title text and whether a
 * personal entry is appended. It fills the list from the stored enterprises, or fetches them first
 * when none are stored, then wires the toolbar close button and row taps. A tap returns the chosen
 * Enterprise under RESULT_ENTERPRISE with RESULT_OK and closes the screen through onBackPressed.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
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
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SelectEnterpriseInActivityAdapter;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.GetEnterprisesUtils;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class SelectEnterpriseActivity extends BaseActivity {

    /**
     * Intent extra key under which the chosen Enterprise is handed back to the caller.
     */
    public static final String RESULT_ENTERPRISE = "enterprise";
    /**
     * Values of the "source" extra. Any other value gets the generic title, and addSelf still
     * appends the personal entry for it.
     */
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

    /**
     * Rows shown by the adapter; click positions index this list directly, so it must stay the
     * same list the adapter was built with.
     */
    private List<Enterprise> enterprises = new ArrayList<>();
    private int source;
    private SelectEnterpriseInActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_enterprise);
        setGoogleTag(getIntent().getStringExtra("tag"));
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates, and must precede initValues, which uses them.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // A missing extra defaults to 0, which is SOURCE_MAIN.
        source = getIntent().getIntExtra("source", 0);
        enterprises = EnterpriseUtil.readEnterprises(this);
        toolbar.setTitle("");
        switch (source) {
            case SOURCE_ACCEPT_TASK:
                title.setText("选择承运方");
                break;
            case SOURCE_ROLL_IN:
                title.setText("选择转入企业");
                break;
            case SOURCE_MAIN:
                title.setText("切换企业");
                break;
            default:
                title.setText("选择企业");
                break;
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // Stored enterprises are shown at once. The fetch that follows passes no callback, so this
        // screen keeps showing the stored list.
        if (enterprises != null && enterprises.size() > 0) {
            noData.setVisibility(View.GONE);
            addSelf();
            adapter = new SelectEnterpriseInActivityAdapter(
                    this,
                    enterprises,
                    source
            );
            adapter.setUserProfile(UserProfileUtil.readUserProfile(this));
            lvEnterprise.setAdapter(adapter);
            GetEnterprisesUtils.getEnterprises(getApplicationContext(), null, null);
        } else {
            // Nothing stored: the adapter is built only after the fetch succeeds, from the stored
            // enterprises read again at that point.
            GetEnterprisesUtils.getEnterprises(getApplicationContext(), null, new LoadingCallBack() {
                @Override
                public void onSuccess(String str) {
                    enterprises = EnterpriseUtil.readEnterprises(SelectEnterpriseActivity.this);
                    if (enterprises != null && enterprises.size() != 0) {
                        noData.setVisibility(View.GONE);
                    } else {
                        noData.noData(LoadingView.TYPE_ENTERPRISE, false);
                    }
                    addSelf();
                    adapter = new SelectEnterpriseInActivityAdapter(
                            SelectEnterpriseActivity.this,
                            enterprises,
                            source
                    );
                    adapter.setUserProfile(UserProfileUtil.readUserProfile(SelectEnterpriseActivity.this));
                    lvEnterprise.setAdapter(adapter);
                }

                @Override
                public void onError(VolleyError volleyError) {
                    GsonUtil.formatJsonVolleyError(SelectEnterpriseActivity.this, volleyError);
                    // On failure no adapter is set, so the list stays empty and the empty-state
                    // view is shown.
                    noData.noData(LoadingView.TYPE_ENTERPRISE, false);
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
                // The position also covers the personal entry that addSelf appended at the end of
                // the list.
                Enterprise enterprise = enterprises.get(position);
                Intent intent = new Intent();
                intent.putExtra(RESULT_ENTERPRISE, enterprise);
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    /**
     * Appends an entry for the user themselves, except for SOURCE_MAIN and SOURCE_ROLL_IN. The
     * entry has id 0, type 101, a fixed name, and the profile photo's thumbnail as its logo when a
     * photo exists. For example, source 1 with three stored enterprises shows four rows, and the
     * last row is this entry.
     */
    private void addSelf() {
        if (source != SOURCE_MAIN && SOURCE_ROLL_IN != source) {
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
    public void onBackPressed() {
        // Both the toolbar button and a row tap close the screen here, so ActivityTransitionUtil's
        // closing transition runs on every exit.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
