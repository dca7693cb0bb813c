package com.ixtevel.kon.manager.jobs.business;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixtevel.kon.manager.R;
import com.ixtevel.kon.manager.ui.activity.AddEmployeeActivity;
import com.ixtevel.kon.manager.ui.activity.AddEnterpriseFriendActivity;
import com.ixtevel.kon.manager.ui.activity.DriverActivity;
import com.ixtevel.kon.manager.ui.activity.DriverAddEditActivity;
import com.ixtevel.kon.manager.ui.activity.EnterpriseFriendsActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsAddEditActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsDetailActivity;
import com.ixtevel.kon.manager.ui.activity.GoodsSearchResultActivity;
import com.ixtevel.kon.manager.ui.activity.StaffActivity;
import com.ixtevel.kon.manager.ui.activity.VehicleActivity;
import com.ixtevel.kon.manager.ui.activity.VehicleAddEditActivity;
import com.ixtevel.kon.manager.widget.SearchView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 业务标签的档案：员工和添加员工、货物档案（添加、编辑、详情、搜索）、企业好友、车辆和司机
 */
public class ArchiveJobsTest extends BusinessBase {

    @Test
    public void staffAndAddEmployee() throws Exception {
        StaffActivity staff = next(business(R.id.tv_staff), StaffActivity.class);
        waitFor("员工列表", () -> "企业员工(1)".equals(title(staff)));
        menu(staff, R.id.add);
        AddEmployeeActivity add = next(staff, AddEmployeeActivity.class);
        type(add, R.id.et_phone, "13900000005");
        click(add, R.id.rl_role);
        clickItem(dialog().findViewById(R.id.dialog_list), 2);
        assertEquals("调度", text(add, R.id.tv_role));
        click(add, R.id.tv_menu);
        waitFor("邀请员工", () -> "已发送邀请。".equals(lastToast()));
        waitFor("员工列表刷新", () -> "企业员工(2)".equals(title(staff)));
        Map<String, Object> e = data(api("/employee/list")).get(1);
        assertEquals("13900000005", e.get("mobile"));
        assertEquals(4.0, e.get("role_id"));
    }

    @Test
    public void goodsAddAndDetail() throws Exception {
        GoodsActivity goods = next(business(R.id.tv_goods), GoodsActivity.class);
        menu(goods, R.id.add);
        GoodsAddEditActivity add = next(goods, GoodsAddEditActivity.class);
        type(add, R.id.et_name, "螺纹钢");
        type(add, R.id.et_spec, "HRB400");
        type(add, R.id.et_batch, "B-01");
        menu(add, R.id.submit);
        waitFor("添加货物", () -> "货物添加成功".equals(lastToast()));
        back(add, goods);
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.recycler_view);
        waitFor("货物列表", () -> list.getAdapter().getItemCount() > 1 && shows(item(list, 0), "螺纹钢"));
        assertEquals("创建于 " + LocalDate.now(), text(item(list, 0), R.id.tv_time));
        click(item(list, 0), R.id.tv_detail);
        GoodsDetailActivity detail = next(goods, GoodsDetailActivity.class);
        waitFor("货物详情", () -> "螺纹钢".equals(text(detail, R.id.tv_goods_name)));
        assertEquals("HRB400", text(detail, R.id.tv_goods_model));
        assertEquals("B-01", text(detail, R.id.tv_batch));
    }

    @Test
    public void goodsEditAndSearch() throws Exception {
        api("/goods/add-goods", "name", "水泥", "specification", "P.O42.5", "type", "20", "package_type", "9",
                "package_material", "9", "protection", "");
        GoodsActivity goods = next(business(R.id.tv_goods), GoodsActivity.class);
        RecyclerView list = (RecyclerView) goods.findViewById(R.id.recycler_view);
        waitFor("货物列表", () -> list.getAdapter().getItemCount() > 1);
        click(item(list, 0), R.id.tv_edit);
        GoodsAddEditActivity edit = next(goods, GoodsAddEditActivity.class);
        waitFor("货物信息", () -> "水泥".equals(text(edit, R.id.et_name)));
        type(edit, R.id.et_name, "白水泥");
        menu(edit, R.id.submit);
        waitFor("保存货物", () -> "货物信息已保存".equals(lastToast()));
        assertEquals("白水泥", data(api("/goods/list")).get(0).get("name"));
        search((EditText) ((SearchView) goods.findViewById(R.id.search_view)).getChildAt(0), "白水");
        GoodsSearchResultActivity result = next(goods, GoodsSearchResultActivity.class);
        RecyclerView found = (RecyclerView) result.findViewById(R.id.recycler_view);
        waitFor("搜索结果", () -> found.getAdapter().getItemCount() > 1 && shows(item(found, 0), "白水泥"));
    }

    @Test
    public void enterpriseFriendInvited() throws Exception {
        String other = otherUser("13900000006", "赵六");
        String eno = (String) json(apiAs(other, "/enterprise/apply", "name", "丙运输公司", "etype", "1")).get("eno");
        EnterpriseFriendsActivity friends = next(business(R.id.tv_archives), EnterpriseFriendsActivity.class);
        menu(friends, R.id.create);
        AddEnterpriseFriendActivity add = next(friends, AddEnterpriseFriendActivity.class);
        search((EditText) add.findViewById(R.id.et_code), eno);
        waitFor("找到企业", () -> "丙运输公司".equals(text(add, R.id.tv_name)));
        click(add, R.id.btn_add);
        waitFor("邀请企业", () -> "已发送邀请".equals(lastToast()));
        List<?> contacts = array(api("/contact/enterprise-contact-list"));
        assertEquals("丙运输公司", ((Map<?, ?>) contacts.get(0)).get("remark_name"));
    }

    @Test
    public void vehicleWithDriver() throws Exception {
        VehicleActivity vehicles = next(business(R.id.tv_vehicles), VehicleActivity.class);
        menu(vehicles, R.id.add);
        VehicleAddEditActivity add = next(vehicles, VehicleAddEditActivity.class);
        type(add, R.id.et_plate_number, "京A88888");
        click(add, R.id.tv_menu);
        waitFor("添加车辆", add::isFinishing);
        back(add, vehicles);
        RecyclerView list = (RecyclerView) vehicles.findViewById(R.id.recycler_view);
        waitFor("车辆列表", () -> list.getAdapter().getItemCount() > 1 && shows(item(list, 0), "京A88888"));
        click(item(list, 0), R.id.tv_manage_driver);
        DriverActivity drivers = next(vehicles, DriverActivity.class);
        assertEquals("京A88888", title(drivers));
        menu(drivers, R.id.add);
        DriverAddEditActivity driver = next(drivers, DriverAddEditActivity.class);
        type(driver, R.id.et_name, "孙师傅");
        type(driver, R.id.et_phone, "13900000007");
        click(driver, R.id.tv_menu);
        waitFor("添加司机", driver::isFinishing);
        back(driver, drivers);
        assertTrue(shows(item(drivers.findViewById(R.id.recycler_view), 0), "孙师傅"));
        Map<?, ?> d = (Map<?, ?>) ((List<?>) data(api("/vehicle/list")).get(0).get("drivers")).get(0);
        assertEquals("13900000007", d.get("mobile"));
    }
}
