/*
 * Shows the signed-in user's personal page: profile name, phone and avatar, income, contact
 * counts, task and invite statistics, and enterprise list. onResume and pull-to-refresh both reset
 * httpCount to three and call the same five init methods. The wealth, contacts and stats requests
 * report through endHttp, which stops the spinner at zero; the enterprise load is not counted.
 * Callbacks may arrive after onDestroyView unbinds the views, so they null-check a bound view
 * first. One onClick opens screens, web pages or a share flow; Weibo share results return as
 * toasts.
 */
package com.ixtevel.kon.manager.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.base.LoadingCallBack;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.ContactStatistics;
import com.ixtevel.kon.manager.entity.Enterprise;
import com.ixtevel.kon.manager.entity.Photo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.Stats;
import com.ixtevel.kon.manager.entity.Wealth;
import com.ixtevel.kon.manager.ui.activity.ActionActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.ContactsActivity;
import com.ixtevel.kon.manager.ui.activity.CreateEnterpriseActivity;
import com.ixtevel.kon.manager.ui.activity.MyProfileActivity;
import com.ixtevel.kon.manager.ui.activity.QrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.SettingActivity;
import com.ixtevel.kon.manager.ui.adapter.BelongToEnterprisesAdapter;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.DensityUtil;
import com.ixtevel.kon.manager.utils.GetEnterprisesUtils;
import com.ixtevel.kon.manager.utils.GetTokenUtil;
import com.ixtevel.kon.manager.utils.GsonUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;
import com.ixtevel.kon.manager.utils.ShareSocialUtil;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.StringUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.TrackAppExistUtils;
import com.ixtevel.kon.manager.utils.glide.GlideCircleTransform;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.utils.sp.EnterpriseUtil;
import com.ixtevel.kon.manager.utils.sp.IsFirstOpenUtil;
import com.ixtevel.kon.manager.utils.sp.UserProfileUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.RefreshLayout;
import com.ixtevel.kon.manager.widget.dialog.ShowTrackDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implementing IWeiboHandler.Response lets the Weibo SDK deliver share results to onResponse.
 */
