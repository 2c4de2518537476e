/*
 * Builds the SQLite open helper for the `testrecord` table, sets up change tracking of that table
 * and hands out one shared DAO. createOpenHelper wires a callback: onCreate creates the table in a
 * new file, and onOpen attaches the invalidation tracker. clearAllTables and testRecordDAO both
 * work through this same database instance.
 */
package com.nordania.holidayocarina;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database of the `testrecord` table; Room.databaseBuilder finds this class by the name of
 * AppDatabase with the _Impl suffix.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked first check in testRecordDAO sees a DAO fully built by another
     * thread.
     */
    private volatile TestRecordDAO _testRecordDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 matches the version on AppDatabase; the helper compares it with the file's stored
        // version to choose onCreate or onUpgrade.
        final SupportSQLiteOpenHelper.Callback _openCallback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Serial_No is the only NOT NULL column and the primary key, so an insert with a
                // repeated or null serial fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `testrecord` (`Serial_No` TEXT NOT NULL, `Test_Date` TEXT, `Test_Time` TEXT, `PEF` TEXT, `PEFP` TEXT, `FEV1` TEXT, `FEV1P` TEXT, `FVC` TEXT, `Pressure_Data` TEXT, PRIMARY KEY(`Serial_No`))");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 1 is the only schema, so there is nothing to migrate.
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Attaches the tracker on every open so writes to `testrecord` reach it.
                internalInitInvalidationTracker(db);
            }
        };
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder's configuration and decides how the file is opened.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only `testrecord` is tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "testrecord");
    }

    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // The delete runs inside a transaction and commits only after setTransactionSuccessful;
        // endTransaction in finally closes it even when execSQL throws.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `testrecord`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public TestRecordDAO testRecordDAO() {
        // Double-checked locking: the DAO is created once on first call, and every later call
        // returns that same instance.
        if (_testRecordDAO != null) {
            return _testRecordDAO;
        } else {
            synchronized (this) {
                if (_testRecordDAO == null) {
                    _testRecordDAO = new TestRecordDAO_Impl(this);
                }
                return _testRecordDAO;
            }
        }
    }
}
