/*
 * Lets the user set a contact's remark name and save it to the server and the local contact
 * database. initValues reads userId, the current remark and the mobile number from the intent and
 * fills the field. The activity watches its own text to enable save only for a non-empty, changed
 * name. On success onClick broadcasts code 124 with mobile and name, updates the stored Contact if
 * one exists and closes the screen.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.ContactsUtil;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class EditRemarkNameActivity extends BaseActivity implements TextWatcher {

    /**
     * Intent extra keys that callers must use; MOBILE is also the extra key in the broadcast sent
     * after saving.
     */
    public static final String USER_ID = "userId";
    public static final String REMARK_NAME = "remarkName";
    public static final String MOBILE = "mobile";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_menu)
    TextView tvMenu;
    @Bind(R.id.iv_name)
    ImageView ivName;
    @Bind(R.id.et_name)
    EditText etName;
    private Context context;
    private long userId;
    private String remarkName, mobile;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remark_name);
        setGoogleTag(getString(R.string.tag_contact_edit_memo));
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        // Missing userId defaults to -1, which is still sent as contact_id on save.
        userId = getIntent().getLongExtra(USER_ID, -1);
        remarkName = getIntent().getStringExtra(REMARK_NAME);
        mobile = getIntent().getStringExtra(MOBILE);
        activity = this;
        context = getApplicationContext();
        etName.addTextChangedListener(this);
        if (!TextUtils.isEmpty(remarkName)) {
            etName.setText(remarkName);
            etName.setSelection(remarkName.length());
        }

        setToolbar(toolbar, R.drawable.ic_close_1, "修改备注名");
        tvMenu.setText(R.string.menu_save);
        // Same rule as onTextChanged, applied once because the setText call above may run before
        // the menu text and state are set.
        tvMenu.setEnabled(!TextUtils.isEmpty(etName.getText()) && !etName.getText().toString().equals(remarkName));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Icon switches to the filled variant for any non-empty text; save is enabled only when
        // the text is non-empty and differs from the original, e.g. unchanged "Ann" stays
        // disabled.
        ivName.setImageResource(s.length() > 0 ? R.drawable.memo_name_icon_1 : R.drawable.memo_name_icon);
        tvMenu.setEnabled(!TextUtils.isEmpty(etName.getText()) && !etName.getText().toString().equals(remarkName));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.tv_menu)
    void onClick() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        params.put("contact_id", userId + "");
        // This local variable shadows the field, so the callback uses the text saved at click time
        // rather than the original remark.
        final String remarkName = etName.getText().toString();
        params.put("remark_name", remarkName);
        VolleyHttpClient.getInstance(getApplicationContext()).post(ApiUrl.SET_REMARK_NAME, params,
                new LoadingDialog(this), null, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The server can return an error inside a normal response body; such responses
                // show the error and skip the broadcast and database update.
                if (CheckErrorCode.isErrorCode(s)) {
                    GsonUtil.formatJsonVolleyError(activity, s);
                    return;
                }
                ToastUtil.showShortToast(getApplicationContext(), "设置成功！");
                Intent intent = new Intent("com.ixtevel.kon.manager.operate");      //发送广播
                intent.putExtra(MOBILE, mobile);
                intent.putExtra("name", remarkName);
                intent.putExtra("com.ixtevel.kon.manager.operate", 124);
                activity.sendBroadcast(intent);
                CharacterParserUtil characterParserUtil = new CharacterParserUtil();
                // The stored contact is looked up by contact id and the current user id; when none
                // is stored only the broadcast and closing happen.
                Contact contact = DBManager.getContact(userId, GetTokenUtil.getUserId(context));
                if (contact != null) {
                    contact.setName(remarkName);
                    contact.setRemark_name(remarkName);
                    // Both derived remark fields come from the lowercased name, and the index
                    // letter from ContactsUtil, so local sorting and search follow the new name.
                    contact.setRemark_name_szm(characterParserUtil.getSellingFirst(remarkName.toLowerCase()));
                    contact.setRemark_name_pinyin(characterParserUtil.getSelling(remarkName.toLowerCase()));
                    contact.setLetter(ContactsUtil.getLetterByName(remarkName));
                    DBManager.setContact(contact);
                }
                onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                GsonUtil.formatJsonVolleyError(activity, volleyError);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity before the closing transition is applied.
        super.onBackPressed();
        ActivityTransitionUtil.finishActivityFromTop(this);
    }
}
