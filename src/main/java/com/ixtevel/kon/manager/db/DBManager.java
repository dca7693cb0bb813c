/*
 * Static helpers that store, read and delete local SQLite data through the greenDAO session
 * returned by KonApplication.getDaoSession(). The data covers lookup dictionaries (goods, package,
 * material, protection and enterprise types), cached city lookups, location tracks and their time
 * rows, location points waiting for upload, an address-to-coordinate cache, contacts, pinned
 * conversations, system, business and chat messages, and tracking search history. No state is kept
 * between calls; each method fetches its DAO again. Most writes use insertOrReplace, so an entity
 * whose key already exists overwrites the stored row. Single-row reads return "", 0, -1 or null
 * when nothing matches. Contact keyword search builds raw SQL and maps the cursor by hand.
 */
package com.ixtevel.kon.manager.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.ixtevel.kon.manager.application.KonApplication;
import com.ixtevel.kon.manager.entity.BusinessMessage;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.entity.CityBase;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.ConversationTimestamp;
import com.ixtevel.kon.manager.entity.EnterpriseType;
import com.ixtevel.kon.manager.entity.GoodsProtections;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.HistoryCity;
import com.ixtevel.kon.manager.entity.LocationData;
import com.ixtevel.kon.manager.entity.LocationLatlng;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;
import com.ixtevel.kon.manager.entity.SearchTrackHistory;
import com.ixtevel.kon.manager.entity.SystemMessage;
import com.ixtevel.kon.manager.entity.TrackTime;
import com.ixtevel.kon.manager.utils.CharacterParserUtil;
import com.ixtevel.kon.manager.utils.PinyinComparator;
import com.ixtevel.kon.manager.utils.StringUtil;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class keeps no fields besides constants, so every call goes
 * straight to the current DAO session and needs that session to be ready.
 */
public class DBManager
{
    /**
     * goods_id of the entry that getGoodsTypes moves to the front of its list.
     */
    private static final int GOODS_TYPE_OTHER = 20;
    /**
     * goods_id of the entry that getGoodsProtections leaves out of its list.
     */
    private static final int GOODS_PROTECTION_NONE = 9;
    /**
     * goods_id of the entry that getPackageTypes moves to the front of its list.
     */
    private static final int PACKAGE_TYPE_NONE = 9;
    /**
     * goods_id of the entry that getPackageMaterials moves to the front of its list.
     */
    private static final int PACKAGE_MATERIAL_NONE = 9;

    //货物类型
    public static void setGoodsType(List<GoodsType> goodsTypes) {
        // Saves the whole list in one transaction and overwrites rows with the same key. Rows
        // missing from the list are kept, so replacing the full dictionary needs deleteGoodsType
        // first.
        KonApplication.getDaoSession().getGoodsTypeDao().insertOrReplaceInTx(goodsTypes);
    }

    public static void deleteGoodsType() {
        KonApplication.getDaoSession().getGoodsTypeDao().deleteAll();
    }

    /**
     * Looks up the display name for a goods_id and returns the first match, or "" when no row has
     * that id.
     */
    public static String getGoodsType(int id) {
        QueryBuilder<GoodsType> qb = KonApplication.getDaoSession().getGoodsTypeDao().queryBuilder();
        qb.where(GoodsTypeDao.Properties.Goods_id.eq(id));
        if (qb.list().size() == 0) {
            return "";
        } else {
            return qb.list().get(0).getGoods_type();
        }
    }

    /**
     * Reverse lookup from an exact name to its goods_id. It returns 0 when no row matches, unlike
     * getEnterpriseType(String), which returns -1.
     */
    public static int getGoodsType(String type){
        QueryBuilder<GoodsType> qb = KonApplication.getDaoSession().getGoodsTypeDao().queryBuilder();
        qb.where(GoodsTypeDao.Properties.Goods_type.eq(type));
        return qb.list().size() == 0 ? 0 : qb.list().get(0).getGoods_id();
    }

    /**
     * Reads every goods type sorted by goods_id. If the list has more than two rows and one of
     * them has id 20, that row is moved to the front and the rest keep their order. Example: ids
     * [1, 5, 20, 30] become [20, 1, 5, 30]. Otherwise the sorted list is returned as is.
     */
    public static List<GoodsType> getGoodsTypes() {
        QueryBuilder<GoodsType> qb = KonApplication.getDaoSession().getGoodsTypeDao().queryBuilder();
        List<GoodsType> allTypeList = qb.orderAsc(GoodsTypeDao.Properties.Goods_id).list();
        // Lists of zero to two rows are never reordered, even when they contain id 20.
        if (2 < allTypeList.size()) {
            List<GoodsType> types;
            for (int i = 0; i < allTypeList.size(); i++) {
                GoodsType type = allTypeList.get(i);
                //“其他”类型排在首位
                if (GOODS_TYPE_OTHER == type.getGoods_id()) {
                    types = new ArrayList<>(allTypeList.size());
                    // The subList views before and after index i are copied into a new list, so
                    // the result does not depend on these views. Only the first row with id 20 is
                    // moved, because the method returns as soon as it reaches it.
                    List<GoodsType> fraTypeTwo = allTypeList.subList(0, i);
                    List<GoodsType> fraTypeThree = allTypeList.subList(i + 1, allTypeList.size());
                    types.add(type);
                    for (GoodsType typeTwo : fraTypeTwo) {
                        types.add(typeTwo);
                    }
                    for (GoodsType typeThree : fraTypeThree) {
                        types.add(typeThree);
                    }
                    return types;
                }
            }
        }
        return allTypeList;
    }

