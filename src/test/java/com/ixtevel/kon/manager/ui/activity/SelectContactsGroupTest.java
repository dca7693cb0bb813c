package com.ixtevel.kon.manager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.db.DBManager;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.jobs.JobsBase;
import com.ixtevel.kon.manager.utils.ContactsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分组选人：通讯录分组页新建分组（source 2，输入组名）、编辑分组页加成员（source 1），
 * 成员存到服务端，两个页面收到结果后显示出来。服务端由 JobsBase 在本进程启动，测试后停掉
 */
public class SelectContactsGroupTest extends JobsBase {

    @Test
    public void createGroupThenAddMember() throws Exception {
        long me = signIn().getUid();
        Context app = RuntimeEnvironment.getApplication();
        for (String[] u : new String[][]{{"13900000011", "李四"}, {"13900000012", "王五"}}) {
            otherUser(u[0], u[1]);
            api("/contact/invite", "mobile", u[0]);
        }
        ContactsUtil.initContact(app, null);
        waitFor("通讯录", () -> DBManager.getContact(me).size() == 2);

        ContactsActivity contacts = open(ContactsActivity.class, new Intent(app, ContactsActivity.class).putExtra("source", 2));
        shadowOf(contacts).clickMenuItem(R.id.add_contact);
        SelectContactsActivity select = next(contacts, SelectContactsActivity.class);
        pick(select, "13900000011");
        type(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.et_content, "常用司机");
        clickInDialog("确定");
        returnResult(contacts, select);
        waitFor("分组页显示新分组", () -> shows(contacts, "常用司机"));

        List<?> groups = new Gson().fromJson(api("/contact/group-tag"), List.class);
        Map<?, ?> group = (Map<?, ?>) groups.get(0);
        assertEquals(1, groups.size());
        assertEquals("常用司机", group.get("name"));
        Intent editing = new Intent(app, EditGroupActivity.class).putExtra("groupId", ((Number) group.get("id")).longValue())
                .putExtra("groupName", "常用司机");
        EditGroupActivity edit = open(EditGroupActivity.class, editing);
        waitFor("一名成员", () -> shows(edit, "编辑分组(1)") && shows(edit, "李四"));
        // 成员格之后是“添加”格和“删除”格
        edit.onItemClick(null, ((RecyclerView) edit.findViewById(R.id.all_user)).getAdapter().getItemCount() - 2);
        SelectContactsActivity add = next(edit, SelectContactsActivity.class);
        pick(add, "13900000012");
        returnResult(edit, add);
        waitFor("编辑分组页显示两名成员", () -> shows(edit, "编辑分组(2)") && shows(edit, "王五"));
        assertEquals(2, new Gson().fromJson(api("/contact/group-members", "id", "" + group.get("id")), List.class).size());
    }

    /** 在选人页选中手机号为 mobile 的联系人并点确定 */
    private static void pick(Activity select, String mobile) {
        ListView list = (ListView) select.findViewById(R.id.contacts_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (mobile.equals(((Contact) list.getAdapter().getItem(i)).getMobile())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        click(select, R.id.submit_ok);
    }

    /** 等选人页提交完关闭，把它的结果交给打开它的页面 */
    private static void returnResult(Activity caller, Activity select) {
        waitFor(select.getClass().getSimpleName() + " 提交", select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(caller).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}
