/*
 * Collects the request addresses the app uses as public static final String constants. Most are
 * built once, when the class is initialized, by appending a fixed path to whatever
 * ConfigUtil.configUrl() returns, so each holds a full address. The help, introduce and caifu
 * entries hold only a path and need a host joined in front by whoever uses them. Because these
 * values come from a method call, they are not compile-time constants. Callers read them from this
 * class at run time, and the base is captured only once per class load.
 */
package com.ixtevel.kon.manager.utils;

/**
 * Holds no instance state, since every field is a static constant and nothing here needs an
 * object. The first access to any field runs every initializer in declaration order, calling
 * ConfigUtil.configUrl() once for each full-address entry. If that call threw, class
 * initialization would fail and none of the constants could be used.
 */
public class ApiUrl {
    /**
     * 校验token
     */
    public static final String CHECK_TOKEN = ConfigUtil.configUrl() + "/auth/check-token";

    /**
     * Built the same way as CHECK_TOKEN, by plain concatenation with no handling of separators.
     * With a base B the value is B followed by /version/check, so a base ending in a slash would
     * give a doubled slash. A null base would give the text null/version/check, because Java
     * string concatenation turns null into the word null.
     */
    public static final String VERSION_CHECK = ConfigUtil.configUrl() + "/version/check";
    /**
     * 关于we56kon
     */
    public static final String HELP_STAFF = "/static/app/android/56kon/introduce_jssm.html";
    /**
     * Unlike the entries built from ConfigUtil.configUrl(), this and the other help pages hold
     * only a path beginning with a slash. A host has to be joined in front before the page can be
     * opened, and changing the configured base has no effect on these values.
     */
    public static final String HELP_EVENT = "/static/app/android/56kon/introduce_djjs.html";
    /**
     * Same shape as HELP_EVENT, a relative path under /static/app/android, so the same
     * host-joining rule applies when it is opened.
     */
    public static final String HELP_DELIVERY = "/static/app/android/56kon/help_56kon_dhjj_sf.html";
    /**
     * Another relative help path; it resolves against whatever host the caller prefixes, not
     * against the configured API base.
     */
    public static final String HELP_PICKUP = "/static/app/android/56kon/help_56kon_thjj_sf.html";
    /**
     * Relative like the help entries above it. If the help pages moved to another directory, each
     * of these literals would need editing, because they share no common prefix constant.
     */
    public static final String HELP_EVALUATE = "/static/app/android/56kon/help_56kon_rwpj.html";
    /**
     * Kept as a plain literal, so the compiler can inline it into code that uses it. A change here
     * only takes effect in code compiled against the new value.
     */
    public static final String HELP_CREATE_TASK = "/static/app/android/56kon/help_56kon_cjrw.html";
    /**
     * Last of the relative help paths in this group; the full-address entries resume below with
     * APP_CONFIGS.
     */
    public static final String HELP_CREATE_SCHEDULE = "/static/app/android/56kon/help_56kon_ddcl.html";

    /**
     * 配置信息
     */
    public static final String APP_CONFIGS = ConfigUtil.configUrl() + "/program/app-configs";
    /**
     * 用户--注册
     */
    public static final String USER_REG = ConfigUtil.configUrl() + "/auth/reg";
    /**
     * 获取用户注册码
     */
    public static final String USER_REG_CODE = ConfigUtil.configUrl() + "/auth/reg-code";
    /**
     * 找回密码
     */
    public static final String USER_RESET_PASSWORD = ConfigUtil.configUrl() + "/auth/reset-password";
    /**
     * 用户--登陆
     */
    public static final String USER_LOGIN = ConfigUtil.configUrl() + "/auth/signin";

    /**
     * 用户--昵称
     */
    public static final String USER_NICK_NAME = ConfigUtil.configUrl() + "/user/nickname";

    /**
     * Fixed once the class is initialized. If the configured base changed later, this string would
     * still point at the old base for as long as the loaded class lives.
     */
    public static final String ENTERPRISE_LIST = ConfigUtil.configUrl()+"/enterprise/list";

    /**
     * Holds only the path. Any request data, such as which enterprise to use, must be supplied by
     * the code that sends the request.
     */
    public static final String ENTERPRISE_SWITCHING= ConfigUtil.configUrl()+"/enterprise/switching";