    //包装类型
    public static void setPackageType(List<PackageType> packageTypes) {
        // Saves in one transaction and overwrites by key. Call deletePackageType first to drop
        // entries the new list no longer has.
        KonApplication.getDaoSession().getPackageTypeDao().insertOrReplaceInTx(packageTypes);
    }

    public static void deletePackageType() {
        KonApplication.getDaoSession().getPackageTypeDao().deleteAll();
    }

    /**
     * Returns the package type name for the id, or "" when there is none.
     */
    public static String getPackageType(int id) {
        QueryBuilder<PackageType> qb = KonApplication.getDaoSession().getPackageTypeDao().queryBuilder();
        qb.where(PackageTypeDao.Properties.Goods_id.eq(id));
        if (qb.list().size() == 0) {
            return "";
        } else {
            return qb.list().get(0).getPackage_type();
        }
    }

    /**
     * Same reordering as getGoodsTypes, but the entry pulled to the front has goods_id 9. Example:
     * [3, 9, 12] becomes [9, 3, 12]. Lists of two rows or fewer, or lists without id 9, come back
     * in id order.
     */
    public static List<PackageType> getPackageTypes() {
        QueryBuilder<PackageType> qb = KonApplication.getDaoSession().getPackageTypeDao().queryBuilder();
        List<PackageType> allTypeList = qb.orderAsc(PackageTypeDao.Properties.Goods_id).list();
        if (2 < allTypeList.size()) {
            List<PackageType> types;
            for (int i = 0; i < allTypeList.size(); i++) {
                PackageType type = allTypeList.get(i);
                if (PACKAGE_TYPE_NONE == type.getGoods_id()) {
                    types = new ArrayList<>(allTypeList.size());
                    List<PackageType> fraTypeTwo = allTypeList.subList(0, i);
                    List<PackageType> fraTypeThree = allTypeList.subList(i + 1, allTypeList.size());
                    types.add(type);
                    for (PackageType typeTwo : fraTypeTwo) {
                        types.add(typeTwo);
                    }
                    for (PackageType typeThree : fraTypeThree) {
                        types.add(typeThree);
                    }
                    return types;
                }
            }
        }
        return allTypeList;
    }

    //包装材料
    public static void setPackageMaterials(List<PackageMaterials> packageMaterialsList) {
        // Saves in one transaction and overwrites by key. It does not remove old materials missing
        // from the list.
        KonApplication.getDaoSession().getPackageMaterialsDao().insertOrReplaceInTx(packageMaterialsList);
    }

    public static void deletePackageMaterials() {
        KonApplication.getDaoSession().getPackageMaterialsDao().deleteAll();
    }

    /**
     * Returns the material name for the id, or "" when no row matches.
     */
    public static String getPackageMaterial(int id) {
        QueryBuilder<PackageMaterials> qb = KonApplication.getDaoSession().getPackageMaterialsDao().queryBuilder();
        qb.where(PackageMaterialsDao.Properties.Goods_id.eq(id));
        if (qb.list().size() == 0) {
            return "";
        } else {
            return qb.list().get(0).getPackage_materials();
        }
    }

    /**
     * Sorted by goods_id, with the row whose id is 9 moved to the front when there are more than
     * two rows. Example: [2, 4, 9] becomes [9, 2, 4].
     */
    public static List<PackageMaterials> getPackageMaterials() {
        QueryBuilder<PackageMaterials> qb = KonApplication.getDaoSession().getPackageMaterialsDao().queryBuilder();
        List<PackageMaterials> allTypeList = qb.orderAsc(PackageMaterialsDao.Properties.Goods_id).list();
        if (2 < allTypeList.size()) {
            List<PackageMaterials> types;
            for (int i = 0; i < allTypeList.size(); i++) {
                PackageMaterials type = allTypeList.get(i);
                if (PACKAGE_MATERIAL_NONE == type.getGoods_id()) {
                    types = new ArrayList<>(allTypeList.size());
                    List<PackageMaterials> fraTypeTwo = allTypeList.subList(0, i);
                    List<PackageMaterials> fraTypeThree = allTypeList.subList(i + 1, allTypeList.size());
                    types.add(type);
                    for (PackageMaterials typeTwo : fraTypeTwo) {
                        types.add(typeTwo);
                    }
                    for (PackageMaterials typeThree : fraTypeThree) {
                        types.add(typeThree);
                    }
                    return types;
                }
            }
        }
        return allTypeList;
    }

    //货物保护
    public static void setGoodsProtections(List<GoodsProtections> goodsProtectionsList) {
        // Saves in one transaction and overwrites by key. Entries missing from the list stay
        // unless deleteGoodsProtections runs first.
        KonApplication.getDaoSession().getGoodsProtectionsDao().insertOrReplaceInTx(goodsProtectionsList);
    }

    public static void deleteGoodsProtections() {
        KonApplication.getDaoSession().getGoodsProtectionsDao().deleteAll();
    }

    /**
     * Returns the protection name for the id, or "" when absent.
     */
    public static String getGoodsProtection(int id) {
        QueryBuilder<GoodsProtections> qb = KonApplication.getDaoSession().getGoodsProtectionsDao().queryBuilder();
        qb.where(GoodsProtectionsDao.Properties.Goods_id.eq(id));
        if (qb.list().size() == 0) {
            return "";
        } else {
            return qb.list().get(0).getGoods_protections();
        }
    }

