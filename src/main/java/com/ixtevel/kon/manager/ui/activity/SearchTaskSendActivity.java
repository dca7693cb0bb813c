/*
 * Builds a search form for sent tasks, with a recipient phone field, a task-info field and
 * start/end date pickers, then opens SearchTaskSendResultActivity with those values in a Bundle.
 * initView must run before any listener is attached, because it looks up every view and sets
 * userId, which the phone watcher uses to find a saved contact. Picking a contact goes through
 * SelectSingleContactsActivity and comes back through onActivityResult, which fills the phone
 * field and loads the avatar. Search checks that start is not after end and that the span is at
 * most 31 whole days.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

public class SearchTaskSendActivity extends BaseActivity {
    private static final String TAG = "/56kon/android-full/track_history_search";
    private Context context;
    private Activity activity;
    /**
     * Request code that matches the contact picker's reply in onActivityResult to the launch in
     * contactButton's click handler.
     */
    private final static int REQUEST_CODE_FOR_CONTACTS = 111;
    /**
     * Uid from the stored access token, or 0 when no token is stored; it scopes the local contact
     * lookup in the phone watcher.
     */
    private long userId;
    private Toolbar toolbar;

    private ImageView shareIcon;
    private ImageButton contactButton;
    private EditText taskInfo;
    private EditText share;
    private TextView sendStartDate;
    private TextView sendEndDate;
    private FrameLayout searchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_track_share);
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        share.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs only when the text is exactly 11 characters and passes the
                // cell-phone check. The icon is made visible only on a match, and nothing here
                // hides it again.
                if (s.length() == 11) {
                    if (NumberUtil.isCellPhone(s.toString())) {
                        Contact contact = DBManager.getContact(s.toString(), userId);
                        if (contact != null) {
                            shareIcon.setVisibility(View.VISIBLE);
                            // The avatar is drawn as a circle, with the default user drawable
                            // shown while loading and when loading fails.
                            Glide.with(activity).load(contact.getAvatar_url()).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(shareIcon);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS);
                // The transition is applied right after the picker is started, so it animates the
                // move to that screen.
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates are parsed from the TextViews' current text with the Zh format;
                // appending "" turns the CharSequence into a String.
                long end = DateTimeFormatOldUtil.string2longByFormatForZh(sendEndDate.getText() + "");
                long start = DateTimeFormatOldUtil.string2longByFormatForZh(sendStartDate.getText() + "");
                // span in whole days
                long range = (end - start) / 1000 / 24 / 60 / 60;
                // The order check comes first, so a negative range never reaches the month check.
                if (start > end) {
                    ToastUtil.showSortToast(context, "查询开始时间不能晚于结束时间！");
                } else if (31 < range) {
                    ToastUtil.showSortToast(context, "查询间隔不能超过一个月！");
                } else {
                    Bundle bundle = new Bundle();
                    // The values go under the keys mobile, name, startTime and endTime. The phone
                    // and task fields are not checked, so either may be passed as an empty string.
                    bundle.putString("mobile", share.getText() + "");
                    bundle.putString("name", taskInfo.getText() + "");
                    bundle.putLong("startTime", start);
                    bundle.putLong("endTime", end);
                    StartActivityUtil.start(activity, SearchTaskSendResultActivity.class, bundle);
                }
            }
        });
        sendStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAutoEnable.start(sendStartDate, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                // The picker is given the same TextView whose text the search click later parses.
                dateTimePickerDialog.dateTimePicKDialogZh(sendStartDate, 1);
            }
        });
        sendEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAutoEnable.start(sendEndDate, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialogZh(sendEndDate, 1);
            }
        });
    }

    private void initView() {
        // The application context is used for toasts and the token read, while activity is used
        // for Glide, dialogs and starting screens.
        context = KonApplication.getContext();
        activity = this;
        // The token is read twice; a null read yields uid 0 instead of a dereference.
        userId = AccessTokenUtil.readAccessToken(context) == null ? 0 : AccessTokenUtil.readAccessToken(context).getUid();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("发送查询");
        SearchTaskSendActivity.this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        contactButton = (ImageButton) findViewById(R.id.select_share);
        taskInfo = (EditText) findViewById(R.id.task_info);
        share = (EditText) findViewById(R.id.share);
        ((TextView) findViewById(R.id.share_key)).setText("接受人");
        findViewById(R.id.share_line).setVisibility(View.VISIBLE);
        findViewById(R.id.time_layout).setVisibility(View.VISIBLE);
        sendStartDate = (TextView) findViewById(R.id.send_start_time);
        sendEndDate = (TextView) findViewById(R.id.send_end_time);
        // Both fields start filled from getNowDateStr, so a search can run without the user
        // opening either picker.
        sendStartDate.setText(DateTimeFormatOldUtil.getNowDateStr(0));
        sendEndDate.setText(DateTimeFormatOldUtil.getNowDateStr(1));
        searchLayout = (FrameLayout) findViewById(R.id.search_layout);
        // The background is set fully opaque and the layout is enabled, so the search button is
        // usable as soon as the screen opens.
        searchLayout.getBackground().setAlpha(255);
        searchLayout.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with no data or not marked OK are ignored, and in that case the superclass is
        // not called either.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            // The phone field is filled only when the mobile extra is non-empty; the url extra
            // becomes the circular avatar.
            if (requestCode == REQUEST_CODE_FOR_CONTACTS && intent.getStringExtra("mobile").length() > 0) {
                share.setText(intent.getStringExtra("mobile"));
                Glide.with(activity).load(intent.getStringExtra("url")).transform(new GlideCircleTransform(activity)).placeholder(R.drawable.ic_default_user).error(R.drawable.ic_default_user).into(shareIcon);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The TAG screen path is reported each time the screen starts.
        KonApplication.sendScreenName(TAG);
    }
}