    /**
     * Sits under /user, while the neighbouring enterprise entries sit under /enterprise. When
     * choosing between them, check the path segment rather than relying on the constant name
     * alone.
     */
    public static final String USER_SET_LOGIN_ENTERPRISE = ConfigUtil.configUrl()+"/user/set-login-enterprise";

    /**
     * Appended directly to the base with no trailing slash, so callers that add an identifier must
     * supply their own separator.
     */
    public static final String USER_MODIFY = ConfigUtil.configUrl()+"/user/modify";

    /**
     * A static final reference, so it cannot be reassigned; pointing elsewhere means declaring a
     * new constant.
     */
    public static final String USER_UPDATE_PASSWORD = ConfigUtil.configUrl()+"/user/update-password";

    /**
     * Holds only the path; how a photo is sent or fetched depends on the verb and body the caller
     * chooses.
     */
    public static final String USER_PHOTO = ConfigUtil.configUrl()+"/user/photo";

    /**
     * The constant name says tips while the path says search-suggest, and the path is what the
     * request actually uses.
     */
    public static final String USER_SEARCH_TIPS = ConfigUtil.configUrl()+"/user/search-suggest";

    /**
     * The trailing GET note is informational only. The string carries no HTTP method, so the
     * sending code decides the verb and must match what the server expects.
     */
    public static final String ENTERPRISE_LOGO = ConfigUtil.configUrl()+"/enterprise/logo";//GET

    /**
     * The name says base info while the path is /user/profile, and the path alone decides which
     * endpoint is hit.
     */
    public static final String USER_BASE_INFO = ConfigUtil.configUrl() + "/user/profile";

    /**
     * Like the other suggest entries, the constant ends at the path, leaving the search text to be
     * added as a query or body by the caller.
     */
    public static final String USER_DRIVER_SUGGEST = ConfigUtil.configUrl()+"/user/driver-suggest";//司机接单司机搜索

    /**
     * Shares the /user prefix with USER_DRIVER_SUGGEST; the two differ only in the final segment.
     */
    public static final String USER_ADDRESS_SUGGEST = ConfigUtil.configUrl()+"/user/address-suggest";//地址建议
    /**
     * 刷新令牌
     */
    public static final String REFRESH_TOKEN = ConfigUtil.configUrl() + "/auth/refresh-token";

    //登出
    public static final String USER_LOGOUT = ConfigUtil.configUrl()+"/auth/logout";//DELETE