    /**
     * Sorted by goods_id. When there are more than two rows, the row with id 9 is dropped instead
     * of moved, so the result has one entry fewer. Example: [1, 9, 10] becomes [1, 10], while the
     * two-row list [1, 9] comes back unchanged and still contains 9.
     */
    public static List<GoodsProtections> getGoodsProtections() {
        QueryBuilder<GoodsProtections> qb = KonApplication.getDaoSession().getGoodsProtectionsDao().queryBuilder();
        List<GoodsProtections> allTypeList = qb.orderAsc(GoodsProtectionsDao.Properties.Goods_id).list();
        if (2 < allTypeList.size()) {
            List<GoodsProtections> types;
            for (int i = 0; i < allTypeList.size(); i++) {
                GoodsProtections type = allTypeList.get(i);
                //去掉“无”选项
                if (GOODS_PROTECTION_NONE == type.getGoods_id()) {
                    // The matched row is never added to types, which is the difference from the
                    // three sibling methods that put it at the front.
                    types = new ArrayList<>(allTypeList.size());
                    List<GoodsProtections> fraTypeTwo = allTypeList.subList(0, i);
                    List<GoodsProtections> fraTypeThree = allTypeList.subList(i + 1, allTypeList.size());
                    for (GoodsProtections typeTwo : fraTypeTwo) {
                        types.add(typeTwo);
                    }
                    for (GoodsProtections typeThree : fraTypeThree) {
                        types.add(typeThree);
                    }
                    return types;
                }
            }
        }
        return allTypeList;
    }

    //历史查询城市
    public static void setHistoryCity(String q, List<CityBase> cityBaseList) {
        // With an empty result list, one row is still saved for q, with empty city and code.
        // getHistoryCity then returns a single CityBase with empty fields for that q rather than
        // an empty list.
        if (cityBaseList.size() == 0) {
            HistoryCity historyCity = new HistoryCity(q, "", "");
            KonApplication.getDaoSession().getHistoryCityDao().insertOrReplace(historyCity);
        } else {
            List<HistoryCity> historyCityList = new ArrayList<>();
            for (CityBase cityBase : cityBaseList) {
                // The third HistoryCity value comes from getPostcode(). getHistoryCity reads it
                // back into setCitycode, so the two methods have to agree on what this column
                // holds.
                historyCityList.add(new HistoryCity(q, cityBase.getCity(), cityBase.getPostcode()));
            }
            KonApplication.getDaoSession().getHistoryCityDao().insertOrReplaceInTx(historyCityList);
        }
    }

    /**
     * Turns every cached row for the exact query string into a CityBase holding only the city and
     * code. It returns an empty list, never null, when the query was never stored.
     */
    public static List<CityBase> getHistoryCity(String q) {
        QueryBuilder<HistoryCity> qb = KonApplication.getDaoSession().getHistoryCityDao().queryBuilder();
        qb.where(HistoryCityDao.Properties.Q.eq(q));
        List<HistoryCity> historyCityList = qb.list();
        List<CityBase> cityBaseList = new ArrayList<>();
        if (historyCityList != null && historyCityList.size() != 0) {
            for (HistoryCity historyCity : historyCityList) {
                CityBase entity = new CityBase();
                entity.setCity(historyCity.getCity());
                entity.setCitycode(historyCity.getCode());
                cityBaseList.add(entity);
            }
        }
        return cityBaseList;
    }

    //轨迹库
    public static void setTrack(long taskId, List<String[]> locList) {
        // Each array must hold at least five strings. Index 3 is parsed as a long, 0 and 1 as
        // doubles, 4 as an int, and 2 is kept as text. A parse failure throws before the insert
        // below, so none of the batch is written.
        List<LocationTrack> locationTrackList = new ArrayList<>();
        for (String[] loc : locList) {
            locationTrackList.add(new LocationTrack(taskId, Long.parseLong(loc[3]), Double.parseDouble(loc[0]),
                    Double.parseDouble(loc[1]), loc[2], Integer.parseInt(loc[4])));
        }
        // One transaction for the whole batch, and rows with a matching key are overwritten.
        KonApplication.getDaoSession().getLocationTrackDao().insertOrReplaceInTx(locationTrackList);
    }

    public static void deleteTrack() {
        KonApplication.getDaoSession().getLocationTrackDao().deleteAll();
    }

