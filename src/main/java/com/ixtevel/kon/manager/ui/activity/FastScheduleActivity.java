/*
 * Collects a freight task's goods, pickup and delivery details on one form, checks them, and then
 * either posts them to the create-task API or hands them to the truck-selection screen. The
 * "source" extra picks the mode: 0 shows the schedule-truck bar and hides the order number, memo
 * and submit button. Any other value shows those and hides the bar. Picker screens return through
 * onActivityResult, keyed by the request codes below. Their results and the two phone-number
 * watchers update sellerMobile, buyerMobile, contactSeller and contactBuyer, which the icon clicks
 * and both submit paths then read. After a create succeeds, the operate field set by the shortcut
 * dialog decides whether the screen closes, opens scheduling, or fetches the task and opens
 * sending.
 */
package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.constants.Constants;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.GoodsTaskDetail;
import com.ixtevel.kon.manager.entity.Id;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.ui.activity.base.BaseActivity;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.CheckErrorCode;
import com.ixtevel.kon.manager.utils.DateTimeFormatOldUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.ButtonAutoEnable;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;
import com.ixtevel.kon.manager.widget.dialog.DateTimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields hold form state that is shared between the text watchers, the picker results and the
 * two submission paths, so they stay alive for the whole screen.
 */
public class FastScheduleActivity extends BaseActivity {

    /**
     * The activity is used for Glide, dialogs and starting screens, while the application context
     * is used for toasts, profile reads and token reads.
     */
    private Activity activity;
    private Context context;
    /**
     * Each request code belongs to exactly one picker, and onActivityResult tells the results
     * apart only by these values.
     */
    private static final int REQUEST_CODE_FOR_CONTACTS_BUYER = 333;
    private static final int REQUEST_CODE_FOR_BUSINESS_SELLER = 444;
    private static final int REQUEST_CODE_FOR_BUSINESS_BUYER = 555;
    private static final int REQUEST_CODE_FOR_CONTACTS_SELLER = 666;
    private static final int REQUEST_CODE_FOR_FROM_CITY = 777;
    private static final int REQUEST_CODE_FOR_TO_CITY = 888;
    /**
     * A result under this code means the truck-scheduling flow has ended, and the screen then
     * finishes itself.
     */
    private static final int REQUEST_CODE_FOR_TO_TRUCK = 999;
    private static final int REQUEST_CODE_FOR_GOODS = 1000;
    /**
     * The operate modes are read only in createTask's success handler, to choose what happens
     * after the task exists.
     */
    private static final int OPERATE_CREATE_TASK = 0;
    private static final int OPERATE_CREATE_TASK_FOR_SCHEDULE = 1;
    private static final int OPERATE_CREATE_TASK_FOR_SEND = 2;

    /**
     * Starts empty and is set by the 11-character watcher, the business picker or the contact
     * picker; it is sent as shphone or seller_mobile, not the contact field's text.
     */
    private String sellerMobile = "";
    private String buyerMobile = "";

    /**
     * Read from the intent with a default of 1; 0 switches the layout to fast-schedule mode, and
     * nextAction creates a task only when this is exactly 1.
     */
    private int source;

    /**
     * Filled from the local contact table, or set to null when there is no match; when it is
     * non-null, a click on the icon adds its contact id to the intent.
     */
    private Contact contactSeller;
    private Contact contactBuyer;

    private GlideCircleTransform transform;

    /**
     * Owner key for DBManager contact lookups, taken from the stored access token, or 0 when no
     * token is stored.
     */
    private long userId;

    /**
     * -1 means no goods were chosen from the goods picker, and createTask then leaves goods_id out
     * of the request.
     */
    private long goodsId = -1;

    /**
     * Only the shortcut dialog changes this value, and it keeps its new value even if validation
     * then fails.
     */
    private int operate = OPERATE_CREATE_TASK;

