package com.ixtevel.kon.manager.jobs;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.ui.activity.AboutActivity;
import com.ixtevel.kon.manager.ui.activity.ContactContactActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInfoActivity;
import com.ixtevel.kon.manager.ui.activity.ContactInviteActivity;
import com.ixtevel.kon.manager.ui.activity.ContactsActivity;
import com.ixtevel.kon.manager.ui.activity.EditRemarkNameActivity;
import com.ixtevel.kon.manager.ui.activity.HelpActivity;
import com.ixtevel.kon.manager.ui.activity.MainActivity;
import com.ixtevel.kon.manager.ui.activity.MobileContactsActivity;
import com.ixtevel.kon.manager.ui.activity.ModifyPwdActivity;
import com.ixtevel.kon.manager.ui.activity.MyProfileActivity;
import com.ixtevel.kon.manager.ui.activity.NotifyChannelActivity;
import com.ixtevel.kon.manager.ui.activity.NotifyDisturbActivity;
import com.ixtevel.kon.manager.ui.activity.NotifyTypeActivity;
import com.ixtevel.kon.manager.ui.activity.QrcodeActivity;
import com.ixtevel.kon.manager.ui.activity.SelectContactsActivity;
import com.ixtevel.kon.manager.ui.activity.SettingActivity;
import com.ixtevel.kon.manager.ui.fragment.HomePersonalPagerFragment;
import com.ixtevel.kon.manager.utils.ConfigUtil;
import com.ixtevel.kon.manager.utils.LoginUtil;
import com.ixtevel.kon.manager.utils.sp.AccessTokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的标签：联系人、添加联系人与邀请、手机通讯录、分组、联系人名片与备注、个人信息、我的二维码，
 * 设置（通知渠道、通知类型、免打扰、修改密码、关于）
 */
public class PersonalJobsTest extends JobsBase {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /** 打开我的标签，点入口 id */
    private MainActivity personal(int id) {
        MainActivity main = main(3, HomePersonalPagerFragment.class);
        click(page(main, HomePersonalPagerFragment.class), id);
        return main;
    }

    /** 登录后的数据同步（含联系人入库），等到本地有 n 个联系人 */
    private void syncContacts(int n) {
        LoginUtil.asyncData(RuntimeEnvironment.getApplication());
        waitFor("联系人同步", () -> DBManager.getContact(1L).size() >= n);
    }

