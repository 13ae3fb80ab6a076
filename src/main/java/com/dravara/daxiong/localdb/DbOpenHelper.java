package com.dravara.daxiong.localdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravara.daxiong.data.db.model.DaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDAO's DevOpenHelper drops and recreates every table in its onUpgrade; this helper's
 * onUpgrade creates only the tables that are missing, so raising the schema version keeps the
 * local user, chapter and read-record rows.
 */
public class DbOpenHelper extends DaoMaster.DevOpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(new StandardDatabase(db), true);
    }

}