    public static void deleteTrack(long taskId) {
        QueryBuilder<LocationTrack> qb = KonApplication.getDaoSession().getLocationTrackDao().queryBuilder();
        // Bulk delete of all points for the task. It runs as SQL, so entity objects already loaded
        // stay in the session's identity scope.
        DeleteQuery<LocationTrack> dq = qb.where(LocationTrackDao.Properties.Task_id.eq(taskId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the task's points newest first. When isGps is true, a second where call adds
     * Provider < 2 as an AND condition, and rows with a provider of 2 or higher are left out.
     */
    public static List<LocationTrack> getTrack(long taskId, boolean isGps) {
        QueryBuilder<LocationTrack> qb = KonApplication.getDaoSession().getLocationTrackDao().queryBuilder();
        qb.where(LocationTrackDao.Properties.Task_id.eq(taskId));
        if (isGps) {
            qb.where(LocationTrackDao.Properties.Provider.lt(2));
        }
        qb.orderDesc(LocationTrackDao.Properties.Time);
        // Falls back to an empty list so callers never get null.
        return qb.list() == null ? new ArrayList<LocationTrack>() : qb.list();
    }

    /**
     * Both bounds are inclusive: a point at exactly startTime or endTime is returned. For example,
     * bounds 1000 and 2000 keep points at 1000, 1500 and 2000.
     */
    public static List<LocationTrack> getTrack(long taskId, long startTime, long endTime, boolean isGps) {
        QueryBuilder<LocationTrack> qb = KonApplication.getDaoSession().getLocationTrackDao().queryBuilder();
        qb.where(LocationTrackDao.Properties.Task_id.eq(taskId), LocationTrackDao.Properties.Time.le(endTime),
                LocationTrackDao.Properties.Time.ge(startTime));
        if (isGps) {
            qb.where(LocationTrackDao.Properties.Provider.lt(2));
        }
        qb.orderDesc(LocationTrackDao.Properties.Time);
        return qb.list() == null ? new ArrayList<LocationTrack>() : qb.list();
    }

    public static int getTrackCount() {
        // queryRawCreate adds the GROUP BY to the DAO's own SELECT, which gives one row per
        // TASK_ID. The size is therefore the number of distinct tasks with track points, not the
        // number of points. For example, 3 points for task 7 and 2 for task 9 give 2.
        Query<LocationTrack> query = KonApplication.getDaoSession().getLocationTrackDao().queryRawCreate("GROUP BY TASK_ID");
        return query.list().size();
    }

    //轨迹时间
    public static void setTrackTime(TrackTime trackTime) {
        // Stores a single time row, overwriting any row with the same key.
        KonApplication.getDaoSession().getTrackTimeDao().insertOrReplace(trackTime);
    }

    public static void deleteTrackTime() {
        KonApplication.getDaoSession().getTrackTimeDao().deleteAll();
    }

    public static void deleteTrackTime(long taskId) {
        QueryBuilder<TrackTime> qb = KonApplication.getDaoSession().getTrackTimeDao().queryBuilder();
        // Deletes the time rows for one task in SQL, leaving loaded entities attached to the
        // session.
        DeleteQuery<TrackTime> dq = qb.where(TrackTimeDao.Properties.Task_id.eq(taskId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns the first time row for the task, or null when there is none.
     */
    public static TrackTime getTrackTime(long taskId) {
        QueryBuilder<TrackTime> qb = KonApplication.getDaoSession().getTrackTimeDao().queryBuilder();
        qb.where(TrackTimeDao.Properties.Task_id.eq(taskId));
        return qb.list() == null || qb.list().size() == 0 ? null : qb.list().get(0);
    }

    /**
     * Clears tracks, track times, pinned conversations and all three message tables. Each table is
     * cleared in its own call, not in one shared transaction, so a failure part-way leaves the
     * earlier tables empty.
     */
    public static void deleteAll() {
        // Lookup dictionaries, contacts, the coordinate cache, pending locations, city and search
        // history, and conversation timestamps are not cleared here.
        deleteTrack();
        deleteTrackTime();
        KonApplication.getDaoSession().getConversationDao().deleteAll();
        KonApplication.getDaoSession().getSystemMessageDao().deleteAll();
        KonApplication.getDaoSession().getBusinessMessageDao().deleteAll();
        KonApplication.getDaoSession().getChatMessageDao().deleteAll();
    }

    //经纬度
    public static void setLatlng(LocationLatlng locationLatlng) {
        // Caches one address's coordinates and overwrites an entry with the same key.
        KonApplication.getDaoSession().getLocationLatlngDao().insertOrReplace(locationLatlng);
    }

    /**
     * Batch form of the cache write, in one transaction.
     */
    public static void setLatlng(List<LocationLatlng> latlngList) {
        KonApplication.getDaoSession().getLocationLatlngDao().insertOrReplaceInTx(latlngList);
    }

    /**
     * Exact address match. It returns the first cached row, or null when the address was never
     * stored.
     */
    public static LocationLatlng getLatlng(String address) {
        QueryBuilder<LocationLatlng> qb = KonApplication.getDaoSession().getLocationLatlngDao().queryBuilder();
        qb.where(LocationLatlngDao.Properties.Address.eq(address));
        return qb.list() == null || qb.list().size() == 0 ? null : qb.list().get(0);
    }

    /**
     * Loads the whole cache into a map keyed by address. If two rows share an address, the one
     * loaded later replaces the earlier one in the map.
     */
    public static Map<String, LocationLatlng> getLatlng() {
        Map<String, LocationLatlng> latlngMap = new HashMap<>();
        List<LocationLatlng> latlngList = KonApplication.getDaoSession().getLocationLatlngDao().loadAll();
        for (LocationLatlng locationLatlng : latlngList) {
            latlngMap.put(locationLatlng.getAddress(), locationLatlng);
        }
        return latlngMap;
    }

    //待上传的定位点
    public static void setLocation(LocationData locationData) {
        // Uses plain insert, not insertOrReplace. An entity whose key already exists fails instead
        // of overwriting the stored row.
        KonApplication.getDaoSession().getLocationDataDao().insert(locationData);
    }

    public static List<LocationData> getLocation() {
        // Pending points come back oldest first, ordered by Time.
        return KonApplication.getDaoSession().getLocationDataDao().queryBuilder().orderAsc(LocationDataDao.Properties.Time).list();
    }

    public static void deleteLocation() {
        // Removes every pending point, not only the ones returned by an earlier getLocation call.
        KonApplication.getDaoSession().getLocationDataDao().deleteAll();
    }

    public static long getLocationCount() {
        // Row count computed by the DAO without loading the entities.
        return KonApplication.getDaoSession().getLocationDataDao().count();
    }

    //联系人列表
    public static void setContact(List<Contact> contacts) {
        // Saves the whole list in one transaction and overwrites contacts with the same key.
        KonApplication.getDaoSession().getContactDao().insertOrReplaceInTx(contacts);
    }

    public static void setContact(Contact contact) {
        KonApplication.getDaoSession().getContactDao().insertOrReplace(contact);
    }

    /**
     * Deletes every contact owned by userId in one SQL statement.
     */
    public static void deleteContact(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        DeleteQuery<Contact> dq = qb.where(ContactDao.Properties.User_id.eq(userId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes only the row where both the contact id and the owner id match.
     */
    public static void deleteContact(long contactId, long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        DeleteQuery<Contact> dq = qb.where(ContactDao.Properties.Contact_id.eq(contactId), ContactDao.Properties.User_id.eq(userId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns all of the owner's contacts sorted with PinyinComparator, or a new empty list when
     * there are none.
     */
    public static List<Contact> getContact(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId));
        List<Contact> contactList = qb.list();
        if (contactList == null || contactList.size() == 0) {
            contactList = new ArrayList<>();
        } else {
            Collections.sort(contactList, new PinyinComparator());
        }
        return contactList;
    }

    /**
     * key must not be null, since toLowerCase is called on it right away. Only an isTwoWay value
     * of 1 restricts the search to two-way contacts; any other value searches all of the owner's
     * contacts.
     */
    public static List<Contact> getContact(long userId, String key, int isTwoWay) {
        key = key.toLowerCase();
        // Underscore is a LIKE wildcard, so it is escaped with a backslash and each LIKE declares
        // ESCAPE '\' to match it literally. Example: "Li_" becomes "li\_" and is bound as
        // "%li\_%".
        key = key.replace("_", "\\_");
        CharacterParserUtil characterParserUtil = new CharacterParserUtil();
        Cursor cursor = null;
        // The branches are tried in order and the first match wins. The mobile column is searched
        // only when none of these three CharacterParserUtil checks hold and the key is all digits.
        // Any other key also searches the first-letter (szm) and pinyin columns.
        if (characterParserUtil.isContentChinese(key) || characterParserUtil.isConSpeCharacters(key)
                || characterParserUtil.isContentNumber(key)) {
            try {
                String preSQL = "SELECT * FROM kon_contacts WHERE user_id=? ";
                String sufSQL = "" + ContactDao.Properties.Remark_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Real_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Nickname.columnName + " LIKE ? ESCAPE '\\'";
                String tempSQL = 1 == isTwoWay ? "AND is_two_way=1" : "";
                // preSQL ends with a space, so the optional filter reads "user_id=? AND
                // is_two_way=1" and is followed by the parenthesised OR group. Without the
                // brackets, the OR terms would escape the user_id filter.
                String whereSQL = preSQL + tempSQL + " AND (" + sufSQL + ")";
                // Uses the database handle of the conversation DAO. It is the same session
                // database that holds kon_contacts, so the raw query reaches the contact table.
                cursor = KonApplication.getDaoSession().getConversationDao().getDatabase().rawQuery(whereSQL, new String[]{userId + "",
                        "%" + key + "%", "%" + key + "%", "%" + key + "%"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.isDigitsOnly(key)) {
            try {
                String preSQL = "SELECT * FROM kon_contacts WHERE user_id=? ";
                String sufSQL = "" + ContactDao.Properties.Remark_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Real_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Nickname.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Mobile.columnName + " LIKE ? ESCAPE '\\'";
                String tempSQL = 1 == isTwoWay ? "AND is_two_way=1" : "";
                String whereSQL = preSQL + tempSQL + " AND (" + sufSQL + ")";
                // This branch binds five parameters: the owner id plus four LIKE patterns, one
                // more than the first branch because of the mobile column.
                cursor = KonApplication.getDaoSession().getConversationDao().getDatabase().rawQuery(whereSQL, new String[]{userId + "",
                        "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String preSQL = "SELECT * FROM kon_contacts WHERE user_id=? ";
                String sufSQL = "" + ContactDao.Properties.Remark_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Remark_name_szm.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Remark_name_pinyin.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Real_name.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Real_name_szm.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Real_name_pinyin.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Nickname.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Nickname_szm.columnName + " LIKE ? ESCAPE '\\' OR "
                        + ContactDao.Properties.Nickname_pinyin.columnName + " LIKE ? ESCAPE '\\'";
                String tempSQL = 1 == isTwoWay ? "AND is_two_way=1" : "";
                String whereSQL = preSQL + tempSQL + " AND (" + sufSQL + ")";
                // The owner id plus nine identical LIKE patterns, one for each name, szm and
                // pinyin column in sufSQL.
                cursor = KonApplication.getDaoSession().getConversationDao().getDatabase().rawQuery(whereSQL, new String[]{userId + "",
                        "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%", "%" + key + "%",
                        "%" + key + "%", "%" + key + "%"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<Contact> contactList = new ArrayList<>();
        if (cursor != null) {
            // Builds each Contact by reading columns by name. A new Contact field only shows up in
            // search results once a matching line is added here.
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                contact.setContact_id(cursor.getLong(cursor.getColumnIndex(ContactDao.Properties.Contact_id.columnName)));
                contact.setUser_id(cursor.getLong(cursor.getColumnIndex(ContactDao.Properties.User_id.columnName)));
                contact.setReal_name(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Real_name.columnName)));
                contact.setReal_name_szm(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Real_name_szm.columnName)));
                contact.setReal_name_pinyin(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Real_name_pinyin.columnName)));
                contact.setRemark_name(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Remark_name.columnName)));
                contact.setRemark_name_szm(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Remark_name_szm.columnName)));
                contact.setRemark_name_pinyin(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Remark_name_pinyin.columnName)));
                contact.setNickname(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Nickname.columnName)));
                contact.setNickname_szm(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Nickname_szm.columnName)));
                contact.setNickname_pinyin(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Nickname_pinyin.columnName)));
                contact.setMobile(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Mobile.columnName)));
                contact.setB_contact(cursor.getInt(cursor.getColumnIndex(ContactDao.Properties.B_contact.columnName)));
                contact.setIs_two_way(cursor.getInt(cursor.getColumnIndex(ContactDao.Properties.Is_two_way.columnName)));
                contact.setAvatar_url(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Avatar_url.columnName)));
                contact.setLetter(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Letter.columnName)));
                contact.setType(cursor.getInt(cursor.getColumnIndex(ContactDao.Properties.Type.columnName)));
                contact.setUpdated(cursor.getLong(cursor.getColumnIndex(ContactDao.Properties.Updated.columnName)));
                contact.setName(cursor.getString(cursor.getColumnIndex(ContactDao.Properties.Name.columnName)));
                contact.setLatest_tag(cursor.getLong(cursor.getColumnIndex(ContactDao.Properties.Latest_tag.columnName)));
                contactList.add(contact);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Sorted with the same PinyinComparator as getContact(userId), so search results and the
        // full list share one order.
        Collections.sort(contactList, new PinyinComparator());
        return contactList;
    }

    /**
     * Returns at most 10 of the owner's contacts with a Latest_tag above 0, most recent tag first.
     * An empty list comes back when none qualify.
     */
    public static List<Contact> getLatestContact(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId));
        qb.where(ContactDao.Properties.Latest_tag.gt(0));
        qb.orderDesc(ContactDao.Properties.Latest_tag);
        qb.limit(10);
        List<Contact> contactList = qb.list();
        return contactList == null || contactList.size() == 0 ? new ArrayList<Contact>() : contactList;
    }

    /**
     * Stamps the contact with the current time in milliseconds, which moves it to the front of
     * getLatestContact. Nothing happens if the contact is not stored for this owner.
     */
    public static void setLatestContact(long userId, long contactId) {
        ContactDao contactDao = KonApplication.getDaoSession().getContactDao();
        QueryBuilder<Contact> qb = contactDao.queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId));
        qb.where(ContactDao.Properties.Contact_id.eq(contactId));
        List<Contact> contactList = qb.list();
        if (contactList != null && contactList.size() != 0) {
            Contact contact = contactList.get(0);
            contact.setLatest_tag(System.currentTimeMillis());
            contactDao.insertOrReplaceInTx(contact);
        }
    }

    /**
     * Reads the owner's contacts newest Updated first and returns the largest Updated value, or 0
     * when the owner has no contacts.
     */
    public static long getContactUpdateTime(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId)).orderDesc(ContactDao.Properties.Updated);
        return qb.list() == null || qb.list().size() == 0 ? 0L : qb.list().get(0).getUpdated();
    }

    public static long getContactCount(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId));
        // Counted in SQL without loading the rows.
        return qb.count();
    }

    /**
     * Returns only contacts with is_two_way = 1, sorted by PinyinComparator, or an empty list.
     */
    public static List<Contact> getDoubleContact(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId), ContactDao.Properties.Is_two_way.eq(1));
        List<Contact> contactList = qb.list();
        if (contactList == null || contactList.size() == 0) {
            contactList = new ArrayList<>();
        } else {
            Collections.sort(contactList, new PinyinComparator());
        }
        return contactList;
    }

    /**
     * Same filter as getDoubleContact, counted in SQL.
     */
    public static long getDoubleContactCount(long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId), ContactDao.Properties.Is_two_way.eq(1));
        return qb.count();
    }

    /**
     * Returns the first row matching both ids, or null.
     */
    public static Contact getContact(long contactId, long userId) {
        QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
        qb.where(ContactDao.Properties.User_id.eq(userId), ContactDao.Properties.Contact_id.eq(contactId));
        return qb.list() == null || qb.list().size() == 0 ? null : qb.list().get(0);
    }

    /**
     * Returns null without querying when StringUtil.isNull reports the mobile as empty. Otherwise
     * it returns the first contact of this owner with that exact mobile, or null.
     */
    public static Contact getContact(String mobile, long userId) {
        Contact contact = null;
        if (!StringUtil.isNull(mobile)) {
            QueryBuilder<Contact> qb = KonApplication.getDaoSession().getContactDao().queryBuilder();
            qb.where(ContactDao.Properties.User_id.eq(userId), ContactDao.Properties.Mobile.eq(mobile));
            if (qb.list() != null && qb.list().size() != 0) {
                contact = qb.list().get(0);
            }
        }
        return contact;
    }

    //企业类型
    public static String getEnterpriseType(int type) {
        QueryBuilder<EnterpriseType> qb = KonApplication.getDaoSession().getEnterpriseTypeDao().queryBuilder();
        qb.where(EnterpriseTypeDao.Properties.Type_id.eq(type));
        if (qb.list().size() == 0) {
            return "";
        } else {
            return qb.list().get(0).getEnterprise_type();
        }
    }

    /**
     * Returns -1 when no row has that exact name.
     */
    public static int getEnterpriseType(String typeStr) {
        QueryBuilder<EnterpriseType> qb = KonApplication.getDaoSession().getEnterpriseTypeDao().queryBuilder();
        qb.where(EnterpriseTypeDao.Properties.Enterprise_type.eq(typeStr));
        if (qb.list().size() == 0) {
            return -1;
        } else {
            return qb.list().get(0).getType_id();
        }
    }

    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public static List<EnterpriseType> getEnterpriseTypes() {
        QueryBuilder<EnterpriseType> qb = KonApplication.getDaoSession().getEnterpriseTypeDao().queryBuilder();
        return qb.list();
    }

    public static void setEnterpriseTypes(List<EnterpriseType> enterpriseTypeList) {
        // Saves the types in one transaction and overwrites by key. Old types stay unless
        // deleteEnterpriseTypes runs first.
        KonApplication.getDaoSession().getEnterpriseTypeDao().insertOrReplaceInTx(enterpriseTypeList);
    }

    public static void deleteEnterpriseTypes() {
        KonApplication.getDaoSession().getEnterpriseTypeDao().deleteAll();
    }

    //消息居顶
    public static void setConversationTop(long userId, List<Conversation> conversation) {
        // Writes userId into each entity the caller passed in, changing those objects, before they
        // are saved together in one transaction.
        for (Conversation entity : conversation) {
            entity.setUser_id(userId);
        }
        KonApplication.getDaoSession().getConversationDao().insertOrReplaceInTx(conversation);
    }

    public static void setSingleConversationTop(long userId, Conversation conversation) {
        // Sets the owner on the given entity and then saves it, overwriting a row with the same
        // key.
        conversation.setUser_id(userId);
        KonApplication.getDaoSession().getConversationDao().insertOrReplaceInTx(conversation);
    }

    public static List<Conversation> getConversationTop(long userId) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        // Higher Type values come first; within one Type, the latest Unread_at comes first.
        qb.where(ConversationDao.Properties.User_id.eq(userId)).orderDesc(ConversationDao.Properties.Type, ConversationDao.Properties.Unread_at);
        return qb.list();
    }

    public static int getUnreadConversationTopCount(long userId) {
        Cursor cursor = null;
        int result = 0;
        try {
            // Adds up unread_count over all of the user's rows in SQL instead of loading the
            // entities.
            cursor = KonApplication.getDaoSession().getConversationDao().getDatabase().rawQuery("" +
                    "SELECT SUM(unread_count) FROM conversation_top WHERE user_id=?", new String[]{userId + ""});
            if (cursor.moveToFirst()) {
                // When the user has no rows, SUM yields NULL, which getInt reads as 0. Errors are
                // logged and also leave 0.
                result = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the success path and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static Conversation getConversationTop(long userId, long contactId) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        // Matches on sender only, across every Type, and returns the first row or null.
        qb.where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Sender_id.eq(contactId));
        return qb.list().size() == 0 ? null : qb.list().get(0);
    }

    public static int getUnreadConversationTopCount(long userId, long senderId, int type) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        qb.where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Sender_id.eq(senderId),
                ConversationDao.Properties.Type.eq(type));
        // Returns 1, not 0, when no conversation matches the user, sender and type. Otherwise it
        // returns the stored unread count.
        return qb.list().size() == 0 ? 1 : qb.list().get(0).getUnread_count();
    }

    public static long getUnreadConversationTopTimestamp(long userId, long senderId, int type) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        qb.where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Sender_id.eq(senderId),
                ConversationDao.Properties.Type.eq(type));
        // Returns 0 when no conversation matches, otherwise its Unread_at value.
        return qb.list().size() == 0 ? 0L : qb.list().get(0).getUnread_at();
    }

    public static Conversation getUnreadConversationTop(long userId, long senderId, int type) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        qb.where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Sender_id.eq(senderId),
                ConversationDao.Properties.Type.eq(type));
        // Returns the first conversation matching user, sender and type, or null.
        return qb.list().size() == 0 ? null : qb.list().get(0);
    }

    public static void deleteConversationTop(long userId) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        DeleteQuery<Conversation> dq = qb.where(ConversationDao.Properties.User_id.eq(userId)).buildDelete();
        // Removes all pinned conversations for the user in one SQL delete.
        dq.executeDeleteWithoutDetachingEntities();
    }

    public static void deleteConversationTop(long userId, long contactId) {
        QueryBuilder<Conversation> qb = KonApplication.getDaoSession().getConversationDao().queryBuilder();
        // Removes the user's conversations with this sender, whatever their Type.
        DeleteQuery<Conversation> dq = qb.where(ConversationDao.Properties.User_id.eq(userId), ConversationDao.Properties.Sender_id.eq(contactId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    //系统消息
    public static void setSystemMessage(List<SystemMessage> systemMessageList) {
        // Saves the messages in one transaction and overwrites by key.
        KonApplication.getDaoSession().getSystemMessageDao().insertOrReplaceInTx(systemMessageList);
    }

    public static List<SystemMessage> getSystemMessage(long userId) {
        QueryBuilder<SystemMessage> qb = KonApplication.getDaoSession().getSystemMessageDao().queryBuilder();
        // Returns the user's system messages, most recently published first.
        qb.where(SystemMessageDao.Properties.User_id.eq(userId)).orderDesc(SystemMessageDao.Properties.Published_time);
        return qb.list();
    }

    public static void deleteSystemMessage(long userId) {
        QueryBuilder<SystemMessage> qb = KonApplication.getDaoSession().getSystemMessageDao().queryBuilder();
        DeleteQuery<SystemMessage> dq = qb.where(SystemMessageDao.Properties.User_id.eq(userId)).buildDelete();
        // Deletes all system messages for the user in SQL.
        dq.executeDeleteWithoutDetachingEntities();
    }

    //业务消息
    public static void setBusinessMessage(List<BusinessMessage> businessMessageList) {
        // Saves the messages in one transaction and overwrites by key.
        KonApplication.getDaoSession().getBusinessMessageDao().insertOrReplaceInTx(businessMessageList);
    }

    public static List<BusinessMessage> getBusinessMessage(long userId) {
        QueryBuilder<BusinessMessage> qb = KonApplication.getDaoSession().getBusinessMessageDao().queryBuilder();
        // Returns the user's business messages, newest Timestamp first.
        qb.where(BusinessMessageDao.Properties.User_id.eq(userId)).orderDesc(BusinessMessageDao.Properties.Timestamp);
        return qb.list();
    }

    public static void deleteBusinessMessage(long userId) {
        QueryBuilder<BusinessMessage> qb = KonApplication.getDaoSession().getBusinessMessageDao().queryBuilder();
        DeleteQuery<BusinessMessage> dq = qb.where(BusinessMessageDao.Properties.User_id.eq(userId)).buildDelete();
        // Deletes all business messages for the user in SQL.
        dq.executeDeleteWithoutDetachingEntities();
    }

    //聊天消息
    public static void setChatMessage(List<ChatMessage> chatMessageList) {
        // Saves a batch of chat messages in one transaction and overwrites by key.
        KonApplication.getDaoSession().getChatMessageDao().insertOrReplaceInTx(chatMessageList);
    }

    public static void setChatMessage(ChatMessage chatMessage) {
        // Saves one chat message and overwrites a row with the same key.
        KonApplication.getDaoSession().getChatMessageDao().insertOrReplaceInTx(chatMessage);
    }

    public static List<ChatMessage> getChatMessage(long userId, long contactId) {
        QueryBuilder<ChatMessage> qb = KonApplication.getDaoSession().getChatMessageDao().queryBuilder();
        // Returns the whole conversation with one contact, newest first.
        qb.where(ChatMessageDao.Properties.User_id.eq(userId), ChatMessageDao.Properties.Contact_id.eq(contactId)).orderDesc(ChatMessageDao.Properties.Timestamp);
        return qb.list();
    }

    public static ChatMessage getSingleChatMessage(long userId, long contactId) {
        QueryBuilder<ChatMessage> qb = KonApplication.getDaoSession().getChatMessageDao().queryBuilder();
        // No ordering is applied, so the row returned is not picked by time.
        // getChatMessageTimestamp is the one that reads the newest message.
        qb.where(ChatMessageDao.Properties.User_id.eq(userId), ChatMessageDao.Properties.Contact_id.eq(contactId));
        return qb.list().size() == 0 ? null : qb.list().get(0);
    }

    public static long getChatMessageTimestamp(long userId, long contactId) {
        QueryBuilder<ChatMessage> qb = KonApplication.getDaoSession().getChatMessageDao().queryBuilder();
        qb.where(ChatMessageDao.Properties.User_id.eq(userId), ChatMessageDao.Properties.Contact_id.eq(contactId)).orderDesc(ChatMessageDao.Properties.Timestamp);
        // Returns the Timestamp of the newest message with the contact, or 0 when there are none.
        return qb.list().size() == 0 ? 0L : qb.list().get(0).getTimestamp();
    }

    public static void deleteChatMessage(long userId, long contactId) {
        QueryBuilder<ChatMessage> qb = KonApplication.getDaoSession().getChatMessageDao().queryBuilder();
        DeleteQuery<ChatMessage> dq = qb.where(ChatMessageDao.Properties.User_id.eq(userId), ChatMessageDao.Properties.Contact_id.eq(contactId)).buildDelete();
        // Removes the whole chat history between the user and the contact.
        dq.executeDeleteWithoutDetachingEntities();
    }

    public static void deleteChatMessage(ChatMessage chatMessage) {
        // Deletes one stored message, matched by the entity's key.
        KonApplication.getDaoSession().getChatMessageDao().delete(chatMessage);
    }

    public static void deleteChatMessage() {
        // Clears chat messages for every user.
        KonApplication.getDaoSession().getChatMessageDao().deleteAll();
    }

    //会话时间戳
    public static void setConversationTimestamp(ConversationTimestamp conversationTimestamp) {
        // Stores the timestamp row and overwrites one with the same key.
        KonApplication.getDaoSession().getConversationTimestampDao().insertOrReplaceInTx(conversationTimestamp);
    }

    public static long getConversationTimestamp(long userId) {
        QueryBuilder<ConversationTimestamp> qb = KonApplication.getDaoSession().getConversationTimestampDao().queryBuilder();
        qb.where(ConversationTimestampDao.Properties.User_id.eq(userId));
        // Returns the first timestamp stored for the user, or 0 when none is stored.
        return qb.list().size() == 0 ? 0L : qb.list().get(0).getTimestamp();
    }

    //物流搜索记录
    public static void setSearchTrackHistory(long userId, String history) {
        // All spaces are removed before saving and the current time becomes the timestamp.
        // Example: "AB 12 34" is stored as "AB1234". history must not be null.
        SearchTrackHistory trackHistory = new SearchTrackHistory(userId, history.replace(" ", ""), System.currentTimeMillis());
        KonApplication.getDaoSession().getSearchTrackHistoryDao().insertOrReplace(trackHistory);
    }

    public static List<SearchTrackHistory> getSearchTrackHistory(long userId) {
        QueryBuilder<SearchTrackHistory> qb = KonApplication.getDaoSession().getSearchTrackHistoryDao().queryBuilder();
        // Returns at most the 20 newest entries. Older rows stay in the table and are only removed
        // by deleteSearchTrackHistory.
        qb.where(SearchTrackHistoryDao.Properties.User_id.eq(userId)).orderDesc(SearchTrackHistoryDao.Properties.Timestamp).limit(20);
        return qb.list();
    }

    public static void deleteSearchTrackHistory(long userId) {
        QueryBuilder<SearchTrackHistory> qb = KonApplication.getDaoSession().getSearchTrackHistoryDao().queryBuilder();
        // Deletes the user's entire search history in one SQL statement.
        DeleteQuery<SearchTrackHistory> dq = qb.where(SearchTrackHistoryDao.Properties.User_id.eq(userId)).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }
}