    //GPS信息
    public static final String GPS_LOC_OUTLINE = ConfigUtil.configUrl()+"/gps/loc-outline";
    //上传定位点
    public static final String SEND_LOCATION = ConfigUtil.configUrl()+"/gps/send-location";//POST
    //服务器时间（校准定位时间）
    public static final String GPS_TIME = ConfigUtil.configUrl()+"/gps/time";//POST
    //最新定位点
    public static final String GET_LATEST_LOCATION = ConfigUtil.configUrl()+"/gps/latest-location";//POST
    //任务日志
    public static final String TASK_LOGS = ConfigUtil.configUrl()+"/task/logs";//GET
    //托运--运输管理交接
    public static final String TASK_HANDOVER = ConfigUtil.configUrl()+"/task/handover";//POST
    //托运--删除货物分享
    public static final String DELETE_MEMBER_FROM_BUSINESS_SHARE = ConfigUtil.configUrl()+"/business/delete-member-from-task-share";//POST
    //托运--明细
    public static final String GET_GOODS_TASK_DETAIL = ConfigUtil.configUrl()+"/task/info";//GET
    //托运--待处理任务列表
    public static final String GET_UNPENDING_TASK = ConfigUtil.configUrl()+"/task/wait-deal-list";//GET
    //托运--接单
    public static final String TASK_ACCEPT = ConfigUtil.configUrl()+"/task/accept";//GET
    //托运--我的任务数量
    public static final String MY_TASK_COUNT = ConfigUtil.configUrl()+"/task/my-task-count";//GET
    //托运--协作人列表
    public static final String GET_COLLABORATOR_MEMBERS = ConfigUtil.configUrl()+"/task/collaborator-members";//GET
    //托运--任务处理人
    public static final String GET_TASK_HANDLERS = ConfigUtil.configUrl()+"/task/handlers";//GET
    //托运--添加协作人
    public static final String ADD_COLLABORATORS = ConfigUtil.configUrl()+"/task/add-collaborators";//POST
    //托运--移除协作人
    public static final String DELETE_COLLABORATOR_FROM_TASK = ConfigUtil.configUrl()+"/task/delete-collaborator-from-task";//POST
    //托运--转入
    public static final String TASK_ROLL_IN = ConfigUtil.configUrl()+"/task/roll-in";//post
    //托运--GPS转发
    public static final String GPS_QUICK_TASK = ConfigUtil.configUrl()+"/gps/quick-task";//GET/POST/DELETE
    //托运--急件
    public static final String TASK_RAPID_PICKING = ConfigUtil.configUrl()+"/task/rapid-picking";//post
    //联系人列表--增量获取
    public static final String CONTACT_INCREMENT_LIST = ConfigUtil.configUrl()+"/contact/increment-list";//GET
    //获取所有分组
    public static final String CONTACT_GROUP_TAG = ConfigUtil.configUrl()+"/contact/group-tag";//get
    //增加联系人分组
    public static final String CONTACT_ADD_GROUP_TAG = ConfigUtil.configUrl()+"/contact/add-group-tag";//post
    //修改联系人分组
    public static final String CONTACT_UPDATE_GROUP_TAG = ConfigUtil.configUrl()+"/contact/update-group-tag";//post
    //删除联系人分组--GET
    public static final String CONTACT_DELETE_GROUP_TAG = ConfigUtil.configUrl()+"/contact/delete-group-tag";
    //向联系人添加标签
    public static final String CONTACT_ADD_TAG_TO_CONTACTS = ConfigUtil.configUrl()+"/contact/add-tag-to-contacts";//POST
    //删除联系人标签
    public static final String CONTACT_DELETE_CONTACT_TAG = ConfigUtil.configUrl()+"/contact/delete-contact-tag";//DELETE
    //查询分组联系人
    public static final String CONTACT_GROUP_MEMBERS = ConfigUtil.configUrl()+"/contact/group-members";
    //删除联系人
    public static final String DELETE_CONTACT = ConfigUtil.configUrl()+"/contact/delete";
    //企业--申请加入56kon
    public static final String ENTERPRISE_APPLY = ConfigUtil.configUrl()+"/enterprise/apply";
    //企业搜索
    public static final String ENTERPRISE_SEARCH = ConfigUtil.configUrl()+"/enterprise/search";
    //企业--添加为56kon联系人
    public static final String CONTACT_ADD_ENTERPRISE_CONTACT = ConfigUtil.configUrl()+"/contact/add-enterprise-contact";//POST
    //企业--获取服务商列表
    public static final String CONTACT_ENTERPRISE_CONTACT_LIST = ConfigUtil.configUrl()+"/contact/enterprise-contact-list";//GET
    /**
     * Counterpart of CONTACT_ADD_ENTERPRISE_CONTACT under the same /contact prefix. The DELETE
     * note records a verb, but nothing in the value enforces it.
     */
    public static final String CONTACT_DELETE_ENTERPRISE_CONTACT = ConfigUtil.configUrl()+"/contact/delete-enterprise-contact";//DELETE
    //员工--获取员工名录
    public static final String EMPLOYEE_LIST = ConfigUtil.configUrl()+"/employee/list";//GET
    //员工--添加员工
    public static final String EMPLOYEE_ADD = ConfigUtil.configUrl()+"/employee/add";//POST
    //员工_修改员工
    public static final String EMPLOYEE_MODIFY = ConfigUtil.configUrl()+"/employee/modify";//POST
    //员工--邀请员工
    public static final String EMPLOYEE_INVITE = ConfigUtil.configUrl()+"/employee/invite";//POST
    //员工--离职
    public static final String EMPLOYEE_DELETE = ConfigUtil.configUrl()+"/employee/delete";//DELETE
    /**
     * 设置备注名
     */
    public static final String SET_REMARK_NAME = ConfigUtil.configUrl() + "/contact/remark-name";
    /**
     * 获取用户的未读消息数量
     */
    public static final String MESSAGE_UNREAD_COUNT = ConfigUtil.configUrl() + "/message/unread-count";
    /**
     * 托运--已托运
     */
    public static final String TASK_SENT = ConfigUtil.configUrl() + "/task/sent";
    /**
     * 托运--已接收
     */
    public static final String TASK_REVEIVED = ConfigUtil.configUrl() + "/task/received";
    /**
     * 托运--待接
     */
    public static final String TASK_WAIT_ACCEPTED = ConfigUtil.configUrl() + "/task/wait-accepted";
    /**
     * 托运--未接 GET
     */
    public static final String TASK_UN_ACCEPT_TASKS = ConfigUtil.configUrl() + "/task/un-accept-tasks";
    /**
     * 托运--创建任务
     */
    public static final String CREATE_TASK = ConfigUtil.configUrl() + "/task/create-task";
    /**
     * 托运--待发  PUT  编辑单条任务
     */
    public static final String EDIT_TASK = ConfigUtil.configUrl() + "/task/alter";    //编辑任务
    /**
     * 托运--待发   POST
     */
    public static final String TASK_SEND = ConfigUtil.configUrl() + "/task/send";    //发送
    /**
     * 托运--删任务 DELETE 单条
     */
    public static final String TASK_DELETE = ConfigUtil.configUrl() + "/task/delete-task";
    /**
     * 托运--撤任务   GET
     */
    public static final String TASK_REVOKE = ConfigUtil.configUrl() + "/task/retract";
    /**
     * 托运--追踪   GET
     */
    public static final String TASK_TRACK_LIST = ConfigUtil.configUrl() + "/task/track-list";
    /**
     * 托运--未办 GET
     */
    public static final String TASK_UN_HANDLE_TASKS = ConfigUtil.configUrl() + "/task/un-handle-tasks";
    /**
     * 托运--关注列表 GET
     */
    public static final String TASK_FOLLOW_LIST = ConfigUtil.configUrl() + "/task/fav-list";
    /**
     * 托运--事件提醒--自定义（关注） GET
     */
    public static final String TASK_CUSTOM_EVENTS = ConfigUtil.configUrl() + "/task/custom-events";
    /**
     * 托运--任务数据 GET
     */
    public static final String TASK_STAT_SUMMARIES = ConfigUtil.configUrl() + "/task/stat-summaries";
    /**
     * 托运--任务数据--日 GET
     */
    public static final String TASK_DAILY_STAT_SUMMARY = ConfigUtil.configUrl() + "/task/daily-stat-summary";
    /**
     * 托运--任务数据--月 GET
     */
    public static final String TASK_MONTHLY_STAT_SUMMARY = ConfigUtil.configUrl() + "/task/monthly-stat-summary";
    /**
     * 托运--承运商报告  GET
     */
    public static final String ENTERPRISE_CARRIER_REPORT = ConfigUtil.configUrl() + "/enterprise/carrier-report";
    /**
     * 托运--行程单信息  GET
     */
    public static final String TASK_TRAVEL_INFO = ConfigUtil.configUrl() + "/task/travel-info";
    /**
     * 托运--任务分享列表
     */
    public static final String TASK_SHARE_LIST = ConfigUtil.configUrl()+"/business/task-share-list";
    /**
     * 托运--删除任务分享
     */
    public static final String DELETE_TASK_SHARE = ConfigUtil.configUrl()+"/business/delete-task-share";
    /**
     * 企业管理人员主动给联系人(分享)
     */
    public static final String ADD_TASK_SHARE = ConfigUtil.configUrl()+"/business/add-task-share";
    /**
     * Differs from ADD_TASK_SHARE only in the batch segment under /business, so the two are easy
     * to swap by mistake while still reaching the same base.
     */
    public static final String ADD_BATCH_TASK_SHARE = ConfigUtil.configUrl()+"/business/add-batch-task-share";

