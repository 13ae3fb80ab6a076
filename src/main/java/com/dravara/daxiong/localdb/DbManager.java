/*
 * Opens the local database file through DbOpenHelper and keeps one greenDAO session in a static
 * field, built once under a lock by getInstance.
 */
package com.dravara.daxiong.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravara.daxiong.data.db.model.DaoMaster;
import com.dravara.daxiong.data.db.model.DaoSession;

public class DbManager {

    private static DaoSession daoSession;
    /**
     * Volatile so the unlocked null check in getInstance sees the instance only after its
     * constructor has finished.
     */
    private static volatile DbManager instance;

    private DbManager(Context cxt) {
        if (instance == null) {
            DbOpenHelper helper = new DbOpenHelper(cxt, "mango.db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static DbManager getInstance(Context cxt) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(cxt);
                }
            }
        }
        return instance;
    }

}
