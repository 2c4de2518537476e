package com.nordania.holidayocarina;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's Room database; callers open it with Room.databaseBuilder, which finds AppDatabase_Impl
 * by name.
 */
@Database(entities = {TestRecord.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // AppDatabase_Impl implements this. It builds one TestRecordDAO per database object, on the
    // first call.
    public abstract TestRecordDAO testRecordDAO();
}