    public static String scheNo = "";
    public static String truckNo = "";
    public static String driverMobile = "";
    public static String driverName = "";
    /**
     * Screen name reported on every onStart.
     */
    private static final String TAG = "/56kon/android-full/speed_step1";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.task_order)
    EditText taskOrder;

    @Bind(R.id.order_layout)
    LinearLayout orderLayout;

    @Bind(R.id.goods_name)
    EditText goodsName;

    @Bind(R.id.select_goods)
    ImageButton selectGoods;

    @Bind(R.id.spec)
    EditText spec;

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
    ImageView sellerIcon;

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

    @Bind(R.id.buyer)
    EditText buyer;

    @Bind(R.id.select_buyer)
    ImageButton selectBuyer;

    @Bind(R.id.buyer_contact)
    EditText buyerContact;

    @Bind(R.id.buyer_icon)
    ImageView buyerIcon;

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

    @Bind(R.id.memo_layout)
    LinearLayout memoLayout;

    /**
     * In source 0 mode this layout acts as the submit control in place of btnSubmitTask.
     */
    @Bind(R.id.schedule_truck_layout)
    FrameLayout scheduleTruckLayout;

    @Bind(R.id.ll_submit_task)
    LinearLayout llSubmitTask;

    @Bind(R.id.btn_submit_task)
    Button btnSubmitTask;

    @Bind(R.id.fl_shortcut)
    FrameLayout flShortcut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initValues, because initValues reads and wires every
        // bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_schedule);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        context = getApplicationContext();
        activity = this;
        source = getIntent().getIntExtra("source", 1);

        // A missing token gives 0. Otherwise the token is read a second time to take its uid.
        userId = AccessTokenUtil.readAccessToken(context) == null ? 0 :
                AccessTokenUtil.readAccessToken(context).getUid();
        transform = new GlideCircleTransform(context);

        // The title says fast dispatch only in source 0 mode; every other source gets the plain
        // create-task title.
        toolbar.setTitle(source == 0 ? "极速配货 - 创建任务" : "创建任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        /* 选择时间的按钮始终不显示，将之隐藏即可。*/
        selectFromTime.setVisibility(View.GONE);
        selectToTime.setVisibility(View.GONE);

        // These visibility pairs keep exactly one submit control on screen: the schedule-truck bar
        // for 0, the submit button otherwise.
        if (source == 0) {
            orderLayout.setVisibility(View.GONE);
            memoLayout.setVisibility(View.GONE);
            scheduleTruckLayout.setVisibility(View.VISIBLE);
            llSubmitTask.setVisibility(View.GONE);
        } else {
            orderLayout.setVisibility(View.VISIBLE);
            memoLayout.setVisibility(View.VISIBLE);
            scheduleTruckLayout.setVisibility(View.GONE);
            llSubmitTask.setVisibility(View.VISIBLE);
        }

        // 角色为5或99时，"快速操作"按钮不显示
        int roleId = UserProfileUtil.readUserProfile(activity).getRole_id();
        if (5 == roleId || 99 == roleId) {
            flShortcut.setVisibility(View.GONE);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        selectGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked goods come back under REQUEST_CODE_FOR_GOODS and fill goodsId, the
                // spec and the name.
                StartActivityUtil.start(activity, SelectGoodsActivity.class, REQUEST_CODE_FOR_GOODS);
            }
        });

        selectSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seller picker passes type 1 and the buyer picker passes type 4. Both open
                // the same business screen, and separate request codes route the results to the
                // correct side.
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                StartActivityUtil.start(activity, BusinessSelectActivity.class, intent, REQUEST_CODE_FOR_BUSINESS_SELLER);
            }
        });

        selectBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", 4);
                StartActivityUtil.start(activity, BusinessSelectActivity.class, intent, REQUEST_CODE_FOR_BUSINESS_BUYER);
            }
        });

        selectSellerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact picker returns "mobile" and "url", which fill the seller contact
                // field and its icon.
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_SELLER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectBuyerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectSingleContactsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_BUYER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectFromCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both city buttons open the same city screen, and the request code decides which
                // city field the result fills.
                Intent intent = new Intent();
                intent.setClass(activity, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_FROM_CITY);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        selectToCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_TO_CITY);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });

        sellerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Acts only when the text is exactly 11 characters and passes the cell-phone
                // check, so typing the eleventh digit triggers the lookup and shorter or longer
                // text does nothing. sellerMobile then keeps its last value.
                if (charSequence.length() == 11) {
                    sellerMobile = charSequence.toString();
                    if (NumberUtil.isCellPhone(sellerMobile)) {
                        // When the number is the user's own profile mobile, the icon loads the
                        // profile thumbnail and its visibility is left unchanged; with no profile
                        // photo nothing is loaded.
                        if (sellerMobile.equals(UserProfileUtil.readUserProfile(context).getMobile())) {
                            //输入自己时用自己的头像
                            Profile profile = UserProfileUtil.readUserProfile(context);
                            if (profile.getPhoto() != null) {
                                String url = profile.getPhoto().getUrls().getThumb();
                                Glide.with(activity)
                                        .load(url)
                                        .transform(transform)
                                        .placeholder(R.drawable.ic_default_user)
                                        .error(R.drawable.ic_default_user)
                                        .into(sellerIcon);
                            }
                        } else {
                            // Any other number is looked up in the local contacts for this userId.
                            // A match shows the icon, and no match hides it and sets contactSeller
                            // to null.
                            contactSeller = DBManager.getContact(sellerMobile, userId);
                            if (contactSeller != null) {
                                String temp = contactSeller.getAvatar_url();
                                sellerIcon.setVisibility(View.VISIBLE);
                                // A contact with no avatar URL still makes the icon visible, but
                                // no new image is loaded into it.
                                if (temp != null) {
                                    Glide.with(activity)
                                            .load(temp)
                                            .transform(transform)
                                            .placeholder(R.drawable.ic_default_user)
                                            .error(R.drawable.ic_default_user)
                                            .into(sellerIcon);
                                }
                            } else {
                                sellerIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        sellerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact detail screen with a shared-element transition on the icon,
                // named "icon". The mobile is always sent, and userId is added only when a local
                // contact was found.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        sellerIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                if (contactSeller != null) {
                    intent.putExtra("userId", contactSeller.getContact_id());
                }
                intent.putExtra("mobile", sellerMobile);
                ActivityCompat.startActivity(activity, intent, options.toBundle());
            }
        });

        buyerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        buyerIcon, "icon");
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                if (contactBuyer != null) {
                    intent.putExtra("userId", contactBuyer.getContact_id());
                }
                intent.putExtra("mobile", buyerMobile);
                ActivityCompat.startActivity(activity, intent, options.toBundle());
            }
        });

        buyerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Mirrors the seller watcher for the delivery contact, updating buyerMobile,
                // contactBuyer and buyerIcon under the same 11-character and cell-phone rules.
                if (charSequence.length() == 11) {
                    buyerMobile = charSequence.toString();
                    if (NumberUtil.isCellPhone(buyerMobile)) {
                        if (buyerMobile.equals(UserProfileUtil.readUserProfile(context).getMobile())) {
                            //输入自己时用自己的头像
                            Profile profile = UserProfileUtil.readUserProfile(context);
                            if (profile.getPhoto() != null) {
                                String url = profile.getPhoto().getUrls().getThumb();
                                Glide.with(activity)
                                        .load(url)
                                        .transform(transform)
                                        .placeholder(R.drawable.ic_default_user)
                                        .error(R.drawable.ic_default_user)
                                        .into(buyerIcon);
                            }
                        } else {
                            contactBuyer = DBManager.getContact(buyerMobile, userId);
                            if (contactBuyer != null) {
                                String temp = contactBuyer.getAvatar_url();
                                buyerIcon.setVisibility(View.VISIBLE);
                                if (temp != null) {
                                    Glide.with(activity)
                                            .load(temp)
                                            .transform(transform)
                                            .placeholder(R.drawable.ic_default_user)
                                            .error(R.drawable.ic_default_user)
                                            .into(buyerIcon);
                                }
                            } else {
                                buyerIcon.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both times start at 12:00. The dates come from getSeveralDaysAgo with 0 for pickup and 1
        // for delivery, and nextAction later checks that pickup is not after delivery.
        fromDate.setText(DateTimeFormatOldUtil.getSeveralDaysAgo(0)); // 提货日期默认设为当前日期
        fromTime.setText("12:00");
        toDate.setText(DateTimeFormatOldUtil.getSeveralDaysAgo(1));
        toTime.setText("12:00");

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Date views open the picker in mode 1 and time views in mode 2. Submission reads
                // the values back from these TextViews, so whatever the picker leaves in them is
                // what gets sent.
                ButtonAutoEnable.start(fromDate, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromDate, 1);
            }
        });

        fromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(fromTime, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromTime, 2);
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(toDate, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toDate, 1);
            }
        });

        toTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(toTime, 100);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toTime, 2);
            }
        });

        // The submit button and the schedule-truck bar both lead to nextAction, and the source
        // mode decides which of them is visible.
        btnSubmitTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextAction();
            }
        });

        flShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectShortcut();
            }
        });

        scheduleTruckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextAction();
            }
        });
    }

    /**
     * 选择快捷操作
     */
    private void selectShortcut() {
        // Each positive choice sets operate before calling nextAction, so the success handler of
        // the request it starts already sees the chosen mode. Cancel only dismisses the dialog and
        // leaves operate unchanged.
        BottomSingleChoiceDialog.Builder builder = new BottomSingleChoiceDialog.Builder(activity);
        builder.setPositiveOneButton("创建后直接调度", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operate = OPERATE_CREATE_TASK_FOR_SCHEDULE;
                nextAction();
                dialog.dismiss();
            }
        }).setPositiveTwoButton("创建后直接发送", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                operate = OPERATE_CREATE_TASK_FOR_SEND;
                nextAction();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 当用户确定需要提交任务进行配货时，进入的过程
     */
    private void nextAction() {
        // The checks run in order and stop at the first failure, showing one toast per tap. The
        // goods name must be 2 to 30 characters, so a 2-character name passes and a 31-character
        // one fails.
        if (goodsName.getText().length() < 2 || goodsName.getText().length() > 30) {
            ToastUtil.showSortToast(context, "货物名称应该在2-30个字符（汉字）之间！");
        } else if (spec.getText().length() > 0 && (spec.getText().length() < 4 || spec.getText().length() > 64)) {
            ToastUtil.showSortToast(context, "规格型号应该在4-64个字符之间！");
        } else if (goodsQuantity.getText().length() == 0) {
            ToastUtil.showSortToast(context, "货物数量不能为空！");
        } else if (goodsWeight.getText().length() == 0 && goodsVolume.getText().length() == 0) {
            ToastUtil.showSortToast(context, "货物重量和体积必须输入一项！");
        } else if (seller.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "发货方不能为空！");
        } else if (sellerContact.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货联系人不能为空！");
        } else if (NumberUtil.isNumber(sellerContact.getText().toString()) && !NumberUtil.isCellPhone(sellerContact.getText().toString())) {
            ToastUtil.showSortToast(context, "提货联系人手机号码格式不正确！");
        } else if (fromCity.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货城市不能为空！");
        } else if (fromWhere.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "提货地址不能为空！");
        } else if (buyer.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "收货方不能为空！");
        } else if (buyerContact.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货联系人不能为空！");
        } else if (NumberUtil.isNumber(buyerContact.getText().toString()) && !NumberUtil.isCellPhone(buyerContact.getText().toString())) {
            ToastUtil.showSortToast(context, "到货联系人手机号码格式不正确！");
        } else if (toCity.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货城市不能为空！");
        } else if (toWhere.getText().toString().replace(" ", "").length() == 0) {
            ToastUtil.showSortToast(context, "到货地址不能为空！");
        } else if (DateTimeFormatOldUtil.string2longByFormat(fromDate.getText() + " " + fromTime.getText()) >
                DateTimeFormatOldUtil.string2longByFormat(toDate.getText() + " " + toTime.getText())) {
            ToastUtil.showSortToast(context, "到货时间必须晚于提货时间！");
        } else {
            // Only source 1 creates the task here. Source 0, or any other value, hands the form to
            // the truck-scheduling screen.
            if (source == 1) {
                createTask();
            } else {
                //跳转到调度页面
                startSchedule();
            }
        }
    }

    /**
     * Passes the raw field texts on to truck selection. Each time gets ":00" appended, so "12:00"
     * becomes "12:00:00", and the tracked mobiles are sent instead of the contact fields' text.
     */
    private void startSchedule() {
        Intent intent = new Intent();
        intent.setClass(activity, FastScheduleSelectTruckActivity.class);
        intent.putExtra("goods_name", goodsName.getText() + "");
        intent.putExtra("spec", spec.getText() + "");
        intent.putExtra("quantity", goodsQuantity.getText() + "");
        intent.putExtra("weight", goodsWeight.getText() + "");
        intent.putExtra("volume", goodsVolume.getText() + "");
        intent.putExtra("seller", seller.getText() + "");
        intent.putExtra("seller_mobile", sellerMobile);
        intent.putExtra("start_city", fromCity.getText() + "");
        intent.putExtra("pickup_address", fromWhere.getText() + "");
        intent.putExtra("pickup_time", fromDate.getText() + " " + fromTime.getText() + ":00");
        intent.putExtra("buyer", buyer.getText() + "");
        // The buyer's number travels under the key "mobile", while the seller's uses
        // "seller_mobile".
        intent.putExtra("mobile", buyerMobile);
        intent.putExtra("end_city", toCity.getText() + "");
        intent.putExtra("delivery_address", toWhere.getText() + "");
        intent.putExtra("delivery_time", toDate.getText() + " " + toTime.getText() + ":00");
        // When truck selection returns OK with data, onActivityResult finishes this screen.
        startActivityForResult(intent, REQUEST_CODE_FOR_TO_TRUCK);
        ActivityTransitionUtil.startActivityTransition(activity);
    }

    /**
     * Builds the create-task form and posts it. This runs only in source 1 mode, where the order
     * number and memo fields are visible.
     */
    private void createTask() {
        Map<String, String> params = new HashMap<>();
        // A token held in Constants takes priority, and the stored token is read only when that is
        // null.
        params.put("access_token", Constants.ACCESS_TOKEN != null ?
                Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(context).getAccess_token());
        params.put("orderno", taskOrder.getText().toString());
        params.put("name", goodsName.getText().toString());
        params.put("specification", spec.getText().toString());
        if (-1 != goodsId)
            params.put("goods_id", goodsId + "");
        params.put("quantity", goodsQuantity.getText().toString());
        params.put("weight", goodsWeight.getText().toString());
        params.put("volume", goodsVolume.getText().toString());
        params.put("seller", seller.getText().toString());
        params.put("shphone", sellerMobile);
        params.put("start_city", fromCity.getText().toString());
        // Pickup and delivery times are sent as "date time:00", the same format startSchedule
        // uses.
        params.put("pickup_time", fromDate.getText().toString() + " " + fromTime.getText().toString() + ":00");
        params.put("pickup_address", fromWhere.getText().toString());
        params.put("buyer", buyer.getText().toString());
        params.put("cophone", buyerMobile);
        params.put("end_city", toCity.getText().toString());
        params.put("delivery_time", toDate.getText().toString() + " " + toTime.getText().toString() + ":00");
        params.put("delivery_address", toWhere.getText().toString());
        params.put("memo", memo.getText().toString());

        VolleyHttpClient.getInstance(context)
                .post(ApiUrl.CREATE_TASK, params,
                        LoadingUtil.loading(activity, "提交中..."),
                        null,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String response) {
                                // An error-code response is reported and stops here, so no refresh
                                // flag, broadcast or navigation happens.
                                if (CheckErrorCode.isErrorCode(response)) {
                                    GsonUtil.formatJsonVolleyError(activity, response);
                                    return;
                                }
                                ToastUtil.showSortToast(context, "任务创建成功！");
                                // On success the refresh flag is set and a broadcast is sent whose
                                // action and extra key are the same string, with the value 118.
                                Constants.IS_REFRESH_TASK = true;
                                Intent intentBroadcast = new Intent("com.ixtevel.kon.manager.operate");
                                intentBroadcast.putExtra("com.ixtevel.kon.manager.operate", 118);
                                sendBroadcast(intentBroadcast);
                                switch (operate) {
                                    case OPERATE_CREATE_TASK:
                                        // Plain creation returns RESULT_OK with an empty intent to
                                        // the caller and then closes this screen.
                                        setResult(Activity.RESULT_OK, new Intent());
                                        onBackPressed();
                                        break;
                                    case OPERATE_CREATE_TASK_FOR_SCHEDULE:
                                        // The response is parsed into an Id. A null parse leaves
                                        // the screen open with nothing started; otherwise the
                                        // scheduling screen opens for that task id and this screen
                                        // finishes.
                                        Id id = new Gson().fromJson(response, Id.class);
                                        if (id != null) {
                                            Intent intent = new Intent(activity, CreateScheduleActivity.class);
                                            intent.putExtra("task", id.getId());
                                            StartActivityUtil.start(activity, intent);
                                            finish();
                                        }
                                        break;
                                    case OPERATE_CREATE_TASK_FOR_SEND:
                                        // Send mode fetches the new task's detail with a second
                                        // request and only then opens the send screen, so a
                                        // failure there leaves the user on this form.
                                        Id id1 = new Gson().fromJson(response, Id.class);
                                        Map<String, String> params = new HashMap<>();
                                        params.put("access_token", Constants.ACCESS_TOKEN != null ?
                                                Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(activity).getAccess_token());
                                        params.put("id", id1.getId() + "");
                                        VolleyHttpClient.getInstance(activity)
                                                .get(ApiUrl.GET_GOODS_TASK_DETAIL, params,
                                                        LoadingUtil.loading(activity, "加载中..."),
                                                        null,
                                                        new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                // The detail is parsed before the error check, but
                                                                // it is used only on the success branch.
                                                                GoodsTaskDetail taskDetail = new Gson().fromJson(response, GoodsTaskDetail.class);
                                                                if (CheckErrorCode.isErrorCode(response)) {
                                                                    GsonUtil.formatJsonVolleyError(activity, response);
                                                                } else {
                                                                    Intent intent = new Intent(activity, SendTaskActivity.class);
                                                                    // The send screen receives a one-element list
                                                                    // holding only the new task id, with source 0 and
                                                                    // the task's memo. It is started for request code
                                                                    // 1001 just before this screen finishes.
                                                                    List<MyTask.MyTaskDetail> ids = new ArrayList<>();
                                                                    MyTask.MyTaskDetail t = new MyTask.MyTaskDetail();
                                                                    t.setTaskid(taskDetail.getId());
                                                                    ids.add(t);
                                                                    intent.putExtra("task_ids", (Serializable) ids);
                                                                    intent.putExtra("source", 0);
                                                                    intent.putExtra("memo", taskDetail.getMemo());
                                                                    activity.startActivityForResult(intent, 1001);
                                                                    ActivityTransitionUtil.startActivityTransition(activity);
                                                                    finish();
                                                                }
                                                            }
                                                        },
                                                        new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError volleyError) {
                                                                GsonUtil.formatJsonVolleyError(activity, volleyError);
                                                            }
                                                        }
                                                );
                                        break;
                                    default:
                                        break;
                                }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that are OK and carry data are handled. super.onActivityResult is called
        // only inside this branch.
        if (data != null && resultCode == Activity.RESULT_OK) {
            /* Request Code 444 ----- 选择发货企业 */
            if (requestCode == REQUEST_CODE_FOR_BUSINESS_SELLER) {
                // The seller business result fills the name, city, address and mobile. The contact
                // field shows the contact name when it is non-empty, or else the mobile.
                seller.setText(data.getStringExtra("business"));
                fromCity.setText(data.getStringExtra("city"));
                fromWhere.setText(data.getStringExtra("address"));
                sellerMobile = data.getStringExtra("mobile");
                if (data.getStringExtra("contact").length() != 0) {
                    // setText fires the seller TextWatcher, so an 11-character cell number placed
                    // here also runs its own lookup.
                    sellerContact.setText(data.getStringExtra("contact"));
                } else {
                    sellerContact.setText(sellerMobile);
                }

                // The business mobile is looked up in the local contacts to show or hide the icon,
                // with the same rules as the seller watcher.
                contactSeller = DBManager.getContact(data.getStringExtra("mobile"), userId);
                if (contactSeller != null) {
                    String temp = contactSeller.getAvatar_url();
                    sellerIcon.setVisibility(View.VISIBLE);
                    if (temp != null) {
                        Glide.with(activity)
                                .load(temp)
                                .transform(transform)
                                .placeholder(R.drawable.ic_default_user)
                                .error(R.drawable.ic_default_user)
                                .into(sellerIcon);
                    }
                } else {
                    sellerIcon.setVisibility(View.GONE);
                }
                /* Request Code 555 ----- 选择到货企业 */
            } else if (requestCode == REQUEST_CODE_FOR_BUSINESS_BUYER) {
                // The buyer business result fills the delivery side in the same way as the seller
                // branch.
                buyer.setText(data.getStringExtra("business"));
                toCity.setText(data.getStringExtra("city"));
                toWhere.setText(data.getStringExtra("address"));
                buyerMobile = data.getStringExtra("mobile");
                if (data.getStringExtra("contact").length() != 0) {
                    buyerContact.setText(data.getStringExtra("contact"));
                } else {
                    buyerContact.setText(buyerMobile);
                }

                contactBuyer = DBManager.getContact(data.getStringExtra("mobile"), userId);
                if (contactBuyer != null) {
                    String temp = contactBuyer.getAvatar_url();
                    // Here the icon is made visible only when the contact has an avatar URL, so a
                    // matched contact without one leaves the icon's visibility as it was.
                    if (temp != null) {
                        buyerIcon.setVisibility(View.VISIBLE);
                        Glide.with(activity)
                                .load(temp)
                                .transform(transform)
                                .placeholder(R.drawable.ic_default_user)
                                .error(R.drawable.ic_default_user)
                                .into(buyerIcon);
                    }
                } else {
                    buyerIcon.setVisibility(View.GONE);
                }
                /* Request Code 666 ----- 选择发货联系人 */
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_SELLER) {
                // A picked contact sets the tracked mobile and the field text to its number, and
                // always shows the icon loaded from the returned url.
                sellerMobile = data.getStringExtra("mobile");
                sellerIcon.setVisibility(View.VISIBLE);
                sellerContact.setText(data.getStringExtra("mobile"));
                Glide.with(activity)
                        .load(data.getStringExtra("url"))
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user)
                        .into(sellerIcon);
                /* Request Code 333 ----- 选择收货联系人 */
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_BUYER) {
                buyerMobile = data.getStringExtra("mobile");
                buyerIcon.setVisibility(View.VISIBLE);
                buyerContact.setText(data.getStringExtra("mobile"));
                Glide.with(activity)
                        .load(data.getStringExtra("url"))
                        .transform(transform)
                        .placeholder(R.drawable.ic_default_user)
                        .error(R.drawable.ic_default_user)
                        .into(buyerIcon);
                /* Request Code 777 ----- 选择提货城市 */
            } else if (requestCode == REQUEST_CODE_FOR_FROM_CITY) {
                // An empty city string from the picker keeps the city that was already entered.
                if (data.getStringExtra("city").length() > 0) {
                    fromCity.setText(data.getStringExtra("city"));
                }
                /* Request Code 888 ----- 选择到货城市 */
            } else if (requestCode == REQUEST_CODE_FOR_TO_CITY) {
                if (data.getStringExtra("city").length() > 0) {
                    toCity.setText(data.getStringExtra("city"));
                }
                /* Request Code 999 ----- 选择车辆调度结束 */
            } else if (requestCode == REQUEST_CODE_FOR_TO_TRUCK) {
                // Truck scheduling has finished with this form's data, so the screen closes
                // instead of returning to editing.
                finish();
                /* Request Code 1000 ----- 选择货物*/
            } else if (requestCode == REQUEST_CODE_FOR_GOODS) {
                // If no goods_id comes back, goodsId goes to -1, which createTask treats as no
                // goods picked. The spec and the name are overwritten with the picked goods.
                goodsId = data.getLongExtra("goods_id", -1);
                spec.setText(data.getStringExtra("goods_model"));
                goodsName.setText(data.getStringExtra("goods_name"));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The screen name TAG is reported each time the screen starts.
     */
    @Override
    protected void onStart() {
        // Reporting in onStart rather than onCreate logs the screen again each time it comes back
        // into view.
        super.onStart();
        KonApplication.sendScreenName(TAG);
    }
}