public class HomePersonalPagerFragment extends Fragment implements IWeiboHandler.Response {

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.tv_contacts_count)
    TextView tvContactsCount;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.iv_add_enterprise)
    ImageView ivAddEnterprise;
    @Bind(R.id.tv_scheduled_car_count)
    TextView tvScheduledCarCount;
    @Bind(R.id.tv_created_task_count)
    TextView tvCreatedTaskCount;
    @Bind(R.id.tv_enterprise_count)
    TextView tvEnterpriseCount;
    @Bind(R.id.rv_select_enterprise)
    RecyclerView rvSelectEnterprise;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_user)
    ImageView ivUser;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_plus_sign)
    TextView tvPlusSign;
    @Bind(R.id.tv_total_income_int)
    TextView tvTotalIncomeInt;
    @Bind(R.id.tv_yesterday_income_int)
    TextView tvYesterdayIncomeInt;
    @Bind(R.id.tv_total_income_float)
    TextView tvTotalIncomeFloat;
    @Bind(R.id.tv_yesterday_income_float)
    TextView tvYesterdayIncomeFloat;
    @Bind(R.id.tv_group_count)
    TextView tvGroupCount;
    @Bind(R.id.tv_friend_count)
    TextView tvFriendCount;
    @Bind(R.id.rl_contacts)
    RelativeLayout rlContacts;
    @Bind(R.id.ll_contacts)
    LinearLayout llMobileBill;
    @Bind(R.id.ll_friend_count)
    LinearLayout llFriendCount;
    @Bind(R.id.ll_group_count)
    LinearLayout llGroupCount;
    @Bind(R.id.ll_created_task)
    LinearLayout llCreatedTask;
    @Bind(R.id.ll_scheduled_car)
    LinearLayout llScheduledCar;
    @Bind(R.id.rl_miles)
    RelativeLayout rlMiles;
    @Bind(R.id.tv_invited_private_user)
    TextView tvInvitedPrivateUser;
    @Bind(R.id.ll_invited_private_user)
    LinearLayout llInvitedPrivateUser;
    @Bind(R.id.ll_invited_normal_enterprise_user)
    LinearLayout llInvitedNormalEnterpriseUser;
    @Bind(R.id.ll_invited_flagship_enterprise_user)
    LinearLayout llInvitedFlagshipEnterpriseUser;
    @Bind(R.id.rl_invited)
    RelativeLayout rlInvited;
    @Bind(R.id.tv_invited_normal_enterprise_user)
    TextView tvInvitedNormalEnterpriseUser;
    @Bind(R.id.tv_invited_flagship_enterprise_user)
    TextView tvInvitedFlagshipEnterpriseUser;
    @Bind(R.id.iv_show_qrcode)
    ImageButton ivShowQrcode;
    @Bind(R.id.tv_qrcode_mark)
    TextView tvQrcodeMark;
    @Bind(R.id.ib_profile_set)
    ImageButton ibProfileSet;
    @Bind(R.id.ib_edit_profile)
    ImageButton ibEditProfile;
    /**
     * Taken from KonApplication in initValues and used for tokens, preferences and requests. The
     * activity field below holds the host and is used for Glide loads and for starting screens.
     */
    private Context context;
    private Activity activity;
    /**
     * Replaced on each initEnterprises call, and again after a network fetch, with whatever list
     * is currently stored.
     */
    private List<Enterprise> list = new ArrayList<>();
    private BelongToEnterprisesAdapter adapter;
    /**
     * Equals the number of requests that call endHttp: initWealth, initContacts and
     * initAchievement. initEnterprises does not call it.
     */
    private final int MAX_HTTP_COUNT = 3;
    /**
     * Counts down as those requests finish. It is reset before each round so the spinner stops on
     * that round's third completion.
     */
    private int httpCount = MAX_HTTP_COUNT;

    public HomePersonalPagerFragment() {
    }

    public static HomePersonalPagerFragment newInstance() {
        // The arguments bundle is left empty, and this class never reads it.
        HomePersonalPagerFragment fragment = new HomePersonalPagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Opts into options-menu callbacks, although this class overrides none of them.
        setHasOptionsMenu(true);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_personal_pager, container, false);
        // Binding must come before initValues, which configures refreshLayout through its bound
        // field.
        ButterKnife.bind(this, view);
        initValues();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every section is reloaded on each resume, so returning from any screen opened here
        // re-reads the stored profile and enterprises and refetches the three counted requests.
        httpCount = MAX_HTTP_COUNT;
        initProfile();
        initWealth();
        initContacts();
        initEnterprises();
        initAchievement();
    }

    private void initValues() {
        context = KonApplication.getContext();
        activity = getActivity();
        // DensityUtil converts 180 and 230 dp to pixels for the spinner's start and end offsets,
        // so the spinner appears at the same physical position on any screen density.
        refreshLayout.setProgressViewOffset(false,
                DensityUtil.dip2px(context, 180), DensityUtil.dip2px(context, 230));
        refreshLayout.setColorSchemeResources(R.color.orange);
        // The spinner starts off, and onResume never turns it on, so it shows only after a user
        // pull; endHttp is what turns it off.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same sequence as onResume. The count must be reset first so that endHttp reaches
                // zero after exactly this round's three responses.
                httpCount = MAX_HTTP_COUNT;
                initProfile();
                initWealth();
                initContacts();
                initEnterprises();
                initAchievement();
            }
        });
    }

    private void initProfile() {
        // The profile comes from local storage with no request, so this step is not counted by
        // endHttp.
        Profile profile = UserProfileUtil.readUserProfile(activity);
        String nickname = profile.getNickname();
        String realname = profile.getReal_name();
        Photo photo = profile.getPhoto();
        //判断用户的名称
        if (StringUtil.isNull(nickname) && StringUtil.isNull(realname)) {
            tvName.setText("完善个人信息");
        } else if (!StringUtil.isNull(nickname)) {
            tvName.setText(nickname);
        } else {
            tvName.setText(realname);
        }

        //显示手机
        tvMobile.setText(profile.getMobile());

        //设置用户头像
        if (photo != null) {
            // The avatar is requested only when the profile has a photo; otherwise ivUser keeps
            // its current image. GlideCircleTransform renders it circular, and the default user
            // icon covers both loading and failure.
            Glide.with(activity).load(photo.getUrls().getThumb())
                    .transform(new GlideCircleTransform(activity))
                    .placeholder(R.drawable.ic_default_user)
                    .error(R.drawable.ic_default_user)
                    .skipMemoryCache(false)
                    .into(ivUser);
        }
    }

    /**
     * Fetches the total income and, with need_yesterday=1, yesterday's income. Failure calls
     * endHttp once, and so does success while the view is bound.
     */
    private void initWealth() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // need_yesterday set to 1 asks the server to include yesterday's income alongside the
        // accumulated total.
        params.put("need_yesterday", "1");
        VolleyHttpClient.getInstance(context).get(ApiUrl.USER_WEALTH, params, null,
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // After unbind the views are null, so the callback returns here without
                        // calling endHttp.
                        if (refreshLayout == null) {
                            return;
                        }
                        // The whole response body is parsed into a Wealth object with a new Gson
                        // instance.
                        Wealth wealth = (new Gson()).fromJson(response, Wealth.class);
                        //总的财富
                        float wealthResult = wealth.getAccumulated_income();
                        // An exact zero, tested with Float.compareTo, shows the fixed text "￥0"
                        // and ".00" rather than going through the rounding split.
                        if (Float.valueOf(0).compareTo(Float.valueOf(wealthResult)) == 0) {
                            tvTotalIncomeInt.setText("￥0");
                            tvTotalIncomeFloat.setText(".00");
                        } else {
                            // Integer and fraction parts go to separate views, and the amount is
                            // rounded to the cent: 12.5 gives "￥12" and ".50".
                            tvTotalIncomeInt.setText("￥" + Math.round(wealthResult * 100) / 100);
                            // The %02d format pads single-digit cents: 0.07 rounds to 7 cents,
                            // giving "￥0" and ".07".
                            tvTotalIncomeFloat.setText("." + String.format(Locale.US, "%02d", Math.round(wealthResult * 100) % 100));
                        }
                        // The plus sign is revealed after any successful parse, whether or not the
                        // total is zero.
                        tvPlusSign.setVisibility(View.VISIBLE);
                        //昨天的收益
                        float yesterdayResult = wealth.getYesterday_income();
                        // Yesterday's amount is split the same way, without the currency sign. For
                        // example, 3.456 becomes 346 cents, shown as "3" and ".46".
                        if (Float.valueOf(0).compareTo(Float.valueOf(yesterdayResult)) == 0) {
                            tvYesterdayIncomeInt.setText("0");
                            tvYesterdayIncomeFloat.setText(".00");
                        } else {
                            tvYesterdayIncomeInt.setText(Math.round(yesterdayResult * 100) / 100 + "");
                            tvYesterdayIncomeFloat.setText("." + String.format(Locale.US, "%02d", Math.round(yesterdayResult * 100) % 100));
                        }
                        endHttp();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is passed to GsonUtil.formatJsonVolleyError, and endHttp still
                        // runs so that a failed request counts toward stopping the spinner.
                        GsonUtil.formatJsonVolleyError(activity, error);
                        endHttp();
                    }
                });
    }

    /**
     * Contact, friend and group counts; endHttp is called on the error path, and on the success
     * path while the view is bound.
     */
    private void initContacts() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // Only the access token is sent; the response carries the contact, friend and group
        // counts.
        VolleyHttpClient.getInstance(context).get(ApiUrl.CONTACT_STATUSTICS, params, null, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshLayout == null) {
                    return;
                }
                ContactStatistics statistics = (new Gson()).fromJson(response, ContactStatistics.class);
                //联系人
                tvContactsCount.setText(statistics.getContacts() + "");
                //朋友圈
                tvFriendCount.setText(statistics.getFriends() + "");
                //群组
                tvGroupCount.setText(statistics.getGroups() + "");
                endHttp();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                GsonUtil.formatJsonVolleyError(activity, error);
                endHttp();
            }
        });
    }

    /**
     * 初始化公司信息
     */
    private void initEnterprises() {
        //read from sharedPreferences
        list = EnterpriseUtil.readEnterprises(activity);
        // A new horizontal layout manager is set on every call, so the enterprise list scrolls
        // sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectEnterprise.setLayoutManager(linearLayoutManager);
        // A non-empty stored list is shown directly with no request. A null or empty list triggers
        // a fetch, and the label gets the count followed by a fixed suffix.
        if (list != null && list.size() > 0) {
            adapter = new BelongToEnterprisesAdapter(activity, list);
            rvSelectEnterprise.setAdapter(adapter);
            tvEnterpriseCount.setText(list.size() + "家企业");
        } else {
            // This fetch is not counted in httpCount, so the spinner can stop before the
            // enterprise list arrives.
            GetEnterprisesUtils.getEnterprises(context, null, new LoadingCallBack() {
                @Override
                public void onSuccess(String response) {
                    // Same guard as the other callbacks: if the view was unbound meanwhile,
                    // nothing is written.
                    if (rvSelectEnterprise == null) {
                        return;
                    }
                    // The response string is not parsed here; the list is read from storage again
                    // after the fetch completes.
                    list = EnterpriseUtil.readEnterprises(activity);
                    adapter = new BelongToEnterprisesAdapter(activity, list);
                    rvSelectEnterprise.setAdapter(adapter);
                    tvEnterpriseCount.setText(list.size() + "家企业");
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // On failure the error is only reported, and the list and count keep what they
                    // showed before.
                    GsonUtil.formatJsonVolleyError(activity, volleyError);
                }
            });
        }
    }

    //初始化任务、邀请
    private void initAchievement() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", GetTokenUtil.getAccessToken(context));
        // stat_type names five statistics in one comma-separated value. Each one maps to a getter
        // below whose getSum fills one count view.
        params.put("stat_type", "created_tasks,dispatched_tasks,invites,qiye_invites,qiye_adv_invites");
        VolleyHttpClient.getInstance(context).get(ApiUrl.USER_STATS, params, null,
                null, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Returns without calling endHttp when the view is already gone, matching
                        // the other counted requests.
                        if (refreshLayout == null) {
                            return;
                        }
                        Stats stats = (new Gson()).fromJson(response, Stats.class);
                        tvCreatedTaskCount.setText(stats.getCreated_tasks().getSum() + "");
                        tvScheduledCarCount.setText(stats.getDispatched_tasks().getSum() + "");
                        tvInvitedPrivateUser.setText(stats.getInvites().getSum() + "");
                        tvInvitedNormalEnterpriseUser.setText(stats.getQiye_invites().getSum() + "");
                        tvInvitedFlagshipEnterpriseUser.setText(stats.getQiye_adv_invites().getSum() + "");
                        endHttp();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        GsonUtil.formatJsonVolleyError(activity, error);
                        endHttp();
                    }
                });
    }

    /**
     * Called once per counted request, on error and on success while the view is bound; the third
     * call stops the spinner.
     */
    private void endHttp() {
        // The count can fall below zero if extra calls arrive. Only the exact-zero check stops the
        // spinner, so further calls do nothing.
        httpCount--;
        // The null check is needed because the error paths call endHttp even after the view has
        // been unbound.
        if (httpCount == 0 && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @OnClick({R.id.ll_contacts, R.id.rl_wealth_total, R.id.ll_wealth_yestaday,
            R.id.iv_user_source, R.id.rl_contacts, R.id.ll_friend_count, R.id.ll_group_count,
            R.id.iv_add_enterprise, R.id.rl_miles, R.id.ll_created_task, R.id.ll_scheduled_car,
            R.id.rl_invited, R.id.ll_invited_private_user, R.id.ll_invited_normal_enterprise_user,
            R.id.ll_invited_flagship_enterprise_user, R.id.iv_show_qrcode, R.id.ib_edit_profile,
            R.id.ib_profile_set, R.id.tv_mobile, R.id.tv_name})
    void onClick(View view) {
        // These four values are read on every tap. The web-page cases use all of them; the
        // contact-info cases use only uid.
        String appid = ConfigUtil.configID();
        String version = ConfigUtil.versionName();
        long uid = GetTokenUtil.getUserId(context);
        String token = GetTokenUtil.getAccessToken(context);
        // A bound ID with no case here, such as rl_invited, does nothing when tapped.
        switch (view.getId()) {
            case R.id.ll_contacts:
                Bundle bundle1 = new Bundle();
                // All three ContactsActivity entries differ only in the "source" value: 0 for
                // ll_contacts, 1 for ll_friend_count and 2 for ll_group_count.
                bundle1.putInt("source", 0);
                StartActivityUtil.start(activity, ContactsActivity.class, bundle1);
                break;
            case R.id.rl_wealth_total:
            // Both wealth views open the same page.
            case R.id.ll_wealth_yestaday:
                // Web pages are built as prefix plus page path plus userid, token, appverno and
                // appname. ActionActivity receives the result as "url" with "title" and "tag"
                // extras. The task, schedule and invite cases below repeat this pattern with their
                // own path, title and tag.
                String wealthUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/index.html?userid=" + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent = new Intent();
                intent.putExtra("url", wealthUrl);
                intent.putExtra("title", "财富中心");
                intent.putExtra("tag", "in/androidM/user/fortuneCenter");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent);
                break;
            case R.id.iv_user_source:
                // Both iv_user_source and ib_edit_profile open ContactInfoActivity with the user's
                // own uid under "userId".
                Intent contactInfoIntent = new Intent(activity, ContactInfoActivity.class);
                contactInfoIntent.putExtra("userId", uid);
                StartActivityUtil.start(activity, contactInfoIntent);
                break;
            case R.id.rl_contacts:
                // Tapping the contacts row starts the share flow rather than opening a contact
                // list.
                share();
                break;
            case R.id.ll_friend_count:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("source", 1);
                StartActivityUtil.start(activity, ContactsActivity.class, bundle2);
                break;
            case R.id.ll_group_count:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("source", 2);
                StartActivityUtil.start(activity, ContactsActivity.class, bundle3);
                break;
            case R.id.iv_add_enterprise:
                StartActivityUtil.start(activity, CreateEnterpriseActivity.class);
                break;
            case R.id.rl_miles:
                // While IsFirstOpenUtil reports the track dialog should be shown, a cancelable
                // ShowTrackDialog opens; otherwise TrackAppExistUtils starts tracking directly.
                if (IsFirstOpenUtil.isShowTrack(activity)) {
                    ShowTrackDialog dialog = new ShowTrackDialog(activity);
                    dialog.setCancelable(true);
                    dialog.show();
                } else {
                    new TrackAppExistUtils(activity).startTrack();
                }
                break;
            case R.id.ll_created_task:
                String createTaskUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/create_task.html?userid=" + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent2 = new Intent();
                intent2.putExtra("url", createTaskUrl);
                intent2.putExtra("title", "创建任务");
                intent2.putExtra("tag", "in/androidM/user/createdTaskNum");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent2);
                break;
            case R.id.ll_scheduled_car:
                String scheduledCarUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/arrived_schedule.html?userid="
                        + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent3 = new Intent();
                intent3.putExtra("url", scheduledCarUrl);
                intent3.putExtra("title", "调度车辆");
                intent3.putExtra("tag", "in/androidM/user/scheduledNum");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent3);
                break;
            case R.id.ll_invited_private_user:
                String invitedPrivateUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/invite_person.html?userid=" + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent4 = new Intent();
                intent4.putExtra("url", invitedPrivateUrl);
                intent4.putExtra("title", "个人用户");
                intent4.putExtra("tag", "in/androidM/user/invitedUserNum");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent4);
                break;
            case R.id.ll_invited_normal_enterprise_user:
                String BzUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/invite_enterprise.html?userid=" + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent5 = new Intent();
                intent5.putExtra("url", BzUrl);
                intent5.putExtra("title", "标准版企业");
                intent5.putExtra("tag", "in/androidM/user/invitedStandardEpNum");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent5);
                break;
            case R.id.ll_invited_flagship_enterprise_user:
                String pUrl = ConfigUtil.wwwPrefix(activity) + "/static/caifu/invite_enterprise_super.html?userid=" + uid + "&token=" + token + "&appverno=" + version + "&appname=" + appid;
                Intent intent6 = new Intent();
                intent6.putExtra("url", pUrl);
                intent6.putExtra("title", "旗舰版企业");
                intent6.putExtra("tag", "in/androidM/user/invitedAdvancedEpNum");
                StartActivityUtil.start(getActivity(), ActionActivity.class, intent6);
                break;
            case R.id.iv_show_qrcode:
                StartActivityUtil.start(activity, QrcodeActivity.class);
                break;
            case R.id.ib_edit_profile:
                Intent contactInfoIntent2 = new Intent(activity, ContactInfoActivity.class);
                contactInfoIntent2.putExtra("userId", uid);
                StartActivityUtil.start(activity, contactInfoIntent2);
                break;
            case R.id.ib_profile_set:
                StartActivityUtil.start(activity, SettingActivity.class);
                break;
            case R.id.tv_mobile:
            case R.id.tv_name:
                // Name and mobile both open MyProfileActivity using the start-from-bottom variant.
                StartActivityUtil.startFromBottom(activity, MyProfileActivity.class);
                break;
        }
    }

    /**
     * share
     */
    private void share() {
        // The profile is read from storage here, and the uid comes from the stored access token.
        final Profile profile = UserProfileUtil.readUserProfile(context);
        long uid0;
        final long uid = AccessTokenUtil.readAccessToken(context).getUid();
        // A missing profile ends the flow with a toast and no share.
        if (profile == null) {
            ToastUtil.showShortToast(context,
                    "分享失败，请稍候重试！");
        } else if (profile.getPhoto() != null && profile.getPhoto().getUrls().getThumb().length() != 0) {
            // The avatar branch needs a photo with a non-empty thumbnail URL. The bitmap loads
            // asynchronously and sharing happens only in onResourceReady, so if loading fails,
            // nothing is shared.
            Glide.with(activity).load(profile.getPhoto().getUrls().getThumb())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // With no stored invite config, the link is prefix + "invite/" + uid,
                            // using title and description from resources. Otherwise the stored
                            // URL, title and speech are run through ReplaceUtil. In both cases the
                            // thumbnail URL is passed along with the bitmap.
                            ConfigApp.User.Invite invite = PrefJsonUtil.getInvite(context);
                            if (invite == null) {
                                ShareSocialUtil.share(activity, context,
                                        ConfigUtil.wwwPrefix(context) + "invite/" + uid,
                                        getResources().getString(R.string.share_invite_title),
                                        getResources().getString(R.string.share_invite_desc),
                                        resource, profile.getPhoto().getUrls().getThumb(), "");
                            } else {
                                ShareSocialUtil.share(activity, context,
                                        ReplaceUtil.replaceUrl(context, invite.getUrl()),
                                        ReplaceUtil.replaceInvite(context, invite.getTitle()),
                                        ReplaceUtil.replaceInvite(context, invite.getSpeech()),
                                        resource, profile.getPhoto().getUrls().getThumb(), "");
                            }
                        }
                    });
        } else {
            // Without a usable avatar, the bundled about_logo image is shared together with a
            // QR-code URL.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                    R.drawable.about_logo);
            // uid0 falls back to 0 when no access token is stored.
            if (AccessTokenUtil.readAccessToken(context) == null) {
                uid0 = 0;
            } else {
                uid0 = AccessTokenUtil.readAccessToken(context).getUid();
            }
            // For uid0 = 42, this builds prefix +
            // "qrcode/reginvite/42/4?noavatar=1&source=010637".
            String qrCodeUrl = ConfigUtil.wwwPrefix(context) +
                    "qrcode/" + "reginvite"
                    + "/" + uid0 + "/4?noavatar=1&source=010637";
            // The same invite-config choice as the avatar branch, but using uid0 and the QR-code
            // URL.
            ConfigApp.User.Invite invite0 = PrefJsonUtil.getInvite(context);
            if (invite0 == null) {
                ShareSocialUtil.share(activity, context,
                        ConfigUtil.wwwPrefix(context) + "invite/" + uid0,
                        getResources().getString(R.string.share_invite_title),
                        getResources().getString(R.string.share_invite_desc),
                        bmp, qrCodeUrl, "");
            } else {
                ShareSocialUtil.share(activity, context,
                        ReplaceUtil.replaceUrl(context, invite0.getUrl()),
                        ReplaceUtil.replaceInvite(context, invite0.getTitle()),
                        ReplaceUtil.replaceInvite(context, invite0.getSpeech()),
                        bmp, qrCodeUrl, "");
            }
        }
    }

    /**
     * 从微博分享回来后的回调
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        // OK, cancel and failure each show their own toast; any other error code is ignored.
        switch (baseResponse.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                // 分享成功
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_success));
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                // 分享取消
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_cancel));
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                // 分享失败
                ToastUtil.showShortToast(context, getString(R.string.share_toast_share_fail));
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @Bind field through the generated binder. Request callbacks that
        // arrive later see the null view and return without touching the UI.
        ButterKnife.unbind(this);
    }
}
