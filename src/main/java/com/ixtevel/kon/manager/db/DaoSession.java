/*
 * Builds one DAO per table for a single session and hands them out through getters. For each
 * table, the constructor first copies that table's DaoConfig from the DaoMaster's shared map and
 * gives the copy the session's identity-scope type. It then builds the DAO on that copy with a
 * link back to the session, and registers it under its entity class so the inherited entity-based
 * methods can find it. The configs stay in fields because clear reaches each table's identity
 * scope through them. Sessions made from one DaoMaster share its database but each has its own
 * configs and scopes.
 */
package com.ixtevel.kon.manager.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixtevel.kon.manager.entity.BusinessMessage;
import com.ixtevel.kon.manager.entity.ChatMessage;
import com.ixtevel.kon.manager.entity.Contact;
import com.ixtevel.kon.manager.entity.Conversation;
import com.ixtevel.kon.manager.entity.ConversationMessageId;
import com.ixtevel.kon.manager.entity.ConversationTimestamp;
import com.ixtevel.kon.manager.entity.DataUsage;
import com.ixtevel.kon.manager.entity.EnterpriseType;
import com.ixtevel.kon.manager.entity.GoodsProtections;
import com.ixtevel.kon.manager.entity.GoodsType;
import com.ixtevel.kon.manager.entity.HistoryCity;
import com.ixtevel.kon.manager.entity.LatestContact;
import com.ixtevel.kon.manager.entity.LocationData;
import com.ixtevel.kon.manager.entity.LocationLatlng;
import com.ixtevel.kon.manager.entity.LocationTrack;
import com.ixtevel.kon.manager.entity.PackageMaterials;
import com.ixtevel.kon.manager.entity.PackageType;
import com.ixtevel.kon.manager.entity.SearchTrackHistory;
import com.ixtevel.kon.manager.entity.SystemMessage;
import com.ixtevel.kon.manager.entity.TrackTime;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each field is this session's private copy of one table's config. The DAO of the same table
     * works through it, and clear uses it to reach that table's identity scope, so a config field
     * and its DAO must name the same table.
     */
    private final DaoConfig goodsTypeDaoConfig;
    private final DaoConfig packageTypeDaoConfig;
    private final DaoConfig packageMaterialsDaoConfig;
    private final DaoConfig goodsProtectionsDaoConfig;
    private final DaoConfig historyCityDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig latestContactDaoConfig;
    private final DaoConfig locationTrackDaoConfig;
    private final DaoConfig trackTimeDaoConfig;
    private final DaoConfig locationLatlngDaoConfig;
    private final DaoConfig enterpriseTypeDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig systemMessageDaoConfig;
    private final DaoConfig businessMessageDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig conversationTimestampDaoConfig;
    private final DaoConfig conversationMessageIdDaoConfig;
    private final DaoConfig searchTrackHistoryDaoConfig;
    private final DaoConfig locationDataDaoConfig;
    private final DaoConfig dataUsageDaoConfig;

    /**
     * Assigned exactly once in the constructor and final, so a getter returns the same DAO for the
     * life of the session and never returns null.
     */
    private final GoodsTypeDao goodsTypeDao;
    private final PackageTypeDao packageTypeDao;
    private final PackageMaterialsDao packageMaterialsDao;
    private final GoodsProtectionsDao goodsProtectionsDao;
    private final HistoryCityDao historyCityDao;
    private final ContactDao contactDao;
    private final LatestContactDao latestContactDao;
    private final LocationTrackDao locationTrackDao;
    private final TrackTimeDao trackTimeDao;
    private final LocationLatlngDao locationLatlngDao;
    private final EnterpriseTypeDao enterpriseTypeDao;
    private final ConversationDao conversationDao;
    private final SystemMessageDao systemMessageDao;
    private final BusinessMessageDao businessMessageDao;
    private final ChatMessageDao chatMessageDao;
    private final ConversationTimestampDao conversationTimestampDao;
    private final ConversationMessageIdDao conversationMessageIdDao;
    private final SearchTrackHistoryDao searchTrackHistoryDao;
    private final LocationDataDao locationDataDao;
    private final DataUsageDao dataUsageDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used here. For a class that DaoMaster
     * did not register, get returns null and the clone call throws NullPointerException. The same
     * type applies to all twenty tables.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database that the session's shared operations run on, the same one the
        // DaoMaster was built with.
        super(db);

        // clone gives this session its own DaoConfig. The scope set on the next line therefore
        // belongs to this copy and not to the DaoMaster's shared entry, and two sessions from one
        // master never share cached entities through a config.
        goodsTypeDaoConfig = daoConfigMap.get(GoodsTypeDao.class).clone();
        // The same type is applied to every table, one table after another. Each table still gets
        // a separate scope object, so clearing one table's scope would leave the other nineteen
        // untouched.
        goodsTypeDaoConfig.initIdentityScope(type);

        packageTypeDaoConfig = daoConfigMap.get(PackageTypeDao.class).clone();
        packageTypeDaoConfig.initIdentityScope(type);

        packageMaterialsDaoConfig = daoConfigMap.get(PackageMaterialsDao.class).clone();
        packageMaterialsDaoConfig.initIdentityScope(type);

        goodsProtectionsDaoConfig = daoConfigMap.get(GoodsProtectionsDao.class).clone();
        goodsProtectionsDaoConfig.initIdentityScope(type);

        historyCityDaoConfig = daoConfigMap.get(HistoryCityDao.class).clone();
        historyCityDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        latestContactDaoConfig = daoConfigMap.get(LatestContactDao.class).clone();
        latestContactDaoConfig.initIdentityScope(type);

        locationTrackDaoConfig = daoConfigMap.get(LocationTrackDao.class).clone();
        locationTrackDaoConfig.initIdentityScope(type);

        trackTimeDaoConfig = daoConfigMap.get(TrackTimeDao.class).clone();
        trackTimeDaoConfig.initIdentityScope(type);

        locationLatlngDaoConfig = daoConfigMap.get(LocationLatlngDao.class).clone();
        locationLatlngDaoConfig.initIdentityScope(type);

        enterpriseTypeDaoConfig = daoConfigMap.get(EnterpriseTypeDao.class).clone();
        enterpriseTypeDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        systemMessageDaoConfig = daoConfigMap.get(SystemMessageDao.class).clone();
        systemMessageDaoConfig.initIdentityScope(type);

        businessMessageDaoConfig = daoConfigMap.get(BusinessMessageDao.class).clone();
        businessMessageDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        conversationTimestampDaoConfig = daoConfigMap.get(ConversationTimestampDao.class).clone();
        conversationTimestampDaoConfig.initIdentityScope(type);

        conversationMessageIdDaoConfig = daoConfigMap.get(ConversationMessageIdDao.class).clone();
        conversationMessageIdDaoConfig.initIdentityScope(type);

        searchTrackHistoryDaoConfig = daoConfigMap.get(SearchTrackHistoryDao.class).clone();
        searchTrackHistoryDaoConfig.initIdentityScope(type);

        locationDataDaoConfig = daoConfigMap.get(LocationDataDao.class).clone();
        locationDataDaoConfig.initIdentityScope(type);

        dataUsageDaoConfig = daoConfigMap.get(DataUsageDao.class).clone();
        dataUsageDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all twenty configs have their scope, because each DAO
        // takes its config when it is constructed. Passing this links every DAO back to this
        // session.
        goodsTypeDao = new GoodsTypeDao(goodsTypeDaoConfig, this);
        packageTypeDao = new PackageTypeDao(packageTypeDaoConfig, this);
        packageMaterialsDao = new PackageMaterialsDao(packageMaterialsDaoConfig, this);
        goodsProtectionsDao = new GoodsProtectionsDao(goodsProtectionsDaoConfig, this);
        historyCityDao = new HistoryCityDao(historyCityDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        latestContactDao = new LatestContactDao(latestContactDaoConfig, this);
        locationTrackDao = new LocationTrackDao(locationTrackDaoConfig, this);
        trackTimeDao = new TrackTimeDao(trackTimeDaoConfig, this);
        locationLatlngDao = new LocationLatlngDao(locationLatlngDaoConfig, this);
        enterpriseTypeDao = new EnterpriseTypeDao(enterpriseTypeDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        systemMessageDao = new SystemMessageDao(systemMessageDaoConfig, this);
        businessMessageDao = new BusinessMessageDao(businessMessageDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        conversationTimestampDao = new ConversationTimestampDao(conversationTimestampDaoConfig, this);
        conversationMessageIdDao = new ConversationMessageIdDao(conversationMessageIdDaoConfig, this);
        searchTrackHistoryDao = new SearchTrackHistoryDao(searchTrackHistoryDaoConfig, this);
        locationDataDao = new LocationDataDao(locationDataDaoConfig, this);
        dataUsageDao = new DataUsageDao(dataUsageDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods that take an entity
        // or its class, such as insert(entity), pick the right table. An entity class missing from
        // this list would not be found by those methods. Giving one class two DAOs would keep only
        // the DAO registered last.
        registerDao(GoodsType.class, goodsTypeDao);
        registerDao(PackageType.class, packageTypeDao);
        registerDao(PackageMaterials.class, packageMaterialsDao);
        registerDao(GoodsProtections.class, goodsProtectionsDao);
        registerDao(HistoryCity.class, historyCityDao);
        registerDao(Contact.class, contactDao);
        registerDao(LatestContact.class, latestContactDao);
        registerDao(LocationTrack.class, locationTrackDao);
        registerDao(TrackTime.class, trackTimeDao);
        registerDao(LocationLatlng.class, locationLatlngDao);
        registerDao(EnterpriseType.class, enterpriseTypeDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(SystemMessage.class, systemMessageDao);
        registerDao(BusinessMessage.class, businessMessageDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ConversationTimestamp.class, conversationTimestampDao);
        registerDao(ConversationMessageId.class, conversationMessageIdDao);
        registerDao(SearchTrackHistory.class, searchTrackHistoryDao);
        registerDao(LocationData.class, locationDataDao);
        registerDao(DataUsage.class, dataUsageDao);
    }
    
    /**
     * Empties the identity scope of all twenty tables, so later loads through this session build
     * objects afresh instead of handing back ones cached earlier. Nothing in the database changes,
     * and entity objects callers already hold keep their current field values.
     */
    public void clear() {
        goodsTypeDaoConfig.getIdentityScope().clear();
        packageTypeDaoConfig.getIdentityScope().clear();
        packageMaterialsDaoConfig.getIdentityScope().clear();
        goodsProtectionsDaoConfig.getIdentityScope().clear();
        historyCityDaoConfig.getIdentityScope().clear();
        contactDaoConfig.getIdentityScope().clear();
        latestContactDaoConfig.getIdentityScope().clear();
        locationTrackDaoConfig.getIdentityScope().clear();
        trackTimeDaoConfig.getIdentityScope().clear();
        locationLatlngDaoConfig.getIdentityScope().clear();
        enterpriseTypeDaoConfig.getIdentityScope().clear();
        conversationDaoConfig.getIdentityScope().clear();
        systemMessageDaoConfig.getIdentityScope().clear();
        businessMessageDaoConfig.getIdentityScope().clear();
        chatMessageDaoConfig.getIdentityScope().clear();
        conversationTimestampDaoConfig.getIdentityScope().clear();
        conversationMessageIdDaoConfig.getIdentityScope().clear();
        searchTrackHistoryDaoConfig.getIdentityScope().clear();
        locationDataDaoConfig.getIdentityScope().clear();
        dataUsageDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DaoConfig-backed DAO made in the constructor. This getter and those below never
     * create a DAO, so repeated calls on one session give the identical object.
     */
    public GoodsTypeDao getGoodsTypeDao() {
        return goodsTypeDao;
    }

    public PackageTypeDao getPackageTypeDao() {
        return packageTypeDao;
    }

    public PackageMaterialsDao getPackageMaterialsDao() {
        return packageMaterialsDao;
    }

    public GoodsProtectionsDao getGoodsProtectionsDao() {
        return goodsProtectionsDao;
    }

    public HistoryCityDao getHistoryCityDao() {
        return historyCityDao;
    }

    /**
     * Contacts loaded through this DAO sit in this session's contact scope, which clear empties
     * together with the nineteen others.
     */
    public ContactDao getContactDao() {
        return contactDao;
    }

    public LatestContactDao getLatestContactDao() {
        return latestContactDao;
    }

    public LocationTrackDao getLocationTrackDao() {
        return locationTrackDao;
    }

    public TrackTimeDao getTrackTimeDao() {
        return trackTimeDao;
    }

    public LocationLatlngDao getLocationLatlngDao() {
        return locationLatlngDao;
    }

    public EnterpriseTypeDao getEnterpriseTypeDao() {
        return enterpriseTypeDao;
    }

    /**
     * The returned DAO works on this session's private copy of the conversation config, so it
     * shares nothing with a ConversationDao taken from another session.
     */
    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public SystemMessageDao getSystemMessageDao() {
        return systemMessageDao;
    }

    public BusinessMessageDao getBusinessMessageDao() {
        return businessMessageDao;
    }

    /**
     * Reaches the same DAO instance that registerDao stored for ChatMessage, so a call through
     * this getter and a generic session call on a ChatMessage use one DAO.
     */
    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ConversationTimestampDao getConversationTimestampDao() {
        return conversationTimestampDao;
    }

    public ConversationMessageIdDao getConversationMessageIdDao() {
        return conversationMessageIdDao;
    }

    public SearchTrackHistoryDao getSearchTrackHistoryDao() {
        return searchTrackHistoryDao;
    }

    public LocationDataDao getLocationDataDao() {
        return locationDataDao;
    }

    /**
     * The last of the twenty getters. A table added to DaoMaster's three lists also needs a config
     * field, a DAO field, a clone with initIdentityScope, a registerDao, a clear step and a getter
     * here.
     */
    public DataUsageDao getDataUsageDao() {
        return dataUsageDao;
    }

}
