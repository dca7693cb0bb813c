/*
 * Collects one goods-dispatch task on a single form: the goods details, the sending and receiving
 * parties with their contacts, the pickup and delivery cities and addresses, and the pickup and
 * delivery times. Once the form passes its checks, it forwards everything to the truck-scheduling
 * screen. onCreate first calls initView to bind views and build the avatar image options. It then
 * wires buttons that open business, contact and city pickers through startActivityForResult, and
 * onActivityResult uses the request code to copy each picker's result into the matching fields.
 * The sellerMobile and buyerMobile fields are shared state, written both by the text watchers on
 * the contact fields and by picker results. The submit handler sends them as the phone numbers. A
 * successful result from the truck screen closes this one.
 */
package com.ixtevel.kon.manager.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.ContactDao;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.DateTimeFormatUtil;
import com.ixtevel.kon.manager.utils.NumberUtil;
import com.ixtevel.kon.manager.utils.StaticParams;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.view.ButtonAutoEnable;
import com.ixtevel.kon.manager.view.CircleImageView;
import com.ixtevel.kon.manager.view.DateTimePickerDialog;

/**
 * 极速配货
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class OneKeyScheduleTaskActivity extends BaseActionBarActivity {

    /**
     * Screen identifier handed to startGoogleAnalyze in onStart.
     */
    private final static String TAG = "/56kon/android-full/speed_step1";
    /**
     * Request codes tell onActivityResult which picker returned. Seller and buyer use different
     * codes for the same picker activity, so the result lands in the correct half of the form.
     * Every value must stay distinct, or two branches would collide.
     */
    private static final int REQUEST_CODE_FOR_BUSINESS_SELLER = 444;
    private static final int REQUEST_CODE_FOR_BUSINESS_BUYER = 555;
    private static final int REQUEST_CODE_FOR_CONTACTS_BUYER = 333;
    private static final int REQUEST_CODE_FOR_CONTACTS_SELLER = 666;
    private static final int REQUEST_CODE_FOR_FROM_CITY = 777;
    private static final int REQUEST_CODE_FOR_TO_CITY = 888;
    /**
     * Request code for the truck-scheduling screen. Any OK result carrying data under this code
     * finishes this activity.
     */
    private static final int REQUEST_CODE_FOR_TO_TRUCK = 999;
    private Toolbar toolbar;

    private EditText goodsName;
    private EditText spec;
    private EditText goodsQuantity;
    private EditText goodsWeight;
    private EditText goodsVolume;
    private EditText seller;
    private EditText sellerContact;
    private EditText fromCity;
    private EditText fromWhere;
    private EditText fromDate;
    private EditText fromTime;
    private EditText buyer;
    private EditText buyerContact;
    private EditText toCity;
    private EditText toWhere;
    private EditText toDate;
    private EditText toTime;

    private ImageButton selectSeller;
    private ImageButton selectBuyer;
    private ImageButton selectSellerContect;
    private ImageButton selectBuyerContact;
    private ImageButton selectFromCity;
    private ImageButton selectToCity;

    private CircleImageView sellerIcon;
    private CircleImageView buyerIcon;

    private RelativeLayout schedule_truck;

    /**
     * Set in initView. context is the application context, used for toasts and the DAO. activity
     * is this screen, used as the Intent source, for transitions and for the picker dialogs.
     */
    private Context context;
    private Activity activity;

    /**
     * Looks up stored contacts by mobile number so their avatar URL can be shown next to a typed
     * or picked phone number.
     */
    private ContactDao dao;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in initView and reused for every avatar load on both icons.
     */
    private DisplayImageOptions options;

    /**
     * Numbers sent as seller_mobile and mobile on submit. They start empty and change only when an
     * 11-character number is typed or a picker returns. Typing a name into a contact field leaves
     * the previous value in place.
     */
    private String sellerMobile = "";
    private String buyerMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initView, because initView resolves every view with
        // findViewById. Without it, each lookup would return null and the listener setup below
        // would fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_key_schedule_task);
        initView();

        // The toolbar's navigation arrow behaves exactly like the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both business buttons open the same selection screen. Only the request code differs, and
        // that code decides in onActivityResult whether the seller or the buyer fields are filled.
        selectSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, BusinessSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BUSINESS_SELLER);
                // Runs after startActivityForResult so the transition applies to the screen just
                // launched. The same pairing is repeated for every launch below.
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        selectBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, BusinessSelectActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_BUSINESS_BUYER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        // The contacts screen is opened with the extra select set to 1. Its result is read back as
        // the extras name, mobile and url in onActivityResult.
        selectSellerContect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, ContactsActivity.class);
                intent.putExtra("select", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_SELLER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        selectBuyerContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, ContactsActivity.class);
                intent.putExtra("select", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_CONTACTS_BUYER);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        });
        // The city picker fills fromCity here and toCity for the next button. An empty returned
        // city leaves the current text unchanged.
        selectFromCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Watches typed seller contact text for a phone number, so the matching stored avatar can
        // appear without using the picker.
        sellerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only text of exactly 11 characters counts as a mobile number. For example, ten
                // typed digits do nothing, and the eleventh triggers the lookup. sellerMobile is
                // assigned before the isCellPhone test, so any 11-character text replaces it.
                if (charSequence.length() == 11) {
                    sellerMobile = charSequence.toString();
                    if (NumberUtil.isCellPhone(sellerMobile)) {
                        String url = "";
                        // Looks up the contact by mobile. A missing contact or a null avatar URL
                        // leaves url empty, which selects the default icon below.
                        if (dao.get("mobile=?", new String[]{sellerMobile}) != null) {
                            String temp = dao.get("mobile=?", new String[]{sellerMobile}).getAvatar_url();
                            if (temp != null) {
                                url = temp;
                            }
                        }
                        if (url.length() == 0) {
                            sellerIcon.setImageResource(R.drawable.ic_default_user);
                        } else {
                            // Loads asynchronously and sets the bitmap only in onLoadingComplete.
                            // Because no failure callback is overridden, a failed load leaves the
                            // icon as it was.
                            imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    sellerIcon.setImageBitmap(loadedImage);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Mirrors the seller watcher, writing buyerMobile and buyerIcon instead.
        buyerContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 11) {
                    buyerMobile = charSequence.toString();
                    if (NumberUtil.isCellPhone(buyerMobile)) {
                        String url = "";
                        if (dao.get("mobile=?", new String[]{buyerMobile}) != null) {
                            String temp = dao.get("mobile=?", new String[]{buyerMobile}).getAvatar_url();
                            if (temp != null) {
                                url = temp;
                            }
                        }
                        if (url.length() == 0) {
                            buyerIcon.setImageResource(R.drawable.ic_default_user);
                        } else {
                            imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    buyerIcon.setImageBitmap(loadedImage);
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Defaults are pickup at the current date and time, and delivery today at 23:59. For
        // example, opening the form at 14:30 gives pickup at 14:30 and delivery at 23:59 the same
        // day, so the date-order check passes without any edits.
        fromDate.setText(DateTimeFormatUtil.getNowDate());
        fromTime.setText(DateTimeFormatUtil.getNowTime());
        toDate.setText(DateTimeFormatUtil.getNowDate());
        toTime.setText("23:59");

        // Each date or time field opens a fresh DateTimePickerDialog bound to that field, which
        // writes the chosen value back into it. Mode 1 is passed for the date fields and mode 2
        // for the time fields. ButtonAutoEnable.start is given the field and 100L before each
        // dialog opens.
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(fromDate, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromDate, 1);
            }
        });
        fromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(fromTime, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(fromTime, 2);
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(toDate, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toDate, 1);
            }
        });
        toTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonAutoEnable.start(toTime, 100L);
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(activity);
                dateTimePickerDialog.dateTimePicKDialog(toTime, 2);
            }
        });

        // Submit runs the checks strictly in order and shows a toast only for the first one that
        // fails. Nothing is forwarded until every check passes.
        schedule_truck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank test strips spaces, but the 2-30 range test below counts raw length
                // including spaces. For example, "  ab" passes both checks with a length of 4.
                if (goodsName.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "货物名称不能为空！");
                } else if (goodsName.getText().length() < 2 || goodsName.getText().length() > 30) {
                    ToastUtil.showSortToast(context, "货物名称应该在2-30个字符之间！");
                } else if (spec.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "规格型号不能为空！");
                } else if (spec.getText().length() < 4 || spec.getText().length() > 64) {
                    ToastUtil.showSortToast(context, "规格型号应该在4-64个字符之间！");
                } else if (goodsWeight.getText().length() == 0 && goodsVolume.getText().length() == 0) {
                    ToastUtil.showSortToast(context, "货物数量和体积至少一个不能为空！");
                } else if (seller.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "发货方不能为空！");
                } else if (sellerContact.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "发货方联系人不能为空！");
                } else if (NumberUtil.isNumber(sellerContact.getText().toString()) && !NumberUtil.isCellPhone(sellerContact.getText().toString())) {
                    ToastUtil.showSortToast(context, "发货方手机号码格式不正确！");
                } else if (fromCity.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "提货城市不能为空！");
                } else if (fromWhere.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "提货地址不能为空！");
                } else if (buyer.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "收货方不能为空！");
                } else if (buyerContact.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "收货方联系人不能为空！");
                } else if (NumberUtil.isNumber(buyerContact.getText().toString()) && !NumberUtil.isCellPhone(buyerContact.getText().toString())) {
                    ToastUtil.showSortToast(context, "收货方手机号码格式不正确！");
                } else if (toCity.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "到货城市不能为空！");
                } else if (toWhere.getText().toString().replace(" ", "").length() == 0) {
                    ToastUtil.showSortToast(context, "到货地址不能为空！");
                } else if (
                        DateTimeFormatUtil.string2longByFormat(fromDate.getText() + " " + fromTime.getText())
                                > DateTimeFormatUtil.string2longByFormat(toDate.getText() + " " + toTime.getText())
                        ) {
                    // Reached when the pickup date and time, joined with a space and parsed by
                    // string2longByFormat, gives a larger value than the delivery date and time.
                    // Equal values pass.
                    ToastUtil.showSortToast(context, "提货日期不能早于到货日期！");
                } else {
                    // Every extra is built from field text, except the two phone numbers. Those
                    // come from sellerMobile and buyerMobile, and the buyer's number travels under
                    // the plain key mobile.
                    Intent intent = new Intent();
                    intent.setClass(activity, OneKeyScheduleTruckActivity.class);

                    // Appending an empty string turns each Editable into a String. An untouched
                    // field sends an empty string rather than null.
                    intent.putExtra("goods_name", goodsName.getText() + "");
                    intent.putExtra("spec", spec.getText() + "");
                    intent.putExtra("quantity", goodsQuantity.getText() + "");
                    intent.putExtra("weight", goodsWeight.getText() + "");
                    intent.putExtra("volume", goodsVolume.getText() + "");

                    intent.putExtra("seller", seller.getText() + "");
                    intent.putExtra("seller_mobile", sellerMobile);
                    intent.putExtra("start_city", fromCity.getText() + "");
                    intent.putExtra("pickup_address", fromWhere.getText() + "");
                    // Seconds are appended to the picked time. For example, a date text followed
                    // by a space and 14:30 becomes that date plus 14:30:00.
                    intent.putExtra("pickup_time", fromDate.getText() + " " + fromTime.getText() + ":00");

                    intent.putExtra("buyer", buyer.getText() + "");
                    intent.putExtra("mobile", buyerMobile);
                    intent.putExtra("end_city", toCity.getText() + "");
                    intent.putExtra("delivery_address", toWhere.getText() + "");
                    intent.putExtra("delivery_time", toDate.getText() + " " + toTime.getText() + ":00");

                    // Started for result so that a successful return can finish this screen in
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_FOR_TO_TRUCK);
                    ActivityTransitionUtil.startActivityTransition(activity);
                }
            }
        });
    }

    /**
     * Binds every view, creates the DAO and builds the image options. It must complete before
     * onCreate attaches listeners, since they dereference these fields.
     */
    private void initView() {
        context = getApplicationContext();
        activity = this;
        dao = new ContactDao(context);

        // One hint string, sized at 16 through AbsoluteSizeSpan with dip set to true, shared as a
        // template. Each of the four fields gets its own SpannableString copy of it.
        SpannableString s = new SpannableString("输入信息或从业务历史选择");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        s.setSpan(ass, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("极速配货 - 创建任务");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        goodsName = (EditText) findViewById(R.id.goods_name);
        spec = (EditText) findViewById(R.id.spec);
        goodsQuantity = (EditText) findViewById(R.id.goods_quantity);
        goodsWeight = (EditText) findViewById(R.id.goods_weight);
        goodsVolume = (EditText) findViewById(R.id.goods_volume);

        seller = (EditText) findViewById(R.id.seller);
        seller.setHint(new SpannableString(s));
        sellerContact = (EditText) findViewById(R.id.seller_contact);
        sellerContact.setHint(new SpannableString(s));
        fromCity = (EditText) findViewById(R.id.from_city);
        fromWhere = (EditText) findViewById(R.id.from_where);
        fromDate = (EditText) findViewById(R.id.from_date);
        fromTime = (EditText) findViewById(R.id.from_time);

        buyer = (EditText) findViewById(R.id.buyer);
        buyer.setHint(new SpannableString(s));
        buyerContact = (EditText) findViewById(R.id.buyer_contact);
        buyerContact.setHint(new SpannableString(s));
        toCity = (EditText) findViewById(R.id.to_city);
        toWhere = (EditText) findViewById(R.id.to_where);
        toDate = (EditText) findViewById(R.id.to_date);
        toTime = (EditText) findViewById(R.id.to_time);

        selectSeller = (ImageButton) findViewById(R.id.select_seller);
        selectSellerContect = (ImageButton) findViewById(R.id.select_seller_contact);
        selectFromCity = (ImageButton) findViewById(R.id.select_from_city);
        // The separate time-picker buttons are hidden, because the date and time fields open their
        // own dialogs when tapped.
        ImageButton selectFromTime = (ImageButton) findViewById(R.id.select_from_time);
        selectFromTime.setVisibility(View.GONE);

        selectBuyer = (ImageButton) findViewById(R.id.select_buyer);
        selectBuyerContact = (ImageButton) findViewById(R.id.select_buyer_contact);
        selectToCity = (ImageButton) findViewById(R.id.select_to_city);
        ImageButton selecttoTime = (ImageButton) findViewById(R.id.select_to_time);
        selecttoTime.setVisibility(View.GONE);

        sellerIcon = (CircleImageView) findViewById(R.id.seller_icon);
        buyerIcon = (CircleImageView) findViewById(R.id.buyer_icon);

        schedule_truck = (RelativeLayout) findViewById(R.id.schedule_truck);

        // Empty URIs and failed displays fall back to the default user icon. Images are cached on
        // disk and in memory, decoded as RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888),
        // and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default_user)
                .showImageOnFail(R.drawable.ic_default_user)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    /**
     * Acts only when data is present and the result is RESULT_OK, so a cancelled picker leaves the
     * form untouched. The request code then picks which fields to fill.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == RESULT_OK) {
            // A business pick fills the seller name, pickup city and address, and the seller
            // mobile in one step.
            if (requestCode == REQUEST_CODE_FOR_BUSINESS_SELLER) {
                seller.setText(data.getStringExtra("business"));
                fromCity.setText(data.getStringExtra("city"));
                fromWhere.setText(data.getStringExtra("address"));
                sellerMobile = data.getStringExtra("mobile");

                // Shows the contact name when one came back, and otherwise the mobile number.
                // Setting this text also fires the seller text watcher, which may look up the
                // avatar again when the text is 11 characters long.
                if (data.getStringExtra("contact").length() != 0) {
                    sellerContact.setText(data.getStringExtra("contact"));
                } else {
                    sellerContact.setText(sellerMobile);
                }
                String url = "";
                // Business results carry no avatar URL, so it is found through the DAO by the
                // returned mobile. An unknown number gives the default icon.
                if (dao.get("mobile=?", new String[]{data.getStringExtra("mobile")}) != null) {
                    String temp = dao.get("mobile=?", new String[]{data.getStringExtra("mobile")}).getAvatar_url();
                    if (temp != null) {
                        url = temp;
                    }
                }
                if (url.length() == 0) {
                    sellerIcon.setImageResource(R.drawable.ic_default_user);
                } else {
                    imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            sellerIcon.setImageBitmap(loadedImage);
                        }
                    });
                }
            } else if (requestCode == REQUEST_CODE_FOR_BUSINESS_BUYER) {
                // Same flow as the seller branch, filling the buyer name, delivery city and
                // address, and buyerMobile.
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
                if (dao.get("mobile=?", new String[]{data.getStringExtra("mobile")}) != null) {
                    String temp = dao.get("mobile=?", new String[]{data.getStringExtra("mobile")}).getAvatar_url();
                    if (temp != null) {
                        url = temp;
                    }
                }
                if (url.length() == 0) {
                    buyerIcon.setImageResource(R.drawable.ic_default_user);
                } else {
                    imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            buyerIcon.setImageBitmap(loadedImage);
                        }
                    });
                }
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_SELLER) {
                // Contact results carry name, mobile and url directly. The name is shown when
                // non-empty, and otherwise the mobile number.
                if (data.getStringExtra("name").length() > 0) {
                    sellerContact.setText(data.getStringExtra("name"));
                } else {
                    sellerContact.setText(data.getStringExtra("mobile"));
                }
                // The returned url is used as is, with no DAO lookup. An empty url shows the
                // default icon.
                if (data.getStringExtra("url").length() == 0) {
                    sellerIcon.setImageResource(R.drawable.ic_default_user);
                } else {
                    imageLoader.loadImage(data.getStringExtra("url"), options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            sellerIcon.setImageBitmap(loadedImage);
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });
                }
                // Assigned after setText, so this value replaces whatever the text watcher stored
                // when the shown text was 11 characters long.
                sellerMobile = data.getStringExtra("mobile");
            } else if (requestCode == REQUEST_CODE_FOR_CONTACTS_BUYER) {
                // Same handling as the seller contact branch, writing buyerContact, buyerIcon and
                // buyerMobile.
                if (data.getStringExtra("name").length() > 0) {
                    buyerContact.setText(data.getStringExtra("name"));
                } else {
                    buyerContact.setText(data.getStringExtra("mobile"));
                }
                if (data.getStringExtra("url").length() == 0) {
                    buyerIcon.setImageResource(R.drawable.ic_default_user);
                } else {
                    imageLoader.loadImage(data.getStringExtra("url"), options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            buyerIcon.setImageBitmap(loadedImage);
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });
                }
                buyerMobile = data.getStringExtra("mobile");
            } else if (requestCode == REQUEST_CODE_FOR_FROM_CITY) {
                // An empty returned city leaves the existing pickup city unchanged.
                if (data.getStringExtra("city").length() > 0) {
                    fromCity.setText(data.getStringExtra("city"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_TO_CITY) {
                if (data.getStringExtra("city").length() > 0) {
                    toCity.setText(data.getStringExtra("city"));
                }
            } else if (requestCode == REQUEST_CODE_FOR_TO_TRUCK) {
                // The truck screen finished successfully, so this form closes too instead of
                // staying on the back stack.
                finish();
            }
            // The superclass handler is reached only for OK results that carry data.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startGoogleAnalyze runs only when StaticParams.ENVIRONMENT_NUMBER is 0.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            startGoogleAnalyze(TAG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same test as onStart, so stopGoogleAnalyze is called only when the start call
        // was made.
        if (StaticParams.ENVIRONMENT_NUMBER == 0) {
            stopGoogleAnalyze();
        }
    }

}
