// Written by hand in the form greenDAO 3.2.2's generator gives (its Gradle plugin has no part in this Maven build).
package com.valnevio.news.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valnevio.news.bean.greendaobean.HomeDbBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig homeDbBeanDaoConfig;

    private final HomeDbBeanDao homeDbBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Clones the shared config so each session gets its own identity scope; without the clone,
        // sessions would share cached entities.
        homeDbBeanDaoConfig = daoConfigMap.get(HomeDbBeanDao.class).clone();
        // type picks the scope: Session caches entities by key, while None caches nothing.
        homeDbBeanDaoConfig.initIdentityScope(type);

        homeDbBeanDao = new HomeDbBeanDao(homeDbBeanDaoConfig, this);

        // Maps HomeDbBean to this DAO so the session's generic insert, load and delete calls can
        // find it.
        registerDao(HomeDbBean.class, homeDbBeanDao);
    }

    public void clear() {
        // Empties only the identity cache; the database rows are untouched.
        homeDbBeanDaoConfig.clearIdentityScope();
    }

    public HomeDbBeanDao getHomeDbBeanDao() {
        return homeDbBeanDao;
    }

}
