/*
 * Shows a small dialog-style screen whose text and buttons depend on the "source" extra: re-login,
 * app update, call confirmation, or a plain message. initValues chooses the layout once, and
 * onClick acts on the button pressed for that same source. finish is guarded by the canFinish
 * flag, which is set only on button paths, so the screen closes only through its buttons and stays
 * open otherwise.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.GetuiMessage;
import com.ixtevel.kon.manager.service.DownloadService;
import com.ixtevel.kon.manager.utils.LogoutFlowUtil;
import com.ixtevel.kon.manager.utils.StringUtil;

/**
 * Dialog弹窗
 */
public class DialogActivity extends Activity {

    @Bind(R.id.dialog_title)
    TextView dialogTitle;
    @Bind(R.id.first_message)
    TextView firstMessage;
    @Bind(R.id.second_message)
    TextView secondMessage;
    @Bind(R.id.dialog_button_cancel)
    Button dialogButtonCancel;
    @Bind(R.id.dialog_button_ok)
    Button dialogButtonOk;
    @Bind(R.id.cancel_ok)
    LinearLayout cancelOk;
    @Bind(R.id.dialog_button_only_ok)
    Button dialogButtonOnlyOk;

    /**
     * Values of the SOURCE extra; any other value, including the default -1, gets the plain
     * single-button message.
     */
    public static final int RE_LOGIN = 0;
    public static final int UPDATE = 1;
    public static final int CALLING = 2;
    public static final String TITLE = "title";
    public static final String MSG_1 = "msg_1";
    public static final String MSG_2 = "msg_2";
    public static final String UI_MSG = "ui_msg";
    public static final String UI_CALL = "ui_call";
    public static final String SOURCE = "source";

    private GetuiMessage getuiMessage;
    private int source;
    /**
     * Gate for finish(). The default back handling calls finish, so while this is false the dialog
     * cannot be dismissed.
     */
    private boolean canFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        ButterKnife.bind(this);

        initValues();
    }

    private void initValues() {

        String title = getIntent().getStringExtra(TITLE);
        getIntent().getStringExtra(MSG_1);
        String msg2 = getIntent().getStringExtra(MSG_2);
        getuiMessage = (GetuiMessage) getIntent().getSerializableExtra(UI_MSG);
        // A missing extra yields -1, which falls to the default branch.
        source = getIntent().getIntExtra(SOURCE, -1);

        // Lets long update notes in the first message scroll inside the text view.
        firstMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        switch (source) {
            // Hides the cancel/ok row so only the single confirm button is shown.
            case RE_LOGIN:
                cancelOk.setVisibility(View.GONE);
                firstMessage.setVisibility(View.GONE);
                dialogTitle.setText("系统提示");
                secondMessage.setText(msg2);
                dialogButtonOnlyOk.setText("确定");
                break;
            case UPDATE:
                dialogTitle.setText(title);
                firstMessage.setTextSize(18);
                // The note text is used only when a push message was passed and its nested text is
                // non-empty; otherwise the layout's text stays.
                if (getuiMessage != null && !StringUtil.isNull(getuiMessage.getD().getD())) {
                    firstMessage.setText(getuiMessage.getD().getD());
                }
                secondMessage.setVisibility(View.GONE);
                dialogButtonCancel.setText("稍后更新");
                dialogButtonOk.setText("立即更新");
                // Update and call dialogs use the two-button row, so the single button is hidden.
                dialogButtonOnlyOk.setVisibility(View.GONE);
                break;
            case CALLING:
                dialogTitle.setText("系统提示");
                firstMessage.setVisibility(View.GONE);
                secondMessage.setText("是否立即联系司机确定当前位置？");
                dialogButtonCancel.setText("取消");
                dialogButtonOk.setText("确定");
                dialogButtonOnlyOk.setVisibility(View.GONE);
                break;
            // Same single-button layout as re-login, but the confirm button only closes the
            // dialog.
            default:
                dialogTitle.setText("系统提示");
                firstMessage.setVisibility(View.GONE);
                secondMessage.setText(msg2);
                cancelOk.setVisibility(View.GONE);
                dialogButtonOnlyOk.setText("确定");
                break;
        }
    }

    @OnClick({ R.id.dialog_button_cancel, R.id.dialog_button_ok, R.id.dialog_button_only_ok })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_cancel:
                canFinish = true;
                finish();
                break;
            case R.id.dialog_button_ok:
                // Ok behaviour depends on the same source value that chose the layout.
                switch (source) {
                    case UPDATE:
                        // Without a download URL nothing happens and canFinish stays false, so the
                        // dialog remains open.
                        if (getuiMessage != null && !StringUtil.isNull(getuiMessage.getD().getU())) {
                            Intent intent = new Intent(DialogActivity.this, DownloadService.class);
                            intent.putExtra("url", getuiMessage.getD().getU());
                            startService(intent);
                            canFinish = true;
                            finish();
                        }
                        break;
                    case CALLING:
                        String uiCall = getIntent().getStringExtra(UI_CALL);
                        // ACTION_DIAL only opens the dialer with the number filled in; the dialog
                        // closes whether or not a number was given.
                        if (!TextUtils.isEmpty(uiCall)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uiCall));
                            startActivity(intent);
                        }
                        canFinish = true;
                        finish();
                        break;
                    case RE_LOGIN:
                    default:
                        canFinish = true;
                        finish();
                        break;
                }
                break;
            case R.id.dialog_button_only_ok:
                switch (source) {
                    case RE_LOGIN:
                        // Runs the logout flow before opening the login screen;
                        // FLAG_ACTIVITY_NEW_TASK is added to the login intent.
                        LogoutFlowUtil.logoutFlow(this);
                        Intent intent = new Intent(DialogActivity.this, LoginAccountActivity.class);
                        // Set before finish(), otherwise the override below would ignore the call.
                        canFinish = true;
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    case UPDATE:
                    default:
                        canFinish = true;
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Closes only once a button handler has allowed it.
        if (canFinish) {
            super.finish();
        }
    }
}