    /**
     * 托运--任务分享信息 GET
     */
    public static final String TASK_SHARE_INFO = ConfigUtil.configUrl()+"/business/task-share-info";

    /**
     * 邀请个人成为联系人
     */
    public static final String CONTACT_INVITE = ConfigUtil.configUrl()+"/contact/invite";
    /**
     * 添加个人为联系人
     */
    public static final String CONTACT_ADD = ConfigUtil.configUrl()+"/contact/add";
    /**
     * 确认添加个人为联系人
     */
    public static final String CONTACT_ADD_CONFIRM = ConfigUtil.configUrl() + "/contact/add-confirm";

    /**
     * 联系人群发消息
     */
    public static final String CONTACT_SEND_MESSAGE = ConfigUtil.configUrl()+"/contact/send-message";

    /**
     * 托运--货物明细--GET
     */
    public static final String GOODS_INFO = ConfigUtil.configUrl()+"/goods/goods-info";
    /**
     * 托运--货物类型--GET
     */
    public static final String GOODS_TYPES = ConfigUtil.configUrl() + "/goods/goods-types";
    /**
     * 托运--包装类型--GET
     */
    public static final String GOODS_PACKAGE_TYPES = ConfigUtil.configUrl() + "/goods/goods-package-types";
    /**
     * 托运--包装材料--GET
     */
    public static final String GOODS_PACKAGE_MATERIALS = ConfigUtil.configUrl() + "/goods/goods-package-materials";
    /**
     * 托运--货物防护--GET
     */
    public static final String GOODS_PROTECTIONS = ConfigUtil.configUrl() + "/goods/goods-protections";
    /**
     * 托运--添加货物--公司分类 GET
     */
    public static final String ENTERPRISE_ETYPES = ConfigUtil.configUrl()+"/enterprise/etypes";

