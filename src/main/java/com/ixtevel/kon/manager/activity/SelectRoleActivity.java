/*
 * Shows a two-choice sheet for one handover step of a task, with one button for the driver and one
 * for the other party. Each choice is routed to CaptureActivity, a QR code or a task-info view.
 * The Intent supplies the step type ("1" for pickup, "2" for arrival), the scan flags, a who code
 * and the track, and the button labels and title follow the type. Each button records the choice
 * in the static HandoverUtil.isSelectedDriver before branching, and the driver path reads the
 * start or end mode from HandoverUtil.currentTrack rather than from the passed track. The instance
 * is also stored in HandoverUtil.activityMap under "SelectRoleActivity" for other code to reach.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.GoodsTrackBase;
import com.ixtevel.kon.manager.utils.HandoverUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;

public class SelectRoleActivity extends BaseActivity {

    private static final String TAG = "/56kon/android_full/select_role";

    private GoodsTrackBase track;

    /**
     * Defaults to true when the Intent lacks "isEndScan"; on the arrival side it decides between
     * opening CaptureActivity and showing task info.
     */
    private boolean isEndScan;

    /**
     * Read from "who" with default 0; the other-party button acts only for 2, 3, 7 and 8, so 0 or
     * any other value makes that button do nothing.
     */
    private int who;

    /**
     * Defaults to true when absent; used only by the driver path for type "1" when the start mode
     * is not positive.
     */
    boolean isStartScan = false;

    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_select);

        HandoverUtil.activityMap.put("SelectRoleActivity", this);

        Intent intent = getIntent();

        type = intent.getStringExtra("type");

        isStartScan = intent.getBooleanExtra("isStartScan", true);

        isEndScan = intent.getBooleanExtra("isEndScan", true);

        who = intent.getIntExtra("who", 0);

        track = (GoodsTrackBase) intent.getSerializableExtra("track");

        Button btnDriver = (Button) findViewById(R.id.take_photo);

        Button btnGiver = (Button) findViewById(R.id.select_photo);

        Button cancel = (Button) findViewById(R.id.btn_cancel);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        // Any type other than "1" or "2" leaves the labels and title from the layout.
        if (type.equals("1")) {
            btnDriver.setText("司机提货");
            btnGiver.setText("发货方交货");
            tvTitle.setText("提货交接");
        } else if (type.equals("2")) {
            btnDriver.setText("司机交货");
            btnGiver.setText("收货方收货");
            tvTitle.setText("到货交接");
        }

        btnDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandoverUtil.isSelectedDriver = true;
                if (type.equals("1")) {
                    // The start mode of the shared current track decides: a positive value opens
                    // CaptureActivity with no extras, while zero or below shows task info using
                    // isStartScan.
                    if (HandoverUtil.currentTrack.getStartmode() > 0) {
                        Intent intent = new Intent(SelectRoleActivity.this, CaptureActivity.class);
                        StartActivityUtil.start(SelectRoleActivity.this, intent);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(SelectRoleActivity.this, track, type, isStartScan, who);
                    }
                } else {
                    // Every type other than "1" lands here: a positive end mode shows the QR code,
                    // otherwise task info is shown with isEndScan.
                    if (HandoverUtil.currentTrack.getEndmode() > 0) {
                        HandoverUtil.showQrCode(SelectRoleActivity.this, track, type, who);
                    } else {
                        HandoverUtil.showHandoverTaskInfo(SelectRoleActivity.this, track, type, isEndScan, who);
                    }
                }
            }
        });

        btnGiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandoverUtil.isSelectedDriver = false;
                Activity activity = SelectRoleActivity.this;
                // The who code picks the branch, and cases 7 and 8 share one body.
                switch (who) {
                    case 2:
                        if ("1".equals(type)) {
                            // For pickup with who 2, the other party is shown a QR code.
                            HandoverUtil.showQrCode(activity, track, type, who);
                        } else if ("2".equals(type)) {
                            // For arrival, the isEndScan flag from the Intent decides; true opens
                            // CaptureActivity with "change" set and the task id passed as a
                            // string.
                            if (isEndScan) {
                                Intent intent = new Intent(SelectRoleActivity.this, CaptureActivity.class);
                                intent.putExtra("change", true);
                                intent.putExtra("taskid", "" + track.getTaskid());
                                intent.putExtra("type", type);
                                intent.putExtra("who", who);
                                StartActivityUtil.start(activity, intent);
                            } else {
                                HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                            }
                        }
                        break;
                    case 3:
                        if ("1".equals(type)) {
                            // With who 3, a pickup choice only shows a toast saying the task has
                            // not had its pickup handover yet.
                            ToastUtil.showSortToast(activity, "该任务还没有进行提货交接");
                        } else if ("2".equals(type)) {
                            // Unlike cases 2, 7 and 8, this case checks the current track's end
                            // mode rather than isEndScan.
                            if (HandoverUtil.currentTrack.getEndmode() > 0) {
                                Intent intent = new Intent(SelectRoleActivity.this, CaptureActivity.class);
                                intent.putExtra("change", true);
                                intent.putExtra("taskid", "" + track.getTaskid());
                                intent.putExtra("type", type);
                                intent.putExtra("who", who);
                                StartActivityUtil.start(activity, intent);
                            } else {
                                HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                            }
                        }
                        break;
                    case 7:
                    case 8:
                        if ("1".equals(type)) {
                            HandoverUtil.showQrCode(activity, track, type, who);
                        } else if ("2".equals(type)) {
                            if (isEndScan) {
                                // This matches case 2, except that no "who" extra is put, so
                                // CaptureActivity gets only "change", "taskid" and "type".
                                Intent intent = new Intent(SelectRoleActivity.this, CaptureActivity.class);
                                intent.putExtra("change", true);
                                intent.putExtra("taskid", "" + track.getTaskid());
                                intent.putExtra("type", type);
                                StartActivityUtil.start(activity, intent);
                            } else {
                                HandoverUtil.showHandoverTaskInfo(activity, track, type, isEndScan, who);
                            }
                        }
                        break;
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and reports the key as not consumed; all other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