    private static String ask(String path, String... kv) {
        try {
            return api(path, kv);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void contactCardAndRemark() throws Exception {
        friend("13900000006", "孙七");
        syncContacts(1);
        ContactsActivity contacts = next(personal(R.id.ll_friend_count), ContactsActivity.class);
        waitFor("好友列表", () -> shows(contacts, "孙七"));
        tap(contacts, "孙七");
        ContactInfoActivity card = next(contacts, ContactInfoActivity.class);
        assertTrue(shows(card, "姓名：孙七"));
        click(card, R.id.iv_icon_1);
        EditRemarkNameActivity remark = next(card, EditRemarkNameActivity.class);
        type(remark, R.id.et_name, "老孙");
        click(remark, R.id.tv_menu);
        waitFor("备注存到服务端", () -> ask("/contact/increment-list", "updated", "0").contains("\"remark_name\":\"老孙\""));
    }

    /** 服务端不收这个备注名：不提示成功，本地的联系人不改，留在本页 */
    @Test
    public void remarkRejected() throws Exception {
        friend("13900000006", "孙七");
        syncContacts(1);
        long id = DBManager.getContact(1L).get(0).getContact_id();
        answerError("/contact/remark-name", 40003, "备注名不可用");
        EditRemarkNameActivity remark = open(EditRemarkNameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditRemarkNameActivity.class).putExtra(EditRemarkNameActivity.USER_ID, id));
        type(remark, R.id.et_name, "老孙");
        click(remark, R.id.tv_menu);
        waitFor("服务端的说明", () -> "备注名不可用".equals(lastToast()));
        assertFalse(remark.isFinishing());
        assertEquals("孙七", DBManager.getContact(id, 1L).getName());
    }

    @Test
    public void addContactAndInvite() throws Exception {
        String other = otherUser("13900000007", "吴九");
        ContactsActivity contacts = next(personal(R.id.ll_contacts), ContactsActivity.class);
        shadowOf(contacts).clickMenuItem(R.id.add_contact);
        ContactContactActivity add = next(contacts, ContactContactActivity.class);
        type(add, R.id.et_mobile, "13900000007");
        click(add, R.id.btn_invite);
        ContactInviteActivity invite = next(add, ContactInviteActivity.class);
        click(invite, R.id.tv_menu);
        waitFor("邀请已发", () -> "联系人添加成功。对方将收到一条邀请信息。".equals(lastToast()));
        assertTrue(api("/contact/increment-list", "updated", "0").contains("13900000007"));
        // 对方收到好友请求
        assertTrue(apiAs(other, "/conversation/detail", "sender_id", "1").contains("张三邀请您加入物流控"));
    }

    /** 手机通讯录（替代系统的联系人库） */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"周八", "139 0000 0008", 1L, 0L});
            c.addRow(new Object[]{"座机", "010-12345678", 2L, 0L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneBook() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = next(personal(R.id.ll_contacts), ContactsActivity.class);
        shadowOf(contacts).clickMenuItem(R.id.add_contact);
        ContactContactActivity add = next(contacts, ContactContactActivity.class);
        click(add, R.id.tv_mobile);
        MobileContactsActivity book = next(add, MobileContactsActivity.class);
        waitFor("通讯录", () -> shows(book, "周八"));
        assertTrue(!shows(book, "座机"));
        tap(book, "周八");
        click(book, R.id.share_track_layout);
        clickInDialog("确定");
        waitFor("导入成功", () -> lastToast() != null && lastToast().startsWith("成功导入了1个联系人信息"));
        assertTrue(api("/contact/increment-list", "updated", "0").contains("13900000008"));
    }

    @Test
    public void createGroup() throws Exception {
        friend("13900000006", "孙七");
        syncContacts(1);
        ContactsActivity contacts = next(personal(R.id.ll_group_count), ContactsActivity.class);
        shadowOf(contacts).clickMenuItem(R.id.add_contact);
        SelectContactsActivity select = next(contacts, SelectContactsActivity.class);
        waitFor("联系人", () -> shows(select, "孙七"));
        tap(select, "孙七");
        click(select, R.id.submit_ok);
        typeInDialog(R.id.et_content, "司机组");
        clickInDialog("确定");
        waitFor("分组建好", () -> ask("/contact/group-tag").contains("\"name\":\"司机组\",\"members_count\":1"));
    }

    @Test
    public void myProfile() throws Exception {
        MyProfileActivity profile = next(personal(R.id.tv_name), MyProfileActivity.class);
        type(profile, R.id.et_nickname, "老张");
        click(profile, R.id.tv_menu);
        waitFor("昵称存到服务端", () -> ask("/user/profile").contains("\"nickname\":\"老张\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myQrCode() throws Exception {
        QrcodeActivity qr = next(personal(R.id.iv_show_qrcode), QrcodeActivity.class);
        // 二维码图片由替代服务端供给
        ImageView image = (ImageView) qr.findViewById(R.id.qrcode_image);
        waitFor("二维码图片", () -> image.getDrawable() != null);
        assertTrue(shows(qr, "管理员"));
        // 扫出的是本页分享出去的邀请链接
        assertEquals(ConfigUtil.wwwPrefix(qr) + "invite/1", qrText(image));
    }

    private SettingActivity settings() {
        return next(personal(R.id.ib_profile_set), SettingActivity.class);
    }

    @Test
    public void notifyChannel() {
        SettingActivity setting = settings();
        click(setting, R.id.channel_layout);
        NotifyChannelActivity channel = next(setting, NotifyChannelActivity.class);
        CompoundButton app = (CompoundButton) channel.findViewById(R.id.app_checkbox);
        click(channel, R.id.app_checkbox);
        waitFor("渠道存到服务端", () -> ask("/user/grouped-notify-settings").contains("\"16\":" + app.isChecked()));
    }

    @Test
    public void notifyType() {
        SettingActivity setting = settings();
        click(setting, R.id.type_layout);
        NotifyTypeActivity type = next(setting, NotifyTypeActivity.class);
        CompoundButton task = (CompoundButton) type.findViewById(R.id.task_check);
        click(type, R.id.task_check);
        waitFor("类型存到服务端", () -> ask("/user/grouped-notify-settings").contains("\"task\":{\"state\":" + task.isChecked() + "}"));
    }

    @Test
    public void doNotDisturb() {
        SettingActivity setting = settings();
        click(setting, R.id.disturb_layout);
        NotifyDisturbActivity disturb = next(setting, NotifyDisturbActivity.class);
        // 没存过时段时是全天勿扰：开始、结束两行（时间为空）不显示
        assertFalse(disturb.findViewById(R.id.start_layout).isShown() || disturb.findViewById(R.id.end_layout).isShown());
        click(disturb, R.id.disturb_checkbox);
        clickInDialog("确定");
        // 关掉全天勿扰：默认 22:00 至次日 07:00，两行出现，点开始时间弹出时间选择
        assertTrue(shows(disturb, "开始时间") && shows(disturb, "22:00") && shows(disturb, "次日"));
        click(disturb, R.id.start_layout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        waitFor("免打扰存到服务端", () -> ask("/user/grouped-notify-settings").contains("\"muted_begin\":" + 22 * 60));
    }

    @Test
    public void changePassword() throws Exception {
        SettingActivity setting = settings();
        click(setting, R.id.tv_update_password);
        ModifyPwdActivity modify = next(setting, ModifyPwdActivity.class);
        type(modify, R.id.et_old, "000000");
        type(modify, R.id.et_new, "abc12345");
        click(modify, R.id.tv_menu);
        waitFor("原密码错误", () -> "原密码错误".equals(lastToast()));
        // 仍在本页，仍已登录
        assertNull(shadowOf(modify).getNextStartedActivity());
        assertNotNull(AccessTokenUtil.readAccessToken(modify));
        type(modify, R.id.et_old, PASSWORD);
        click(modify, R.id.tv_menu);
        waitFor("新密码可以登录", () -> ask("/auth/signin", "username", MOBILE, "password", "abc12345").contains("access_token"));
    }

    @Test
    public void about() {
        SettingActivity setting = settings();
        click(setting, R.id.tv_about_us);
        AboutActivity about = next(setting, AboutActivity.class);
        assertTrue(shows(about, "版本 1.0"));
        click(about, R.id.tv_help);
        HelpActivity help = next(about, HelpActivity.class);
        assertTrue(shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith(".html"));
    }

    @Test
    public void deleteTheOnlyContact() throws Exception {
        friend("13900000006", "孙七");
        syncContacts(1);
        ContactsActivity contacts = next(personal(R.id.ll_contacts), ContactsActivity.class);
        waitFor("联系人列表", () -> shows(contacts, "孙七"));
        tap(contacts, "孙七");
        ContactInfoActivity card = next(contacts, ContactInfoActivity.class);
        click(card, R.id.iv_icon_2);
        clickInDialog("确定");
        waitFor("删除联系人", () -> "删除联系人成功。".equals(lastToast()));
        waitFor("列表里不再有孙七", () -> !shows(contacts, "孙七"));
    }
}