    /**
     * Lives under /location rather than /user, so this lookup and USER_ADDRESS_SUGGEST go to
     * different path prefixes even though both return suggestions.
     */
    public static final String CITY_SUGGEST = ConfigUtil.configUrl()+"/location/city-suggest";
    /**
     * 运输管理-交接-获取司机任务/GET
     */
    public static final String GET_DRIVER_TASK = ConfigUtil.configUrl()+"/task/driver-task";
    /**
     * 承运商--交接
     */
    public static final String ADD_HANDOVER = ConfigUtil.configUrl()+"/handover/add-handover";
    /**
     * 实时--获取实际交接人列表 GET
     */
    public static final String REAL_HANDOVER_TASK = ConfigUtil.configUrl()+"/handover/real-handover-task";

    /**
     * 托运--批量交接
     */
    public static final String ADD_HANDOVER_BATCH = ConfigUtil.configUrl()+"/handover/add-handover-batch";
    /**
     * 托运--编辑交接方式
     */
    public static final String TASK_EDIT_HANDOVER_MODE = ConfigUtil.configUrl()+"/task/edit-handover-mode";
    /**
     * 交接二维码/GET
     */
    public static final String HAND_QRCODE = ConfigUtil.configUrl()+"/handover/handover-qrcode";
    /**
     * 通知设置
     */
    public static final String NOTIFY_SETTINGS = ConfigUtil.configUrl()+"/user/grouped-notify-settings";
    /**
     * 通知频率设置
     */
    public static final String NOTIFY_FREQUENCY_SETTINGS = ConfigUtil.configUrl()+"/user/notify-frequency-settings";
    /**
     * 托运--任务节点图片数量
     */
    public static final String TASK_PICTURE_COUNT = ConfigUtil.configUrl()+"/task/task-picture-count";

    /**
     * 托运--状态节点上传图片
     */
    public static final String UPLOAD_TASK_PICTURE = ConfigUtil.configUrl()+"/task/upload-task-pictures";
    /**
     * 托运--查看子状态的节点数据
     */
    public static final String TASK_PICTURES = ConfigUtil.configUrl()+"/task/task-pictures";
    /**
     * 托运--查看所有节点的数据
     */
    public static final String TASK_ALL_PICTURES = ConfigUtil.configUrl()+"/task/pictures";
    /**
     * 托运--查看所有任务的评价
     */
    public static final String TASK_ALL_EVALUTION = ConfigUtil.configUrl()+"/task/rate";

    /**
     *  托运--删除单条任务节点数据
     */
    public static final String DELETE_TASK_PICTURE = ConfigUtil.configUrl()+"/task/delete-task-picture";
    /**
     * 托运--接收方评价
     */
    public static final String ADD_TASK_RATE = ConfigUtil.configUrl()+"/task/add-task-rate";
    /**
     * 托运--得到评分数据
     */
    public static final String GET_TASK_RATE = ConfigUtil.configUrl()+"/task/task-rate";

    /**
     * 托运--关注任务
     */
    public static final String TASK_ADD_FOLLOW = ConfigUtil.configUrl()+"/task/add-fav";
    /**
     * 托运--删除关注
     */
    public static final String TASK_DEL_FOLLOW = ConfigUtil.configUrl()+"/task/del-fav";

    /**
     * Joined to the base like its neighbours. Because it is final, a different status path needs a
     * new constant rather than a reassignment.
     */
    public static final String TASK_STATUS = ConfigUtil.configUrl()+"/task/task-status";
    /**
     * 托运--搜索
     */

