/*
 * Loads the members of one share by id, shows them in a grid with the owner first, and lets the
 * user remove members or add new ones. onCreate reads the share id and access token into the
 * shared params map, then getAllUser fetches the share detail. Its response reorders the members,
 * builds the adapter and installs the grid's click handler. That handler opens a member's contact
 * card, opens the add dialog, switches delete mode or posts a removal. The add dialog launches one
 * of four picker screens, and a successful result from the relevant requests reloads the list;
 * back presses and taps on the root layout leave delete mode before the screen can close.
 */
package com.ixtevel.kon.manager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.adapter.ShareUserAdapter;
import com.ixtevel.kon.manager.entity.Constants;
import com.ixtevel.kon.manager.entity.MyTrackShareDetail;
import com.ixtevel.kon.manager.entity.MyTrackShareDetail.ShareUser;
import com.ixtevel.kon.manager.utils.ActivityTransitionUtil;
import com.ixtevel.kon.manager.utils.ApiUrl;
import com.ixtevel.kon.manager.utils.LoadingUtil;
import com.ixtevel.kon.manager.utils.Log;
import com.ixtevel.kon.manager.utils.StartActivityUtil;
import com.ixtevel.kon.manager.utils.ToastUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;
import com.ixtevel.kon.manager.volley.VolleyHttpClient;
import com.ixtevel.kon.manager.widget.LoadingView;
import com.ixtevel.kon.manager.widget.dialog.BottomSingleChoiceDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditShareActivity extends BaseActionBarActivity {

    /**
     * Serves both as the log tag and as the screen name passed to startGoogleAnalyze in onStart.
     */
    private static final String TAG = "/56kon/android-full/track_share_edit";

    /**
     * activity is this screen, used where a window is needed (dialogs, transitions, launching
     * screens); context is the application context, used for Volley calls, toasts and the adapter.
     */
    private Activity activity;
    private Context context;

    /**
     * Share to load; 0 when the launching intent carries no shareId extra.
     */
    private long shareId;

    /**
     * Shared by the contact, group and phone-contacts pickers; onActivityResult treats it like
     * 1100 and reloads on success.
     */
    private static final int REQUEST_CODE_FOR_SELECT_CONTACT = 21;

    /**
     * Request parameters reused by every call: access_token stays for the life of the screen,
     * while id (load) and sid (remove) are swapped in and out, so a removal drops id and the next
     * load puts it back.
     */
    private Map<String, String> params;

    /**
     * Replaced by each load response; addShare reads its id, and addShare is only reachable from
     * the grid listener installed after a load succeeds.
     */
    private MyTrackShareDetail myTrackShareDetail;

    private Toolbar toolbar;
    private LinearLayout rootLayout;
    private GridView gridView;
    private ShareUserAdapter shareUserAdapter;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_collaborator);
        // initParams must run before getAllUser, which expects params to hold the token, and
        // initView before the listeners below touch toolbar and rootLayout.
        initParams();
        initView();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Tapping the space around the grid leaves delete mode; it does nothing when delete mode
        // is off.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Log.d(TAG, "DELETE STATE");
                if (shareUserAdapter != null && shareUserAdapter.getDeleteState()) {
                    shareUserAdapter.setDeleteState();
                }
            }
        });

        // The first load shows progress in the inline loadingView; reloads after picker results
        // pass null instead.
        getAllUser(loadingView);

    }

    private void initParams() {
        shareId = getIntent().getLongExtra("shareId", 0L);

        params = new HashMap<>();
        // Prefers the in-memory token and falls back to the one stored in preferences.
        params.put("access_token", Constants.ACCESS_TOKEN != null ? Constants.ACCESS_TOKEN : AccessTokenUtil.readAccessToken(getApplicationContext()).getAccess_token());

    }

    private void initView() {
        activity = this;
        context = this.getApplicationContext();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("编辑共享");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        gridView = (GridView) findViewById(R.id.all_user);
        loadingView = (LoadingView) findViewById(R.id.loading_view);

    }

    private void getAllUser(LoadingView loadingView) {

        // A removal replaces id with sid in the shared map, so id is restored here before the
        // detail request; on the first call it is simply added.
        if (!params.containsKey("id")) {
            params.put("id", shareId + "");
        }
        VolleyHttpClient.getInstance(context).get(ApiUrl.BUSINESS_SHARE_INFO,
                params, null, loadingView,
                new Response.Listener<String>() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onResponse(String s) {
                        Log.d(TAG, s);
                        // The root layout is made visible only once data has arrived.
                        rootLayout.setVisibility(LinearLayout.VISIBLE);
                        Gson gson = new Gson();
                        myTrackShareDetail = gson.fromJson(s,
                                MyTrackShareDetail.class);
                        // The title counts every returned member, the owner included when present.
                        toolbar.setTitle("编辑共享("
                                + myTrackShareDetail.getMembers().size() + ")");

                        // Owner first, then the others, so position 0 holds the owner when the
                        // owner is among the members; delete mode ignores position 0 for that
                        // reason.
                        final List<ShareUser> list = getAllUser(myTrackShareDetail.getUser_id(), myTrackShareDetail.getMembers());

                        shareUserAdapter = new ShareUserAdapter(context,
                                activity, list);

                        gridView.setAdapter(shareUserAdapter);

                        // Positions after the member entries are read as action cells. With count
                        // N above 2, positions below N-2 open a member's contact card, N-2 opens
                        // the add dialog and N-1 enters delete mode; for example N=5 gives cards
                        // at 0-2, add at 3 and delete mode at 4. Count 1 always opens the add
                        // dialog, and count 2 opens the card at 0 and the add dialog at 1.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                            @Override
                                                            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                                                                // In delete mode a tap on any position except 0
                                                                // posts a removal of that member; taps on 0 are
                                                                // ignored.
                                                                if (shareUserAdapter.getDeleteState()) {
                                                                    if (i != 0) {
                                                                        if (params.containsKey("id")) {
                                                                            params.remove("id");
                                                                        }
                                                                        // sid identifies the member record to remove, taken
                                                                        // from the tapped entry.
                                                                        params.put("sid", "" + list.get(i).getSid());
                                                                        // A blocking loading dialog is shown while the
                                                                        // removal is posted; there is no inline loading view
                                                                        // here.
                                                                        VolleyHttpClient.getInstance(context).post(ApiUrl.DELETE_MEMBER_FROM_BUSINESS_SHARE,
                                                                                params, LoadingUtil.loading(activity, "移除中..."), null,
                                                                                new Response.Listener<String>() {
                                                                                    @Override
                                                                                    public void onResponse(String s) {
                                                                                        // On success, removes the entry at the tapped index
                                                                                        // from the local list, recounts the title from the
                                                                                        // list size and refreshes the grid without reloading
                                                                                        // from the server.
                                                                                        list.remove(i);
                                                                                        toolbar.setTitle("编辑共享(" + list.size() + ")");
                                                                                        shareUserAdapter.notifyDataSetChanged();
                                                                                        ToastUtil.showSortToast(context,
                                                                                                "移除共享人成功。");

                                                                                    }
                                                                                }, new Response.ErrorListener() {
                                                                            @Override
                                                                            public void onErrorResponse(VolleyError error) {
                                                                                ToastUtil.showSortToast(context,
                                                                                        "移除共享人失败，请重试！");
                                                                            }
                                                                        });
                                                                    }
                                                                } else {
                                                                    if (shareUserAdapter.getCount() == 1) {
                                                                        addShare();
                                                                    } else if (shareUserAdapter.getCount() == 2) {
                                                                        if (i == 0) {
                                                                            // Shared-element transition carrying the tapped
                                                                            // cell's icon, name and type views into the next
                                                                            // screen under the transition names icon, name and
                                                                            // mobile.
                                                                            ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                                                                    Pair.create(view.findViewById(R.id.user_icon), "icon"),
                                                                                    Pair.create(view.findViewById(R.id.name), "name"),
                                                                                    Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
                                                                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                                                                            // ContactInfoActivity receives the member's user id
                                                                            // and mobile number.
                                                                            intent.putExtra("userId", list.get(i).getRuser_id());
                                                                            intent.putExtra("theMobile", list.get(i).getRuser_mobile());
                                                                            ActivityCompat.startActivity(activity, intent, transitionActivityOptions.toBundle());
                                                                        } else {
                                                                            addShare();
                                                                        }
                                                                    } else if (i < shareUserAdapter.getCount() - 2) {
                                                                        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                                                                                Pair.create(view.findViewById(R.id.user_icon), "icon"),
                                                                                Pair.create(view.findViewById(R.id.name), "name"),
                                                                                Pair.create(view.findViewById(R.id.tv_enterprise_type), "mobile"));
                                                                        Intent intent = new Intent(activity, ContactInfoActivity.class);
                                                                        intent.putExtra("userId", list.get(i).getRuser_id());
                                                                        intent.putExtra("theMobile", list.get(i).getRuser_mobile());
                                                                        ActivityCompat.startActivity(activity, intent, transitionActivityOptions.toBundle());
                                                                    } else if (i == shareUserAdapter.getCount() - 2) {
                                                                        addShare();
                                                                    } else {
                                                                        // The last position calls setDeleteState while
                                                                        // delete mode is off, switching the grid into delete
                                                                        // mode.
                                                                        shareUserAdapter.setDeleteState();
                                                                    }

                                                                }
                                                            }
                                                        }
                        );

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        );

    }

    /**
     * Builds the display order: the first member whose ruser_id equals userId, then every other
     * member in original order. Example: ids 5, 7, 9 with userId 7 give 7, 5, 9. If none match the
     * order is unchanged, if several match only the first is kept, and an empty input gives an
     * empty list.
     */
    private List<ShareUser> getAllUser(final long userId, final List<ShareUser> shareUsers) {
        List<ShareUser> list = new ArrayList<>();
        for (int i = 0; i < shareUsers.size(); i++) {
            if (userId == shareUsers.get(i).getRuser_id()) {
                list.add(shareUsers.get(i));
                break;
            }
        }

        for (int i = 0; i < shareUsers.size(); i++) {
            if (userId != shareUsers.get(i).getRuser_id()) {
                list.add(shareUsers.get(i));
            }
        }
        return list;
    }


    /**
     * Offers four ways to add members, and each choice dismisses the dialog first. The contacts
     * and direct-input choices hand the next screen the add URL, a params map holding only the
     * share id, and loading and success texts. The group and phone-contacts choices pass the share
     * id with source 1. Each choice passes a request code that onActivityResult reloads on.
     */
    private void addShare() {
        new BottomSingleChoiceDialog.Builder(activity).setTitle("选择联系人")
                .setPositiveOneButton("联系人", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent();
                        Map<String, String> params = new HashMap<>();
                        params.put("id", myTrackShareDetail.getId() + "");
                        intent.putExtra("url", ApiUrl.ADD_USER_TO_BUSINESS_SHARE);
                        // The cast is needed because Intent.putExtra has no Map overload; HashMap
                        // is Serializable.
                        intent.putExtra("params", (Serializable) params);
                        intent.putExtra("loading", "添加中...");
                        intent.putExtra("success", "添加共享人成功。");
                        StartActivityUtil.start(activity, SelectContactsActivity.class, intent, REQUEST_CODE_FOR_SELECT_CONTACT);
                    }
                }).setPositiveTwoButton("分组", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setClass(activity, SelectGroupActivity.class);
                intent.putExtra("shareId", myTrackShareDetail.getId());
                intent.putExtra("source", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_CONTACT);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        }).setPositiveThrButton("直接输入手机号码", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                Intent intent = new Intent();
                Map<String, String> params = new HashMap<>();
                params.put("id", myTrackShareDetail.getId() + "");
                intent.putExtra("url", ApiUrl.ADD_USER_TO_BUSINESS_SHARE);
                intent.putExtra("params", (Serializable) params);
                intent.putExtra("loading", "添加中...");
                intent.putExtra("success", "添加共享人成功。");
                // Request code 1100 is handled in onActivityResult, so returning from this
                // screen reloads the list.
                StartActivityUtil.start(activity, InputMobileActivity.class, intent, 1100);
            }
        }).setPositiveFourButton("手机通讯录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setClass(activity, MobileContactsActivity.class);
                intent.putExtra("shareId", myTrackShareDetail.getId());
                intent.putExtra("source", 1);
                startActivityForResult(intent, REQUEST_CODE_FOR_SELECT_CONTACT);
                ActivityTransitionUtil.startActivityTransition(activity);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and both known request codes lead to a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FOR_SELECT_CONTACT:
                case 1100:
                    // Passing null means no inline loading view is shown during the reload.
                    getAllUser(null);
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session is opened here and closed in onStop, so it spans the time the
        // screen is visible.
        startGoogleAnalyze(TAG);
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopGoogleAnalyze();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves delete mode; a back press outside delete mode finishes the screen with
        // the exit transition. Before the first load the adapter is null, and back simply
        // finishes.
        if (shareUserAdapter != null) {
            if (shareUserAdapter.getDeleteState()) {
                shareUserAdapter.setDeleteState();
            } else {
                finish();
                ActivityTransitionUtil.finishActivityTransition(this);
            }
        } else {
            finish();
            ActivityTransitionUtil.finishActivityTransition(this);
        }
    }

}
