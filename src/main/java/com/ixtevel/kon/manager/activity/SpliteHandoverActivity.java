/*
 * Shows the transit handover entries from the launching intent, then scrolls to the first entry
 * whose handover flags match. ButterKnife fills toolbar and listView before initView reads the
 * list and builds a HandoverAdapter with the orgId extra. A receiver registered in onCreate and
 * unregistered in onDestroy closes the screen when an operate broadcast carries 100. A RESULT_OK
 * with data for request 1000 is passed on to the caller.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.HandoverAdapter;
import com.ixtevel.kon.manager.base.Receiver;
import com.ixtevel.kon.manager.entity.TaskHandover;
import com.ixtevel.kon.manager.receiver.ActionBroadcastReceiver;

import java.util.List;

/**
 * 交接Activity
 */
public class SpliteHandoverActivity extends BaseActionBarActivity implements Receiver {

    /**
     * Screen name that onStart passes to analytics tracking.
     */
    private static final String TAG = "/56kon/android-full/aboutus_intro";
    /**
     * Set in initView and read later by calPosition from the posted runnable.
     */
    private List<TaskHandover.TransitHandover> transitHandoverList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list_view)
    ListView listView;

    private ActionBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_handover);
        // Must run before initView, which uses listView directly.
        ButterKnife.bind(this);
        initView();
        receiver = new ActionBroadcastReceiver(this);
        registerReceiver(receiver, new IntentFilter("com.ixtevel.kon.manager.operate"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    private void initView() {
        // Defaults to 0 when the intent has no orgId.
        long orgId = getIntent().getLongExtra("orgId", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        transitHandoverList = (List<TaskHandover.TransitHandover>) getIntent().getExtras().getSerializable("transitHandover");
        toolbar.setTitle("交接");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        final HandoverAdapter adapter = new HandoverAdapter(this, transitHandoverList, orgId);

        listView.setAdapter(adapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Posting defers the scroll until the list view has been attached and laid out with the
        // adapter's rows.
        listView.post(new Runnable() {
            @Override
            public void run() {
                int targetPosition = calPosition();
                listView.smoothScrollToPosition(targetPosition);
            }
        });
    }

    /**
     * Returns the index of the first entry needing handover: index 0 matches only on
     * start_handover == 1, the last index only on end_handover == 2, and middle entries on either.
     * With three entries flagged (start 0, end 0), (start 0, end 2) and (start 1, end 0), the
     * answer is 1. If nothing matches, or the list is empty, the result is 0. A one-entry list is
     * checked only by its start flag. The list must be non-null.
     */
    private int calPosition() {
        for (int i = 0; i < transitHandoverList.size(); i++) {
            if (i == 0) {
                if (transitHandoverList.get(i).getStart_handover() == 1) {
                    return i;
                }
            } else if (i == transitHandoverList.size() - 1) {
                if (transitHandoverList.get(i).getEnd_handover() == 2)
                    return i;
            } else {
                if (transitHandoverList.get(i).getEnd_handover() == 2 || transitHandoverList.get(i).getStart_handover() == 1)
                    return i;
            }
        }
        return 0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to 0 when absent; only 100 acts, and any other value is ignored.
        int operate = intent.getIntExtra("com.ixtevel.kon.manager.operate", 0);
        switch (operate) {
            case 100:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 forwards the child's data as this screen's result and closes it; super is
        // called only for results that carry data and RESULT_OK.
        if (null != data && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver is removed before the activity
        // goes away.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