    public static final String TASK_SEARCH = ConfigUtil.configUrl()+"/task/search";

    /**
     * 调度--获取调度单
     */
    public static final String GET_SCHEDULE_MANAGERS = ConfigUtil.configUrl()+"/schedule/my-schedule-list";
    /**
     * 调度--调度单明细/訂單/GET
     */
    public static final String GET_SCHEDULE_DETAIL = ConfigUtil.configUrl()+"/schedule/schedule-detail";
    /**
     * 调度--创建调度单
     */
    public static final String SCHEDULE_ADD = ConfigUtil.configUrl()+"/schedule/add-schedule";
    /**
     * 调度--调度单添加任务
     */
    public static final String SCHEDULE_ADD_TASK = ConfigUtil.configUrl()+"/schedule/add-task-to-schedule";
    /**
     * 调度--编辑调度单
     */
    public static final String SCHEDULE_EDIT = ConfigUtil.configUrl()+"/schedule/edit-schedule";
    /**
     * 调度--删任务
     */
    public static final String SCHEDULE_DELETE_TASK = ConfigUtil.configUrl()+"/schedule/delete-task-from-schedule";
    /**
     * 调度--重新发送
     */
    public static final String SCHEDULE_RESEND_TASK = ConfigUtil.configUrl()+"/schedule/resend-task-to-schedule";
    /**
     * 调度--删除调度
     */
    public static final String DELETE_SCHEDULE = ConfigUtil.configUrl()+"/schedule/delete-schedule";

    /**
     *  获取货源列表
     */
    public static final String GOODS_LIST = ConfigUtil.configUrl()+"/goods/list";
    /**
     * 货源_删除货物
     */
    public static final String GOODS_DELETE_GOODS = ConfigUtil.configUrl()+"/goods/delete-goods";

    /**
     *  货源-验证
     */
    public static final String GOODS_VERIFY = ConfigUtil.configUrl()+"/goods/verify";
    /**
     *  货源-撤销验证
     */
    public static final String GOODS_REPEAL_VERIFY = ConfigUtil.configUrl()+"/goods/repeal-verify";
    /**
     * 货源_获取货物明细
     */
    public static final String GOODS_GOODS_INFO = ConfigUtil.configUrl()+"/goods/goods-info";
    /**
     * 货源_添加货物
     */
    public static final String GOODS_ADD_GOODS = ConfigUtil.configUrl()+"/goods/add-goods";

    /**
     *  编辑修改货物信息
     */
    public static final String GOODS_EDIT_GOODS = ConfigUtil.configUrl()+"/goods/edit-goods";

    /**
     *  托运--任务汇总
     */
    public static final String SUMMARIES = ConfigUtil.configUrl()+"/task/summaries";

    /**
     * Under /task like the summary entries near it, and it also depends on the base captured at
     * class initialization.
     */
    public static final String TASK_MY_FAV_STATS = ConfigUtil.configUrl()+"/task/my-fav-stats";

    /**
     * Holds only the path, so any paging or filter values must be attached by the caller.
     */
    public static final String TASK_CURRENT_TASKS_PROFILE = ConfigUtil.configUrl()+"/task/current-tasks-profile";

    /**
     * Similar to TASK_MONITOR further down, but it ends in monitor-profile rather than monitor, so
     * the two address different endpoints.
     */
    public static final String TASK_MONITOR_PROFILE = ConfigUtil.configUrl()+"/task/monitor-profile";
    /**
     *  升级红包
     */
    public static final String UPGRADE_REDPACK= ConfigUtil.configUrl()+"/proevent/app-upgrade-redpack";

    /**
     * Starts the /conversation group; every entry in it shares the configured base and differs
     * only in the last segment.
     */
    public static final String CONVERSATION_LIST = ConfigUtil.configUrl() + "/conversation/list";//消息列表

    /**
     * The last segment is system-detail, not detail, which separates it from CONVERSATION_MESSAGE.
     */
    public static final String CONVERSATION_SYSTEM_MESSAGE = ConfigUtil.configUrl() + "/conversation/system-detail";//系统消息

    /**
     * Ends at /conversation/detail; the caller must supply which conversation to load.
     */
    public static final String CONVERSATION_MESSAGE = ConfigUtil.configUrl() + "/conversation/detail";//消息详情

