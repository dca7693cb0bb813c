/*
 * Handles broadcasts from the Getui push SDK, using the integer action extra to choose what to do.
 * A payload message is decoded from JSON into GetuiMessage and handled according to its t field:
 * most types become notifications through GetuiUtil, user_sent is broadcast again for
 * ChatReceiver, and kickout and upgrade open DialogActivity. system_notify is split again on its n
 * field; it can show a notification, cancel one, or store an ad in preferences for
 * NotificationReceiver. A client id message is saved with PrefUtil. The type constants are shared
 * with NotificationReceiver, which switches on the same strings when a notification is tapped.
 */
package com.ixtevel.kon.manager.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.ConfigApp;
import com.ixtevel.kon.manager.entity.GetuiMessage;
import com.ixtevel.kon.manager.ui.activity.DialogActivity;
import com.ixtevel.kon.manager.utils.DiffTimeUtil;
import com.ixtevel.kon.manager.utils.GetuiUtil;
import com.ixtevel.kon.manager.utils.PrefJsonUtil;
import com.ixtevel.kon.manager.utils.PrefUtil;
import com.ixtevel.kon.manager.utils.ReplaceUtil;

import java.util.Objects;

public class GexinSdkMsgReceiver extends BroadcastReceiver {
    /**
     * These strings are matched against the message's t field or its d.n field, and are passed to
     * GetuiUtil as the notification type extra.
     */
    public static final String GETUI_UPGRADE = "upgrade";//更新
    public static final String GETUI_KICKOUT = "kickout";//其他设备登录
    public static final String GETUI_SYSTEM_NOTIFY = "system_notify";//系统通知
    public static final String GETUI_QUICK_TASK = "quick_task";//快速找车
    public static final String GETUI_GOODS_SHARE = "goods_share";//货源推荐
    public static final String GETUI_GPS_WARNING = "gps_warning";//GPS异常
    public static final String GETUI_ADD_CONTACT = "add_contact";//添加联系人
    public static final String GETUI_ADD_ENTERPRISE = "add_enterprise_contact";
    public static final String GETUI_ADD_EMPLOYEE = "add_employee";
    public static final String GETUI_DELAY_PICKUP = "task_delay_pickup";//提货预警
    public static final String GETUI_DELAY_ARRIVAL = "task_delay_arrival";//送达预警
    public static final String GETUI_UNREAD_MSGS = "unread_msgs";//未读消息
    public static final String GETUI_GPS_OK = "gps_ok";//GPS消息，取消通知
    public static final String GETUI_ADS = "ads";//系统通知，广告
    public static final String GETUI_BAD_RATE = "bad_rate";//差评
    /**
     * Also used as the notification type for add_contact messages, so those taps go through the
     * same type as chat messages.
     */
    public static final String GETUI_USER_SENT = "user_sent";//联系人信息

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取 intent 中的 action 参数
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Only the two handled actions do anything; every other value falls to the empty
            // default.
            switch (bundle.getInt("action")) {
                case 10001: {
                    // 获取透传（payload）数据
                    byte[] payload = bundle.getByteArray("payload");
                    if (payload != null) {
                        // The bytes are turned into text with the platform default charset before
                        // being parsed as JSON.
                        String content = new String(payload);
                        Log.d("content", content);
                        Gson gson = new Gson();
                        // Throughout this switch, d.b fills the title slot, d.a the message slot
                        // and d.u the mobile slot, matching the extras put into the chat broadcast
                        // below.
                        GetuiMessage getuiMessage = gson.fromJson(content, GetuiMessage.class);
                        Log.d("getuiMessage", getuiMessage.getT() + "--" + getuiMessage.getS());
                        switch (getuiMessage.getT()) {
                            case GETUI_ADD_CONTACT://添加联系人
                                // The notification is tagged as user_sent, not add_contact.
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_USER_SENT, getuiMessage.getD().getU());
                                break;
                            case GETUI_USER_SENT://联系人信息
                                Intent chatIntent = new Intent();
                                chatIntent.setAction("com.ixtevel.kon.manager.notification.chat");
                                chatIntent.putExtra("title", getuiMessage.getD().getB());
                                chatIntent.putExtra("message", getuiMessage.getD().getA());
                                chatIntent.putExtra("type", GETUI_USER_SENT);
                                chatIntent.putExtra("mobile", getuiMessage.getD().getU());
                                // The ordered broadcast reaches only receivers that hold this
                                // permission. A receiver with higher priority can run before
                                // ChatReceiver and abort it.
                                context.sendOrderedBroadcast(chatIntent, "com.ixtevel.kon.manager.chat");
                                break;
                            case GETUI_ADD_ENTERPRISE:
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_ADD_ENTERPRISE, getuiMessage.getD().getU());
                                break;
                            case GETUI_ADD_EMPLOYEE:
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_ADD_EMPLOYEE, getuiMessage.getD().getU());
                                break;
                            case GETUI_QUICK_TASK://快速找车
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_QUICK_TASK, getuiMessage.getD().getU());
                                break;
                            case GETUI_GOODS_SHARE://货源推荐
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_GOODS_SHARE, getuiMessage.getD().getU());
                                break;
                            case GETUI_GPS_WARNING://GPS异常
                                // Unlike the other types, the last argument is d.s.b rather than
                                // d.u. NotificationReceiver later hands it to DialogActivity as
                                // ui_call.
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_GPS_WARNING, getuiMessage.getD().getS().getB());
                                break;
                            case GETUI_DELAY_PICKUP://提货预警
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_DELAY_PICKUP, getuiMessage.getD().getU());
                                break;
                            case GETUI_DELAY_ARRIVAL://送达预警
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_DELAY_ARRIVAL, getuiMessage.getD().getU());
                                break;
                            case GETUI_SYSTEM_NOTIFY://系统通知
                                // System notifications are split a second time on d.n.
                                switch (getuiMessage.getD().getN()) {
                                    case GETUI_UNREAD_MSGS:
                                        GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_UNREAD_MSGS, getuiMessage.getD().getU());
                                        break;
                                    case GETUI_GPS_OK:
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                        // The id is d.s.b plus 10000000004, and the int cast keeps
                                        // only the low 32 bits. For example, b "1" gives
                                        // 10000000005, which becomes 1410065413. Only a
                                        // notification posted under that same int id is removed. A
                                        // non-numeric b throws NumberFormatException.
                                        long id = Long.parseLong(getuiMessage.getD().getS().getB()) + 10000000000L + 4;
                                        notificationManager.cancel((int) id);
                                        break;
                                    case GETUI_ADS:
                                        // The id and both times arrive as strings and are turned
                                        // into numbers here; a non-numeric value throws
                                        // NumberFormatException.
                                        long adsId = Long.valueOf(getuiMessage.getD().getS().getId());
                                        String title = getuiMessage.getD().getS().getTitle();
                                        String type = getuiMessage.getD().getS().getType();
                                        String target = getuiMessage.getD().getS().getTarget();
                                        long publishedTime = Long.valueOf(getuiMessage.getD().getS().getPublished_time());
                                        long closedTime = Long.valueOf(getuiMessage.getD().getS().getClosed_time());
                                        ConfigApp configApp = new ConfigApp();
                                        // Ads is an inner class of User, which is an inner class
                                        // of ConfigApp, so both outer instances must exist before
                                        // an Ads can be created.
                                        ConfigApp.User user = configApp.new User();
                                        ConfigApp.User.Ads ads = Objects.requireNonNull(user).new Ads();
                                        ads.setId(adsId);
                                        ads.setType(type);
                                        ads.setTitle(title);
                                        // The target is rewritten by ReplaceUtil before it is
                                        // stored. NotificationReceiver later fills in its {SOURCE}
                                        // placeholder.
                                        ads.setTarget(ReplaceUtil.replaceUrl(context, target));
                                        ads.setPublished_time(publishedTime);
                                        ads.setClosed_time(closedTime);
                                        // 同一广告保留已存的开启状态
                                        ConfigApp.User.Ads spAds = PrefJsonUtil.getAds(context);
                                        // A new ad, or an ad when none is stored, starts open (1).
                                        // Pushing the same id again keeps the stored open value,
                                        // so a change the user made to it survives.
                                        if (spAds == null) {
                                            ads.setOpen(1);
                                        } else {
                                            if (spAds.getId() == adsId) {
                                                ads.setOpen(spAds.getOpen());
                                            } else {
                                                ads.setOpen(1);
                                            }
                                        }
                                        // This replaces any previously stored ad. A tap on the
                                        // notification opens whatever ad is stored at that moment.
                                        PrefJsonUtil.setAds(context, ads);
                                        // The mobile argument is empty because a tap on an ads
                                        // notification reads the stored ad instead.
                                        GetuiUtil.showNotification(context, context.getString(R.string.notice_system), title, GETUI_ADS, "");
                                        break;
                                    default:
                                        // An unknown n value falls back to a plain system
                                        // notification that shows the message's s text.
                                        GetuiUtil.showNotification(context, context.getString(R.string.notice_system_notification), getuiMessage.getS());
                                        break;
                                }
                                break;
                            case GETUI_KICKOUT://其他设备登录
                                // FLAG_ACTIVITY_NEW_TASK is set below because the activity is
                                // started from a receiver context, not from an activity.
                                Intent kickoutIntent = new Intent(context, DialogActivity.class);
                                // The source extra picks DialogActivity's mode: 0 here, 1 for
                                // upgrade, and 2 for the GPS dialog opened by
                                // NotificationReceiver.
                                kickoutIntent.putExtra("source", 0);
                                // The message is built from the account (d.u), the login time
                                // parsed from d.t by DiffTimeUtil, and the device (d.d).
                                kickoutIntent.putExtra("msg_2", "您的物流控账号“" + getuiMessage.getD().getU() + "”已于" + DiffTimeUtil.parseDate(getuiMessage.getD().getT()) + "通过其它设备登录，登录的设备是" + getuiMessage.getD().getD() + "，请注意账号安全！");
                                kickoutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(kickoutIntent);
                                break;
                            case GETUI_UPGRADE://更新
                                Intent upgradeIntent = new Intent(context, DialogActivity.class);
                                upgradeIntent.putExtra("title", "物流控升级提示（" + getuiMessage.getD().getV() + "）");
                                upgradeIntent.putExtra("source", 1);
                                // The whole parsed message is passed along, so GetuiMessage must
                                // be Serializable or Parcelable for this putExtra overload.
                                upgradeIntent.putExtra("ui_msg", getuiMessage);
                                upgradeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(upgradeIntent);
                                break;
                            case GETUI_BAD_RATE:
                                GetuiUtil.showNotification(context, getuiMessage.getD().getB(), getuiMessage.getD().getA(), GETUI_BAD_RATE, getuiMessage.getD().getU());
                                break;
                            default:
                                // An unknown t value also falls back to a plain system
                                // notification with the s text.
                                GetuiUtil.showNotification(context, context.getString(R.string.notice_system_notification), getuiMessage.getS());
                                break;
                        }
                    }

                    break;
                }
                case 10002: {
                    // 获取ClientID(CID)，已存储至 Pref
                    String cid = bundle.getString("clientid");
                    PrefUtil.setClientId(context, cid);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
