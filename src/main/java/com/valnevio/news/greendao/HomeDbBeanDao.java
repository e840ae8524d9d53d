// Written by hand in the form greenDAO 3.2.2's generator gives (its Gradle plugin has no part in this Maven build).
package com.valnevio.news.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.valnevio.news.bean.greendaobean.HomeDbBean;

/**
 * DAO for table "HOME_DB_BEAN".
 */
public class HomeDbBeanDao extends AbstractDao<HomeDbBean, Long> {

    public static final String TABLENAME = "HOME_DB_BEAN";

    /**
     * Properties of entity HomeDbBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps the field home_id to the primary key column _id; the first number is the column
         * index that readEntity adds to its offset.
         */
        public final static Property Id = new Property(0, Long.class, "home_id", true, "_id");
        public final static Property Homejson = new Property(1, String.class, "homejson", false, "HOMEJSON");
        /**
         * categoryId is a primitive int, so its column is NOT NULL and is always bound.
         */
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
    }


    public HomeDbBeanDao(DaoConfig config) {
        super(config);
    }

    public HomeDbBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL valid when the clause is present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for SQLite's rowid, so an insert without an id is
        // given the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_DB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: home_id
                "\"HOMEJSON\" TEXT," + // 1: homejson
                "\"CATEGORY_ID\" INTEGER NOT NULL );"); // 2: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeDbBean entity) {
        // Clears earlier bindings first: statements are reused, and an unbound slot must read as
        // NULL rather than the previous row's value.
        stmt.clearBindings();

        Long home_id = entity.getHome_id();
        // A null home_id leaves slot 1 unbound (NULL), so SQLite chooses the key on insert.
        if (home_id != null) {
            stmt.bindLong(1, home_id);
        }

        String homejson = entity.getHomejson();
        if (homejson != null) {
            stmt.bindString(2, homejson);
        }
        // Always bound, since an int can't be null; this matches the NOT NULL column.
        stmt.bindLong(3, entity.getCategoryId());
    }

    /**
     * Same binding as above but for the platform SQLiteStatement; the two methods must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeDbBean entity) {
        stmt.clearBindings();

        Long home_id = entity.getHome_id();
        if (home_id != null) {
            stmt.bindLong(1, home_id);
        }

        String homejson = entity.getHomejson();
        if (homejson != null) {
            stmt.bindString(2, homejson);
        }
        stmt.bindLong(3, entity.getCategoryId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is the key; offset lets the entity start partway through a row, as in joined
        // queries.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomeDbBean readEntity(Cursor cursor, int offset) {
        // Argument order must match the HomeDbBean constructor: key, json, then categoryId.
        HomeDbBean entity = new HomeDbBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // home_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // homejson
            cursor.getInt(offset + 2) // categoryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeDbBean entity, int offset) {
        // Refills an existing object in place instead of building a new one.
        entity.setHome_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomejson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // There is no null check here because the column is NOT NULL.
        entity.setCategoryId(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(HomeDbBean entity, long rowId) {
        // Writes SQLite's row id back so the entity knows its new key; for example, after an
        // insert into an empty table, home_id becomes 1.
        entity.setHome_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeDbBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getHome_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeDbBean entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getHome_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh entities in place through readEntity(cursor,
        // entity, offset).
        return true;
    }

}
