/*
 * Shows the segment pictures passed in the launching intent as a list, under a toolbar whose back
 * arrow goes back. onCreate inflates the layout and then calls initView, which reads the list,
 * sets up the toolbar, adds a spacer header and attaches SplitPictureAdapter. onStart and onStop
 * start and stop analytics tracking under TAG. When a child screen started with request code 1000
 * returns RESULT_OK with data, that result is passed on to this screen's caller.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.SplitPictureAdapter;
import com.ixtevel.kon.manager.entity.TaskPictures;
import com.ixtevel.kon.manager.utils.DensityUtil;

import java.util.List;

public class SplitPictureActivity extends BaseActionBarActivity {

    private Toolbar toolbar;

    private static final String TAG = "/56kon/android-full/picture";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_handover);
        initView();
    }

    private void initView() {
        // The intent must carry extras, or getExtras() returns null and this line throws; the cast
        // to the list type is unchecked.
        List<TaskPictures.VisibleTasks> list = (List<TaskPictures.VisibleTasks>) getIntent().getExtras().getSerializable("splitPicture");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("分段照片");
        setSupportActionBar(toolbar);
        // The click listener is attached after setSupportActionBar, so the back arrow runs
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_back);
        ListView listView = (ListView) findViewById(R.id.list_view);
        // An empty LinearLayout with a 10dp minimum height, added as a header, puts a gap above
        // the first row; it is added before setAdapter.
        LinearLayout headView = new LinearLayout(this);
        headView.setMinimumHeight(DensityUtil.dip2px(this, 10f));
        listView.addHeaderView(headView);
        SplitPictureAdapter adapter = new SplitPictureAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data or without RESULT_OK are ignored here entirely, including the call
        // to super.
        if (null != data && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1000 copies the child's data into this screen's result and closes it, so
                // the caller gets the child's answer.
                case 1000:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
