package com.ixtevel.kon.manager.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.utils.TrackAppExistUtils;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;

/**
 * 首次使用轨迹追踪时的说明。确认后不再显示，并打开追踪App（未安装时去下载页）
 */
public class ShowTrackDialog extends Dialog {

    public ShowTrackDialog(final Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_tip);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_message)).setText("轨迹追踪由司机端App完成，未安装时将打开下载页面。");
        Button ok = (Button) findViewById(R.id.btn_ok);
        ok.setText("开始追踪");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                IsFirstOpenUtil.setShowTrack(activity, false);
                new TrackAppExistUtils(activity).startTrack();
            }
        });
    }
}
