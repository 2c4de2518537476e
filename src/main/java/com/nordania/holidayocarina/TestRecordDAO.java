/*
 * Declares the access to `testrecord`: insert, delete and update act on rows by their Serial_No
 * key, and the two queries read all rows or one serial's row.
 */
package com.nordania.holidayocarina;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room DAO of the `testrecord` table; TestRecordDAO_Impl is its implementation.
 */
@Dao
public interface TestRecordDAO {
    @Insert
    void insert(TestRecord... testrecords);

    @Delete
    void delete(TestRecord testrecord);

    @Update
    void update(TestRecord... testrecords);

    @Query("SELECT * FROM testrecord")
    List<TestRecord> getTestRecords();

    /**
     * Gives null when no row has that serial.
     */
    @Query("SELECT * FROM testrecord WHERE Serial_No = :serial_no")
    TestRecord getTestRecordWithId(String serial_no);
}
