/*
 * Edits an existing goods task, identified by the long "taskId" intent extra. onCreate binds the
 * views and calls initView, which caches the context, user id and profile. It then wires the
 * picker buttons and contact-field watchers, fills default dates, and finally calls getTaskDetail,
 * whose response overwrites the form with the stored task. Picker screens report back through
 * onActivityResult, which fills fields and the shared sellerMobile and buyerMobile values. The
 * contact-field watchers also update those two values. editTask validates the form in a fixed
 * order and posts the edit only when every check passes; the two mobile values are sent as the
 * phone numbers.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.ImageLoadingUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.CircleImageView;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen state lives in the bound views plus a few fields that the listeners, onActivityResult and
 * editTask read and write in turn.
 */
public class EditTaskActivity extends BaseActivity {

    /**
     * Each launched picker uses its own request code, so onActivityResult can tell which fields
     * the returned extras belong to; the 999 branch there finishes this screen instead of filling
     * a field.
     */
    private static final int REQUEST_CODE_FOR_BUSINESS_SELLER = 444;
    private static final int REQUEST_CODE_FOR_BUSINESS_BUYER = 555;
    private static final int REQUEST_CODE_FOR_CONTACTS_BUYER = 333;
    private static final int REQUEST_CODE_FOR_CONTACTS_SELLER = 666;
    private static final int REQUEST_CODE_FOR_FROM_CITY = 777;
    private static final int REQUEST_CODE_FOR_TO_CITY = 888;
    private static final int REQUEST_CODE_FOR_TO_TRUCK = 999;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.goods_name)
    TextView goodsName;

    @Bind(R.id.spec)
    TextView spec;

    @Bind(R.id.task_order)
    EditText taskOrder;

    @Bind(R.id.order_layout)
    LinearLayout orderLayout;

    @Bind(R.id.goods_quantity)
    EditText goodsQuantity;

    @Bind(R.id.goods_weight)
    EditText goodsWeight;

    @Bind(R.id.goods_volume)
    EditText goodsVolume;

    @Bind(R.id.seller)
    EditText seller;

    @Bind(R.id.select_seller)
    ImageButton selectSeller;

    @Bind(R.id.seller_contact)
    EditText sellerContact;

    @Bind(R.id.seller_icon)
    CircleImageView sellerIcon;

    @Bind(R.id.select_seller_contact)
    ImageButton selectSellerContact;

    @Bind(R.id.from_city)
    EditText fromCity;

    @Bind(R.id.select_from_city)
    ImageButton selectFromCity;

    @Bind(R.id.from_where)
    EditText fromWhere;

    @Bind(R.id.from_date)
    TextView fromDate;

    @Bind(R.id.from_time)
    TextView fromTime;

    @Bind(R.id.select_from_time)
    ImageButton selectFromTime;

    @Bind(R.id.buyer_key)
    TextView buyerKey;

    @Bind(R.id.buyer)
    EditText buyer;

    @Bind(R.id.select_buyer)
    ImageButton selectBuyer;

    @Bind(R.id.buyer_contact)
    EditText buyerContact;

    @Bind(R.id.buyer_icon)
    CircleImageView buyerIcon;

    @Bind(R.id.select_buyer_contact)
    ImageButton selectBuyerContact;

    @Bind(R.id.to_city)
    EditText toCity;

    @Bind(R.id.select_to_city)
    ImageButton selectToCity;

    @Bind(R.id.to_where)
    EditText toWhere;

    @Bind(R.id.to_date)
    TextView toDate;

    @Bind(R.id.to_time)
    TextView toTime;

    @Bind(R.id.select_to_time)
    ImageButton selectToTime;

    @Bind(R.id.memo)
    EditText memo;

    @Bind(R.id.submit_ok_layout)
    FrameLayout submitLayout;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Set in initView to the application context; used for preferences, toasts and the HTTP
     * client.
     */
    private Context context;
    /**
     * Holds this activity so the anonymous listeners can use it to launch screens and dialogs.
     */
    private Activity activity;
    /**
     * Uid from the stored access token, or 0 when none is stored; passed to DBManager.getContact
     * alongside a mobile number for local contact lookups.
     */
    private long userId;
    /**
     * The seller number sent as "shphone"; starts empty and is set by the seller contact watcher
     * or by a seller or contact pick, not read from the field at submit time.
     */
    private String sellerMobile = "";
    /**
     * The buyer number sent as "cophone"; maintained the same way as sellerMobile, through the
     * buyer contact watcher and buyer picks.
     */
    private String buyerMobile = "";
    /**
     * Signed-in user's profile, read once in initView; the watchers use its photo thumbnail when
     * the typed number is the user's own.
     */
    private Profile userProfileNick;
    private static final String TAG = "/56kon/android-full/speed_step1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // inflated layout. initView then uses those bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_edit);
        ButterKnife.bind(this);

        // Runs before any listener is attached, because the watchers read context, userId and
        // userProfileNick, which initView sets.
        initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A business pick returns business, city, address, contact and mobile extras, which
        // onActivityResult spreads over the seller-side fields.
        selectSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, BusinessSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BUSINESS_SELLER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, BusinessSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BUSINESS_BUYER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        // A contact pick returns only "mobile" and "url"; onActivityResult puts the number in the
        // field and loads the avatar from the URL.
        selectSellerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_SELLER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectBuyerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_BUYER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        // City picks only replace the city text, and only when the returned "city" is non-empty.
        selectFromCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_FROM_CITY);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectToCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_TO_CITY);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        sellerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when the field holds exactly 11 characters. The text becomes
                // sellerMobile before the isCellPhone check, so an 11-character string that fails
                // the check is still stored. Shorter or longer text leaves the previous
                // sellerMobile unchanged.
                if (s.length() == 11) {
                    sellerMobile = s.toString();
                    if (NumberUtil.isCellPhone(sellerMobile)) {
                        String url = "";
                        // When the number is the signed-in user's own, the user's photo thumbnail
                        // is loaded; the URL stays "" when the profile has no photo, and the
                        // icon's visibility is left as it is.
                        if (sellerMobile.equals(UserProfileUtil.readUserProfile(context).getMobile())) {
                            if (userProfileNick.getPhoto() != null) {
                                url = userProfileNick.getPhoto().getUrls().getThumb();
                            }
                            ImageLoadingUtil.iconImageLoading(sellerIcon, url, null);
                        } else {
                            // For other numbers, the icon is shown only when a local contact
                            // exists for this number and userId. A null avatar URL falls back to
                            // "", and no contact hides the icon.
                            Contact contact = DBManager.getContact(sellerMobile, userId);
                            if (contact != null) {
                                String temp = contact.getAvatar_url();
                                if (temp != null) {
                                    url = temp;
                                }
                                sellerIcon.setVisibility(View.VISIBLE);
                                ImageLoadingUtil.iconImageLoading(sellerIcon, url, null);
                            } else {
                                sellerIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // "icon" is the shared-element name for the transition. ContactInfoActivity receives the
        // number in the "mobile" extra.
        sellerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, sellerIcon, "icon");

                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("mobile", sellerMobile);
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });

        buyerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, buyerIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("mobile", buyerMobile);
                ActivityCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        });

        buyerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirrors the seller watcher for the buyer fields: exactly 11 characters update
                // buyerMobile, then the own-profile or local-contact avatar logic picks the icon.
                if (s.length() == 11) {
                    buyerMobile = s.toString();
                    if (NumberUtil.isCellPhone(buyerMobile)) {
                        String url = "";
                        if (buyerMobile.equals(UserProfileUtil.readUserProfile(context).getMobile())) {
                            if (userProfileNick.getPhoto() != null) {
                                url = userProfileNick.getPhoto().getUrls().getThumb();
                            }
                            ImageLoadingUtil.iconImageLoading(buyerIcon, url, null);
                        } else {
                            Contact contact = DBManager.getContact(buyerMobile, userId);
                            if (contact != null) {
                                String temp = contact.getAvatar_url();
                                if (temp != null) {
                                    url = temp;
                                }
                                ImageLoadingUtil.iconImageLoading(buyerIcon, url, null);
                                buyerIcon.setVisibility(View.VISIBLE);
                            } else {
                                buyerIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 默认时间
        fromDate.setText(DateTimeFormatOldUtil.getSeveralDaysAgo());
        // These defaults only show until the task detail response replaces all four values with
        // the stored pickup and delivery times.
        fromTime.setText(DateTimeFormatOldUtil.getNowTime());
        toDate.setText(DateTimeFormatOldUtil.getSeveralDaysAgo());
        toTime.setText("23:59");

        // 提货时间点击事件
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonAutoEnable.start is called with this view and 100 ms before the picker
                // opens; the date views pass mode 1 to dateTimePicKDialog, the time views mode 2.
                ButtonAutoEnable.start(fromDate, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromDate, 1);
            }
        });

        fromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAutoEnable.start(fromTime, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromTime, 2);
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAutoEnable.start(toDate, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toDate, 1);
            }
        });

        toTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonAutoEnable.start(toTime, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toTime, 2);
            }
        });

        // Submitting only triggers editTask; nothing is posted unless all of its checks pass.
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTask();
            }
        });


        // Called last so the watchers are already attached: filling the contact fields from the
        // response fires them, and 11-character numbers become sellerMobile and buyerMobile.
        getTaskDetail(loadingView);
    }

    private void initView() {
        context = getApplicationContext();
        activity = this;
        // readAccessToken is called twice; the first call only checks for null, and the uid of the
        // second is used.
        userId = AccessTokenUtil.readAccessToken(context) != null ?
                AccessTokenUtil.readAccessToken(context).getUid() : 0;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("编辑任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The separate time buttons are hidden, so pickers are opened only by tapping the date and
        // time text views.
        selectFromTime.setVisibility(View.GONE);
        selectToTime.setVisibility(View.GONE);

        userProfileNick = UserProfileUtil.readUserProfile(context);
    }

    /**
     * Fetches the task by GET and copies it into the form. Params: a token from
     * Constants.ACCESS_TOKEN when set, otherwise the stored token; "id" from the "taskId" extra,
     * defaulting to 0; and "need_real_time" set to "0". The given LoadingView is passed to the
     * client.
     */
    private void getTaskDetail(LoadingView loadingView) {
        Map<String, String> params = new HashMap<>();
        if (Constants.ACCESS_TOKEN != null) {
            params.put("access_token", Constants.ACCESS_TOKEN);
        } else {
            params.put("access_token", AccessTokenUtil.readAccessToken(context).getAccess_token());
        }
        params.put("id", "" + getIntent().getLongExtra("taskId", 0));
        params.put("need_real_time", "0");

        VolleyHttpClient.getInstance(context).get(
                ApiUrl.GET_GOODS_TASK_DETAIL,
                params,
                null,
                loadingView,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body carrying an error code is routed to
                        // GsonUtil.formatJsonVolleyError and the form keeps its defaults; any
                        // other body is parsed with Gson as GoodsTaskDetail.
                        if (CheckErrorCode.isErrorCode(response)) {
                            GsonUtil.formatJsonVolleyError(activity, response);
                        } else {
                            Gson gson = new Gson();
                            GoodsTaskDetail taskDetail = gson.fromJson(response,
                                    GoodsTaskDetail.class);

                            goodsName.setText(taskDetail.getName());
                            spec.setText(taskDetail.getSpecification());
                            taskOrder.setText(taskDetail.getOrderno());
                            // Numbers are prefixed with "" so setText receives a String rather
                            // than an int resource id.
                            goodsQuantity.setText("" + taskDetail.getQuantity());
                            goodsWeight.setText("" + taskDetail.getWeight());
                            goodsVolume.setText("" + taskDetail.getVolume());
                            seller.setText(taskDetail.getShipperInfo().getSeller());
                            // This setText fires the seller watcher, so a loaded 11-character
                            // phone becomes sellerMobile with its avatar; the buyer line below
                            // does the same for buyerMobile.
                            sellerContact.setText(taskDetail.getShipperInfo().getShphone());
                            fromCity.setText(taskDetail.getStart_city());
                            fromWhere.setText(taskDetail.getPickup_address());
                            // The combined time is split on spaces: part 0 goes to the date view,
                            // part 1 to the time view. The value must contain a space after the
                            // date, or index 1 does not exist.
                            fromDate.setText(taskDetail.getPickup_time().split(" ")[0]);
                            fromTime.setText(taskDetail.getPickup_time().split(" ")[1]);
                            buyer.setText(taskDetail.getConsigneeInfo().getBuyer());
                            buyerContact.setText(taskDetail.getConsigneeInfo().getCophone());
                            toCity.setText(taskDetail.getEnd_city());
                            toWhere.setText(taskDetail.getDelivery_address());
                            toDate.setText(taskDetail.getDelivery_time().split(" ")[0]);
                            toTime.setText(taskDetail.getDelivery_time().split(" ")[1]);
                            memo.setText(taskDetail.getMemo());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                    }
                });
    }

    /**
     * Runs the checks top to bottom and stops at the first failure, showing its toast. Only when
     * every check passes does it build the params and post to ApiUrl.EDIT_TASK.
     */
    private void editTask() {
        if (goodsQuantity.getText().length() == 0) {
            ToastUtil.showSortToast(context, "数量不能为空！");
        } else if (goodsWeight.getText().length() == 0 && goodsVolume.getText().length() == 0) {
            ToastUtil.showSortToast(context, "重量和体积必须输入一项！");
        } else if (seller.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "发货方不能为空！");
        } else if (sellerContact.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货联系人不能为空！");
        } else if (NumberUtil.isNumber(sellerContact.getText().toString()) &&
                !NumberUtil.isCellPhone(sellerContact.getText().toString())) {
            ToastUtil.showSortToast(context, "提货联系人手机号码格式不正确！");
        } else if (fromCity.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货城市不能为空！");
        } else if (fromWhere.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货地址不能为空！");
        } else if (buyer.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "收货方不能为空！");
        } else if (buyerContact.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货联系人不能为空！");
        } else if (NumberUtil.isNumber(buyerContact.getText().toString()) &&
                !NumberUtil.isCellPhone(buyerContact.getText().toString())) {
            ToastUtil.showSortToast(context, "到货联系人手机号码格式不正确！");
        } else if (toCity.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货城市不能为空！");
        } else if (toWhere.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货地址不能为空！");
        } else if (DateTimeFormatOldUtil.string2longByFormat(fromDate.getText() + " " +
                fromTime.getText()) > DateTimeFormatOldUtil.string2longByFormat(toDate.getText() + " " +
                toTime.getText())) {
            ToastUtil.showSortToast(context, "到货时间必须晚于提货时间！");
        } else {
            Map<String, String> params = new HashMap<>();
            // Same token choice as getTaskDetail: the in-memory Constants.ACCESS_TOKEN first, the
            // stored token otherwise.
            params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN :
                    AccessTokenUtil.readAccessToken(context).getAccess_token());
            params.put("id", "" + getIntent().getLongExtra("taskId", 0));
            // Editable values are prefixed with "" to turn them into Strings; an empty field is
            // sent as "".
            params.put("orderno", "" + taskOrder.getText());
            params.put("quantity", "" + goodsQuantity.getText());
            params.put("weight", "" + goodsWeight.getText());
            params.put("volume", "" + goodsVolume.getText());
            params.put("seller", "" + seller.getText());
            // The phones come from sellerMobile and buyerMobile, not from the contact field text,
            // so a field holding a name still sends the number from the last pick or 11-character
            // entry.
            params.put("shphone", sellerMobile);
            params.put("start_city", "" + fromCity.getText());
            // Date and time are rejoined with one space, the same layout getTaskDetail splits
            // apart.
            params.put("pickup_time", fromDate.getText() + " " + fromTime.getText());
            params.put("pickup_address", "" + fromWhere.getText());
            params.put("buyer", "" + buyer.getText());
            params.put("cophone", buyerMobile);
            params.put("end_city", "" + toCity.getText());
            params.put("delivery_time", toDate.getText() + " " + toTime.getText());
            params.put("delivery_address", "" + toWhere.getText());
            params.put("memo", "" + memo.getText());

            // LoadingUtil.loading supplies the "提交中..." progress indicator passed to the post; no
            // LoadingView is used here.
            VolleyHttpClient.getInstance(context).post(
                    ApiUrl.EDIT_TASK,
                    params,
                    LoadingUtil.loading(activity, "提交中..."),
                    null,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An error-coded body is reported and returns early, so the form stays
                            // open for correction.
                            if (CheckErrorCode.isErrorCode(response)) {
                                GsonUtil.formatJsonVolleyError(activity, response);
                                return;
                            }
                            ToastUtil.showSortToast(context, "任务修改成功！");
                            // The shared Constants.IS_REFRESH_TASK flag is set before leaving so
                            // code that reads it knows the task changed.
                            Constants.IS_REFRESH_TASK = true;
                            onBackPressed();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            GsonUtil.formatJsonVolleyError(activity, volleyError);
                        }
                    }
            );
        }
    }

    /**
     * Acts only when data is non-null and the result is RESULT_OK; in every other case nothing
     * runs, including the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_BUSINESS_SELLER) {
                // A business pick for the seller fills name, pickup city and address. sellerMobile
                // is set to the "mobile" extra before the field text changes.
                seller.setText(data.getStringExtra("business"));
                fromCity.setText(data.getStringExtra("city"));
                fromWhere.setText(data.getStringExtra("address"));
                sellerMobile = data.getStringExtra("mobile");
                // The "contact" extra must be non-null. A non-empty contact name is displayed,
                // otherwise the mobile number is; displaying an 11-character number fires the
                // watcher, which sets the same mobile again.
                if (data.getStringExtra("contact").length() != 0) {
                    sellerContact.setText(data.getStringExtra("contact"));
                } else {
                    sellerContact.setText(sellerMobile);
                }
                String url = "";
                // The icon shows only when a local contact matches the returned mobile and userId,
                // using its avatar or "" when that is null; otherwise the icon is hidden.
                if (DBManager.getContact(data.getStringExtra("mobile"), userId) != null) {
                    sellerIcon.setVisibility(View.VISIBLE);

                    Contact contact = DBManager.getContact(data.getStringExtra("mobile"), userId);
                    if (contact != null) {
                        String temp = contact.getAvatar_url();
                        if (temp != null) {
                            url = temp;
                        }
                    }
                    ImageLoadingUtil.iconImageLoading(sellerIcon, url, null);
                } else {
                    sellerIcon.setVisibility(View.GONE);
                }
            } else if (requestCode == REQUEST_CODE_FOR_BUSINESS_BUYER) {
                // Buyer-side business pick, filling buyer, delivery city and address and setting
                // buyerMobile from the "mobile" extra.
                buyer.setText(data.getStringExtra("business"));
                toCity.setText(data.getStringExtra("city"));
                toWhere.setText(data.getStringExtra("address"));
                buyerMobile = data.getStringExtra("mobile");
                if (data.getStringExtra("contact").length() != 0) {
                    buyerContact.setText(data.getStringExtra("contact"));
                } else {
                    buyerContact.setText(buyerMobile);
                }
                String url = "";
                // A single lookup decides both visibility and avatar: a found contact shows its
                // avatar, or "" when that is null, and no contact hides the icon.
                Contact contact = DBManager.getContact(data.getStringExtra("mobile"), userId);
                if (contact != null) {
                    String temp = contact.getAvatar_url();
                    if (temp != null) {
                        url = temp;
                    }
                    buyerIcon.setVisibility(View.VISIBLE);
                    ImageLoadingUtil.iconImageLoading(buyerIcon, url, null);
                } else {
                    buyerIcon.setVisibility(View.GONE);
                }
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_SELLER) {
                // A contact pick always shows the icon and loads the returned "url" directly,
                // without a local database lookup.
                sellerIcon.setVisibility(View.VISIBLE);
                sellerContact.setText(data.getStringExtra("mobile"));
                ImageLoadingUtil.iconImageLoading(sellerIcon, data.getStringExtra("url"), null);
                sellerMobile = data.getStringExtra("mobile");
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_BUYER) {
                buyerIcon.setVisibility(View.VISIBLE);
                buyerContact.setText(data.getStringExtra("mobile"));
                ImageLoadingUtil.iconImageLoading(buyerIcon, data.getStringExtra("url"), null);
                buyerMobile = data.getStringExtra("mobile");
            } else if (requestCode == REQUEST_CODE_FOR_FROM_CITY) {
                // An empty returned city leaves the existing text; "city" must be non-null for the
                // length check.
                if (data.getStringExtra("city").length() > 0) {
                    fromCity.setText(data.getStringExtra("city"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_TO_CITY) {
                if (data.getStringExtra("city").length() > 0) {
                    toCity.setText(data.getStringExtra("city"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_TO_TRUCK) {
                // This branch closes the edit screen outright instead of filling any field.
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The screen name TAG is reported each time the screen starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        KonApplication.sendScreenName(TAG);
    }
}
