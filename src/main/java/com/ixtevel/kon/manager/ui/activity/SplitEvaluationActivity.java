/*
 * Lists the segment evaluations passed in the launching intent, under a toolbar with a back arrow.
 * initValues adds 10dp spacer views above and below the rows, appends a copy of the last entry to
 * the list and hands it to SplitEvaluationAdapter. onStart reports the screen name TAG to the
 * application. A receiver registered in onCreate and removed in onDestroy goes back when an
 * operate broadcast carries 101.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.SplitEcalution;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.ui.adapter.SplitEvaluationAdapter;
import com.ixtevel.kon.manager.utils.DensityUtil;

import java.util.List;

public class SplitEvaluationActivity extends BaseActivity implements Receiver {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    ListView listView;

    private ActionBroadcastReceiver receiver;
    private static final String TAG = "/56kon/android-full/splite-evaluation";
    /**
     * Intent extra key under which callers put the serializable evaluation list.
     */
    public static final String EVALUTION_LIST = "evalution_list";
    public static final String TASK_ID = "task_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_evaluation);
        ButterKnife.bind(this);
        initValues();
        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        KonApplication.sendScreenName(TAG);
    }

    private void initValues() {
        // Requires the intent to have extras; the list itself may be null, and then the adapter
        // receives null.
        List<SplitEcalution.VisibleTask> list = (List<SplitEcalution.VisibleTask>) getIntent().getExtras().getSerializable(EVALUTION_LIST);
        LinearLayout headView = new LinearLayout(this);
        LinearLayout footView = new LinearLayout(this);
        toolbar.setTitle("分段评价");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The header and footer are empty layouts whose minimum height alone gives 10dp of space
        // at each end of the list.
        headView.setMinimumHeight(DensityUtil.dip2px(this, 10f));
        footView.setMinimumHeight(DensityUtil.dip2px(this, 10f));
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        // A non-null list must be non-empty and modifiable: the last entry is added again, so
        // three tasks become four rows, with the last two the same object.
        if (list != null) {
            SplitEcalution.VisibleTask visibleTask = list.get(list.size() - 1);
            list.add(visibleTask);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        final SplitEvaluationAdapter adapter = new SplitEvaluationAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only 101 acts, and it goes back through onBackPressed instead of calling finish
        // directly; 0, the default when the extra is missing, does nothing.
        int operate = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        switch (operate) {
            case 101:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the receiver added in onCreate before the activity is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
