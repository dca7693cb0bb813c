/*
 * Relative route strings for in-app pages, all under in/androidM/. They cover help and about,
 * express and waybill search, archive pages for vehicles, drivers and goods with add, edit, search
 * and choose routes, and task transfer. The first five start with a slash and the rest do not, so
 * code that joins them onto a base must handle both forms. Tag.HELP and Tag.ABOUT are different
 * strings from Path.HELP and Path.ABOUT.
 */
package com.ixtevel.kon.manager.base.constants;

public class Tag {
    /*帮助*/
    public static final String HELP = "/in/androidM/help/help";
    /*关于我们*/
    public static final String ABOUT = "/in/androidM/about/about";
    /*快件查询*/
    public static final String EP_SEARCH = "/in/androidM/track/epSearch";
    /*运单查询*/
    public static final String PS_SEARCH = "/in/androidM/track/psSearch";
    /*车辆档案页面*/
    public static final String VEHICLE_ARCHIVE = "/in/androidM/archive/vehicle";
    /*车辆司机页面*/
    public static final  String VEHICLE_DRIVER="in/androidM/archive/vehicleDriver";
    /*车辆司机增加*/
    public static final String VEHICLE_DRIVER_ADD="in/androidM/archive/addVehicleDriver";
    /*车辆司机编辑*/
    public static final String VEHICLE_DRIVER_EDIT="in/androidM/archive/editVehicleDriver";
    /*车辆档案编辑*/
    public static final String VEHICLE_EDIT="in/androidM/archive/editVehicle";
    /*新增车辆*/
    public static final String VEHICLE_ADD = "in/androidM/archive/addVehicle";
    /*搜索车辆*/
    public static final String VEHICLE_SEARCH = "in/androidM/archive/searchVehicle";
    /*车辆选择*/
    public static final String VEHICLE_CHOOSE = "in/androidM/archive/chooseVehicle";
    /*货物档案*/
    public static final String GOODS_ARCHIVE = "in/androidM/archive/goods";
    /*新增货物*/
    public static final String GOODS_ADD = "in/androidM/archive/addGoods";
    /*编辑货物*/
    public static final String GOODS_EDIT = "in/androidM/archive/editGoods";
    /*搜索货物*/
    public static final String GOODS_SEARCH = "in/androidM/archive/searchGoods";
    /*搜索结果*/
    public static final String GOODS_SEARCH_RESULT = "in/androidM/archive/searchGoodsResult";
    /*货物选择*/
    public static final String GOODS_CHOOSE = "in/androidM/archive/chooseGoods";
    /*任务转单*/
    public static final String TASK_TRANSFER = "in/androidM/task/transferManage";


}