    /**
     * The constant name says make while the path says mark-as-read, and the path is what the
     * server receives.
     */
    public static final String CONVERSATION_MAKE_AS_READ = ConfigUtil.configUrl() + "/conversation/mark-as-read";//标记已读

    /**
     * Shares the /conversation prefix, so a change to that prefix would have to be repeated in
     * each of these literals.
     */
    public static final String CONVERSATION_HIDE = ConfigUtil.configUrl() + "/conversation/hide";//移出消息列表

    /**
     * Sits under /contact like CONTACT_ADD_CONFIRM, but ends in confirm-enterprise-contact, so the
     * two are distinct endpoints.
     */
    public static final String CONTACT_ADD_ENTERPRISE_CONFIRM = ConfigUtil.configUrl()+"/contact/confirm-enterprise-contact";//确认添加企业为联系人

    /**
     * Filed under /employee even though it sits among contact entries; the path, not the position,
     * decides the target.
     */
    public static final String EMPLOYEE_ACCEPT_INVITATION = ConfigUtil.configUrl()+"/employee/accept-invitation";//验证邀请码

    /**
     * One of several /gps entries. Like all of them, it is resolved against the base at class
     * initialization.
     */
    public static final String GPS_FOOTPRINT_DETAIL = ConfigUtil.configUrl()+"/gps/footprint-detail";//GPS足迹

    /**
     * Ends in /task/monitor; compare TASK_MONITOR_IN_TRANSIT, which uses /task/in-transit rather
     * than a sub-path of monitor.
     */
    public static final String TASK_MONITOR = ConfigUtil.configUrl()+"/task/monitor";//任务监控
    //运输中
    public static final String TASK_MONITOR_IN_TRANSIT = ConfigUtil.configUrl()+"/task/in-transit";

    /**
     * Built by direct concatenation, so an empty base would leave just the path /user/stats.
     */
    public static final String USER_STATS = ConfigUtil.configUrl()+"/user/stats";//我的页面的统计数量

    /**
     * Holds only the path; reading it twice returns the same string, since it is final and fixed
     * once initialized.
     */
    public static final String USER_WEALTH = ConfigUtil.configUrl()+"/user/wealth";//个人中心--收益

    /**
     * The constant name's spelling differs from the path, which ends in statistics, and code must
     * refer to the constant by its exact name.
     */
    public static final String CONTACT_STATUSTICS = ConfigUtil.configUrl()+"/contact/statistics";//联系人统计

    /**
     * Starts the /vehicle group. The entries below share this prefix and differ only in the final
     * segment.
     */
    public static final String VEHICLE_LIST = ConfigUtil.configUrl()+"/vehicle/list";//车辆列表

    /**
     * Sits under /user, not /vehicle, despite its position; it joins the base exactly like the
     * other suggest entries.
     */
    public static final String USER_DRIVER_GROUP_SUGGEST = ConfigUtil.configUrl()+"/user/driver-group-suggest";

    /**
     * Holds only the path; selecting a particular vehicle is left to the request the caller
     * builds.
     */
    public static final String VEHICLE_INFO = ConfigUtil.configUrl()+"/vehicle/info";//车辆信息

    /**
     * The path ends in delete, and the trailing note is only a label; nothing in the value limits
     * how it is called.
     */
    public static final String VEHICLE_DELETE = ConfigUtil.configUrl()+"/vehicle/delete";//解绑

    /**
     * Same /vehicle prefix. What is uploaded or fetched depends on the verb and body supplied with
     * the request.
     */
    public static final String VEHICLE_LICENSE = ConfigUtil.configUrl()+"/vehicle/license";//照片

    /**
     * Pairs with VEHICLE_MODIFY below, which differs only in the final segment, add versus modify.
     */
    public static final String VEHICLE_ADD = ConfigUtil.configUrl()+"/vehicle/add";//添加车辆

    /**
     * Appended to the base with no trailing slash, like every full-address entry here.
     */
    public static final String VEHICLE_MODIFY = ConfigUtil.configUrl()+"/vehicle/modify";//修改车辆

    /**
     * Driver operations stay under /vehicle rather than /user, so the prefix is
     * /vehicle/add-driver.
     */
    public static final String VEHICLE_ADD_DRIVER = ConfigUtil.configUrl()+"/vehicle/add-driver";//添加司机

