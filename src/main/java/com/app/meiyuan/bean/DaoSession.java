/*
 * Builds one greenDAO session over a Database. The constructor clones each of three DAO configs
 * from the shared map, gives each clone an identity scope of the requested type, creates the three
 * DAOs and registers them by entity class. clear() empties those scopes, and the getters hand out
 * the DAOs built once here.
 */
package com.app.meiyuan.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig sectionRecordBeanDaoConfig;
    private final DaoConfig videoBeanDaoConfig;
    private final DaoConfig videoInfoDaoConfig;

    private final SectionRecordBeanDao sectionRecordBeanDao;
    private final VideoBeanDao videoBeanDao;
    private final VideoInfoDao videoInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map. If the map has no entry for a DAO class, get returns null and this line
        // throws.
        sectionRecordBeanDaoConfig = daoConfigMap.get(SectionRecordBeanDao.class).clone();
        sectionRecordBeanDaoConfig.initIdentityScope(type);

        videoBeanDaoConfig = daoConfigMap.get(VideoBeanDao.class).clone();
        videoBeanDaoConfig.initIdentityScope(type);

        videoInfoDaoConfig = daoConfigMap.get(VideoInfoDao.class).clone();
        videoInfoDaoConfig.initIdentityScope(type);

        sectionRecordBeanDao = new SectionRecordBeanDao(sectionRecordBeanDaoConfig, this);
        videoBeanDao = new VideoBeanDao(videoBeanDaoConfig, this);
        videoInfoDao = new VideoInfoDao(videoInfoDaoConfig, this);

        registerDao(SectionRecordBean.class, sectionRecordBeanDao);
        registerDao(VideoBean.class, videoBeanDao);
        registerDao(VideoInfo.class, videoInfoDao);
    }
    
    /**
     * Drops cached entity instances from all three identity scopes, so later loads build fresh
     * objects. The DAOs themselves stay registered.
     */
    public void clear() {
        sectionRecordBeanDaoConfig.clearIdentityScope();
        videoBeanDaoConfig.clearIdentityScope();
        videoInfoDaoConfig.clearIdentityScope();
    }

    public SectionRecordBeanDao getSectionRecordBeanDao() {
        return sectionRecordBeanDao;
    }

    public VideoBeanDao getVideoBeanDao() {
        return videoBeanDao;
    }

    public VideoInfoDao getVideoInfoDao() {
        return videoInfoDao;
    }

}
