/*
 * Maps ReadRecordEntity to the READ_RECORD_ENTITY table. Properties gives each column its index,
 * createTable and dropTable manage the schema, and the bind and read methods copy fields between
 * entity and statement or cursor in that same column order. Statement parameters count from 1 and
 * cursor offsets from 0, so column n of Properties is bound at n + 1 and read at offset + n. The
 * id may be null before insert; updateKeyAfterInsert then copies SQLite's row id back into the
 * entity.
 */
package com.dravara.daxiong.data.db.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_RECORD_ENTITY".
 */
public class ReadRecordDao extends AbstractDao<ReadRecordEntity, Long> {

    public static final String TABLENAME = "READ_RECORD_ENTITY";

    /**
     * Properties of entity ReadRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. It must match the column order in
         * createTable and the offsets used in readEntity. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(2, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterPos = new Property(3, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property PagePos = new Property(4, int.class, "pagePos", false, "PAGE_POS");
        public final static Property ReadTime = new Property(5, long.class, "readTime", false, "READ_TIME");
    }


    public ReadRecordDao(DaoConfig config) {
        super(config);
    }

    public ReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert that leaves
        // it unbound gets the next id. The other columns are NOT NULL because their fields are
        // primitives and are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 2: chapterId
                "\"CHAPTER_POS\" INTEGER NOT NULL ," + // 3: chapterPos
                "\"PAGE_POS\" INTEGER NOT NULL ," + // 4: pagePos
                "\"READ_TIME\" INTEGER NOT NULL );"); // 5: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecordEntity entity) {
        // The statement is reused between entities. Without this clear, a null id would keep the
        // previous entity's bound id instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so an insert lets SQLite choose the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getChapterId());
        stmt.bindLong(4, entity.getChapterPos());
        stmt.bindLong(5, entity.getPagePos());
        stmt.bindLong(6, entity.getReadTime());
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must follow the same column
     * order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecordEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getChapterId());
        stmt.bindLong(4, entity.getChapterPos());
        stmt.bindLong(5, entity.getPagePos());
        stmt.bindLong(6, entity.getReadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row. It is above 0 when other columns
        // come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadRecordEntity readEntity(Cursor cursor, int offset) {
        ReadRecordEntity entity = new ReadRecordEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecordEntity entity, int offset) {
        // Only the id is checked for NULL; the other columns are declared NOT NULL and are read
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setChapterId(cursor.getInt(offset + 2));
        entity.setChapterPos(cursor.getInt(offset + 3));
        entity.setPagePos(cursor.getInt(offset + 4));
        entity.setReadTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadRecordEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity. For example, an entity inserted
        // with a null id that lands in row 7 has getId() == 7 afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadRecordEntity entity) {
        // Accepts a null entity, unlike hasKey, which calls getId on the entity directly.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadRecordEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets loaded entities be updated and refreshed through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