    /**
     * Differs from VEHICLE_ADD_DRIVER only in the final segment.
     */
    public static final String VEHICLE_MODIFY_DRIVER = ConfigUtil.configUrl()+"/vehicle/modify-driver";//修改司机信息

    /**
     * Last segment delete-driver; it should not be confused with VEHICLE_DELETE, which ends in
     * delete.
     */
    public static final String VEHICLE_DELETE_DRIVER = ConfigUtil.configUrl()+"/vehicle/delete-driver";//删除司机

    /**
     * Pairs with VEHICLE_REPEAL_VERIFY_DRIVER, the same prefix with repeal- added in front of the
     * segment.
     */
    public static final String VEHICLE_VERIFY_DRIVER = ConfigUtil.configUrl()+"/vehicle/verify-driver";//验证司机

    /**
     * Mirrors GOODS_REPEAL_VERIFY in shape, but sits under /vehicle rather than /goods.
     */
    public static final String VEHICLE_REPEAL_VERIFY_DRIVER = ConfigUtil.configUrl()+"/vehicle/repeal-verify-driver";//撤销验证

    /**
     * Another /gps entry. Its segment footprints-to-me differs from GPS_FOOTPRINT_DETAIL's
     * footprint-detail.
     */
    public static final String GPS_FOOT_PRINTS_TO_ME = ConfigUtil.configUrl()+"/gps/footprints-to-me";//GPS分享

    /**
     * The constant name says tasks while the path says transfer-task, and the path is what the
     * request uses.
     */
    public static final String TASK_TRANSFER_TASKS = ConfigUtil.configUrl() + "/task/transfer-task";//运输仓储批量转交任务
    //运输管理--任务交接时的中转站
    public static final String TASK_TRANSIT_STATION = ConfigUtil.configUrl()+"/task/transit-station";
    //运输管理--任务交接时的添加中转站
    public static final String TASK_ADD_TRANSIT_STATION =  ConfigUtil.configUrl()+"/task/add-transit-station";
    //运输管理--任务交接时的删除中转站
    public static final String TASK_DEL_TRANSIT_STATION =  ConfigUtil.configUrl()+"/task/del-transit-station";
    //运输管理--任务交接时的修改中转站
    public static final String TASK_ALTER_TRANSIT_STATION =  ConfigUtil.configUrl()+"/task/alter-transit-station";
    /**
     *  程序列表
     */
    public static final String PROGRAM= ConfigUtil.configUrl()+"/program/list";
    /**
     * 关于we56kon
     */
    public static final String INTRODUCE_JKJS = "/static/app/android/56kon/introduce_jkjs.html";
    /**
     * Relative like the help pages but rooted at /static/caifu instead of /static/app, so it needs
     * the same host prefixing.
     */
    public static final String CAIFU_INDEX = "/static/caifu/index.html";
    /**
     * Also under /static/caifu. Its literal name is inlined into compiled callers because it is a
     * compile-time constant.
     */
    public static final String CAIFU_INVITE_ENTERPRISE_SUPER = "/static/caifu/invite_enterprise_super.html";

    /**
     * Differs from CAIFU_INVITE_ENTERPRISE_SUPER only by the missing _super suffix in the file
     * name.
     */
    public static final String CAIFU_INVITE_ENTERPRISE = "/static/caifu/invite_enterprise.html";

    /**
     * Relative path; it is unaffected by ConfigUtil.configUrl(), like every /static entry here.
     */
    public static final String CAIFU_INVITE_PERSON = "/static/caifu/invite_person.html";

    /**
     * The constant name is spelled ARRIED while the file name reads arrived_schedule, and callers
     * must use the constant's exact name.
     */
    public static final String CAIFU_ARRIED_SCHEDULED = "/static/caifu/arrived_schedule.html";

    /**
     * Relative caifu page, joined to a host by the caller in the same way as the others.
     */
    public static final String CAIFU_CREATE_TASK = "/static/caifu/create_task.html";

    /**
     * Rooted at /static/app/common rather than /static/app/android, so it sits outside the android
     * help directory.
     */
    public static final String HOW_TO_GET_JHM = "/static/app/common/help_56kon_hqjhm.html";

    /**
     * The final relative entry. Like HOW_TO_GET_JHM, it lives under /static/app/common.
     */
    public static final String CREATE_ENTERPRISE_SUCCESS = "/static/app/common/56kon_cjqycg.html";

}
