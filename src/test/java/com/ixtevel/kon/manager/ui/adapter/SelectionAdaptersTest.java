package com.ixtevel.kon.manager.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.EnterpriseContact;
import com.ixtevel.kon.manager.entity.GroupContact;
import com.ixtevel.kon.manager.entity.HomeTaskGroup;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.MyTask;
import com.ixtevel.kon.manager.entity.PictureInfo;
import com.ixtevel.kon.manager.entity.Profile;
import com.ixtevel.kon.manager.entity.TaskShareInfo;
import com.ixtevel.kon.manager.ui.activity.base.BaseCheckedAbleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分组与选择：任务按组选中、全选只算任务行、退出选择模式清空；通讯录按首字母分组；已选企业条点击即取消；
 * 复用的行：无地址的定位点显示上面最近一行的地址，无拍摄时间的照片不留上一张的时间，
 * 群成员头像、照片缩略图、分享企业标志没加载完就复用为“添加”格、无图片地址的照片时，仍显示该格自己的图标
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionAdaptersTest {

    private final BaseCheckedAbleActivity activity = Robolectric.buildActivity(BaseCheckedAbleActivity.class).setup().get();

    private static MyTask.MyTaskDetail task(int itemType) {
        MyTask.MyTaskDetail task = new MyTask.MyTaskDetail();
        task.setItemType(itemType);
        return task;
    }

    @Test
    public void homeTaskGroupSelection() {
        MyTask.MyTaskDetail headerA = task(1), a1 = task(0), a2 = task(0), headerB = task(1), b1 = task(0);
        List<HomeTaskGroup> groups = Arrays.asList(new HomeTaskGroup().setGroupList(Arrays.asList(headerA, a1, a2)),
                new HomeTaskGroup().setGroupList(Arrays.asList(headerB, b1)));
        HomeTaskAdapter adapter = new HomeTaskAdapter(activity, new ArrayList<>(Arrays.asList(headerA, a1, a2, headerB, b1)), 0);
        adapter.setCheckMode(activity);
        adapter.setGroupList(groups);
        activity.setCheckMode(true);

        adapter.selectGroup(headerA);
        assertEquals("2/3", activity.getTitle().toString());
        assertTrue(a1.isChecked() && a2.isChecked() && !b1.isChecked() && !headerA.isChecked());
        // 组内有未选中的任务时整组选中，全选中时整组取消
        a2.setChecked(false);
        adapter.getCheckedSet().remove(a2);
        adapter.selectGroup(headerA);
        assertEquals(2, adapter.getCheckedSet().size());
        adapter.selectGroup(headerA);
        assertEquals("0/3", activity.getTitle().toString());

        adapter.selectAll();
        assertEquals("3/3", activity.getTitle().toString());
        assertFalse(headerB.isChecked());
        activity.setCheckMode(false);
        assertTrue(adapter.getCheckedSet().isEmpty());
        assertFalse(a1.isChecked() || b1.isChecked());
    }

    private static Contact contact(String letter) {
        Contact contact = new Contact();
        contact.setLetter(letter);
        return contact;
    }

    @Test
    public void contactsGroupedByLetter() {
        List<Contact> list = Arrays.asList(contact("header"), contact("A"), contact("A"), contact("B"), contact("footer"));
        ContactsAdapter adapter = new ContactsAdapter(list, activity);
        long[] headerIds = new long[list.size()];
        int[] viewTypes = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            headerIds[i] = adapter.getHeaderId(i);
            viewTypes[i] = adapter.getItemViewType(i);
        }
        assertEquals("[-1, 65, 65, 66, -1]", Arrays.toString(headerIds));
        assertEquals("[0, 1, 1, 1, 2]", Arrays.toString(viewTypes));
        assertEquals(3, adapter.getContactCount());
    }

    @Test
    public void selectedEnterpriseClickDeselects() {
        EnterpriseContact first = new EnterpriseContact(), second = new EnterpriseContact();
        first.setCheck(true);
        second.setCheck(true);
        List<EnterpriseContact> selected = new ArrayList<>(Arrays.asList(first, second));
        SelectedEnterprisesAdapter adapter = new SelectedEnterprisesAdapter(activity, selected);
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((holder, position) -> clicked[0] = position);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();

        assertEquals(Arrays.asList(first), selected);
        assertFalse(second.isCheck());
        assertEquals(1, clicked[0]);
    }

    @Test
    public void locationWithoutAddressShowsEarlierRow() {
        List<LocationTrack> points = Arrays.asList(new LocationTrack(1L, 0L, 39.9, 116.4, "朝阳路1号", 1),
                new LocationTrack(1L, 0L, 39.9, 116.4, "", 1), new LocationTrack(1L, 0L, 39.9, 116.4, "和平路2号", 1),
                new LocationTrack(1L, 0L, 39.9, 116.4, null, 1));
        LocationAdapter adapter = new LocationAdapter(activity, points);
        LocationAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        TextView address = (TextView) holder.itemView.findViewById(R.id.tv_address);
        // 先显示下面的行，再滚回上面：没有地址的行显示它上面最近一行的地址
        adapter.bindViewHolder(holder, 3);
        assertEquals("和平路2号", address.getText().toString());
        adapter.bindViewHolder(holder, 1);
        assertEquals("朝阳路1号", address.getText().toString());
    }

    @Test
    public void pictureWithoutTimeClearsReusedCell() {
        Gson gson = new Gson();
        List<PictureInfo> pictures = Arrays.asList(
                gson.fromJson("{\"type\":1,\"city\":\"北京\",\"took_at\":\"2026-12-01 08:00:00\"}", PictureInfo.class),
                gson.fromJson("{\"type\":1,\"city\":\"天津\"}", PictureInfo.class));
        TaskPictureAdapter adapter = new TaskPictureAdapter(activity, pictures);
        View cell = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("2026-12-01 08:00", ((TextView) cell.findViewById(R.id.current_time)).getText().toString());
        adapter.getView(1, cell, new FrameLayout(activity));
        assertEquals("", ((TextView) cell.findViewById(R.id.current_time)).getText().toString());
    }

    /** 等 Glide 的后台加载结束、结果交回主线程 */
    private static void letLoadsEnd() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** 一张能加载的小图 */
    private File png() throws Exception {
        File file = new File(activity.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void groupTileKeepsItsIconWhileMemberAvatarLoads() throws Exception {
        GroupContact member = new Gson().fromJson("{\"user_id\":2,\"mobile\":\"13900000011\",\"photo\":\"http://127.0.0.1:1/a.png\"}", GroupContact.class);
        GroupContactAdapter adapter = new GroupContactAdapter(activity, activity, new ArrayList<>(Arrays.asList(member)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.user_icon);
        adapter.bindViewHolder(holder, 0);
        // 头像还在加载时这一格被复用为“添加”格；等加载（连不上）结束
        adapter.bindViewHolder(holder, 1);
        letLoadsEnd();
        assertEquals(R.drawable.group_user_add, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pictureWithoutUrlKeepsDefaultWhileThumbnailLoads() throws Exception {
        File thumb = png();
        Gson gson = new Gson();
        List<PictureInfo> pictures = Arrays.asList(
                gson.fromJson("{\"type\":1,\"city\":\"北京\",\"picture_url\":{\"thumb\":\"" + thumb + "\"}}", PictureInfo.class),
                gson.fromJson("{\"type\":1,\"city\":\"天津\"}", PictureInfo.class));
        TaskPictureAdapter adapter = new TaskPictureAdapter(activity, pictures);
        View cell = adapter.getView(0, null, new FrameLayout(activity));
        // 缩略图还在加载时这一格被复用给没有图片地址的照片；等加载结束
        adapter.getView(1, cell, new FrameLayout(activity));
        letLoadsEnd();
        ImageView image = (ImageView) cell.findViewById(R.id.big_image);
        assertEquals(R.drawable.pic_default_bg, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareTileKeepsItsIconWhileLogoLoads() throws Exception {
        Gson gson = new Gson();
        List<TaskShareInfo.Member> members = Arrays.asList(
                gson.fromJson("{\"receiver_type\":1,\"receiver_name\":\"甲厂\",\"receiver_photo\":\"" + png() + "\"}", TaskShareInfo.Member.class),
                gson.fromJson("{\"itemType\":1}", TaskShareInfo.Member.class));
        EditTaskShareMemberAdapter adapter = new EditTaskShareMemberAdapter(activity, members, new Profile(), 1);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        // 企业标志还在加载时这一格被复用为“添加”格
        adapter.bindViewHolder(holder, 1);
        letLoadsEnd();
        ImageView logo = (ImageView) holder.itemView.findViewById(R.id.iv_enterprise);
        assertEquals(R.drawable.shape_blank, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }
}
