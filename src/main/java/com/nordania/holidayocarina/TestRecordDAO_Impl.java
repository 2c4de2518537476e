/*
 * Maps TestRecord objects to rows of the testrecord table and back, working through the
 * RoomDatabase passed to the constructor. The constructor builds three statement adapters for
 * insert, delete and update. Each pairs one SQL string with a bind method that copies the record's
 * string fields into numbered placeholders, writing SQL NULL for any null field. The three write
 * methods wrap their adapter call in a transaction, so a batch commits whole or rolls back. Both
 * read methods run a SELECT, turn rows into records through cursorToTestRecord, and close the
 * cursor and release the query in finally blocks.
 */
package com.nordania.holidayocarina;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TestRecordDAO_Impl implements TestRecordDAO {
    private final RoomDatabase db;

    /**
     * Binds all nine columns, so every field of the record is written, not only the non-null ones.
     */
    private final EntityInsertionAdapter<TestRecord> insertionAdapterOfTestRecord;

    /**
     * Identifies rows by Serial_No alone; the other eight fields of the passed record play no part
     * in which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<TestRecord> deletionAdapterOfTestRecord;

    /**
     * Its statement takes ten arguments: the nine new column values, then Serial_No again as the
     * row key.
     */
    private final EntityDeletionOrUpdateAdapter<TestRecord> updateAdapterOfTestRecord;

    public TestRecordDAO_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfTestRecord = new EntityInsertionAdapter<TestRecord>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind: Serial_No is 1
                // and Pressure_Data is 9. Adding or moving a column means renumbering every bind
                // call below. With OR ABORT, a constraint clash such as a repeated key raises an
                // exception instead of replacing the row.
                return "INSERT OR ABORT INTO `testrecord`(`Serial_No`,`Test_Date`,`Test_Time`,`PEF`,`PEFP`,`FEV1`,`FEV1P`,`FVC`,`Pressure_Data`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TestRecord value) {
                // Each field is checked separately because a null String cannot be passed to
                // bindString; bindNull stores SQL NULL in its place.
                if (value.getSerial_No() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerial_No());
                }
                if (value.getTest_Date() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTest_Date());
                }
                if (value.getTest_Time() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTest_Time());
                }
                if (value.getPEF() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPEF());
                }
                if (value.getPEFP() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPEFP());
                }
                if (value.getFEV1() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFEV1());
                }
                if (value.getFEV1P() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFEV1P());
                }
                if (value.getFVC() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFVC());
                }
                if (value.getPressure_Data() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPressure_Data());
                }
            }
        };
        this.deletionAdapterOfTestRecord = new EntityDeletionOrUpdateAdapter<TestRecord>(db) {
            @Override
            public String createQuery() {
                // If Serial_No is null the placeholder gets NULL, and a comparison with NULL is
                // never true in SQL, so no row is deleted.
                return "DELETE FROM `testrecord` WHERE `Serial_No` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TestRecord value) {
                if (value.getSerial_No() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerial_No());
                }
            }
        };
        this.updateAdapterOfTestRecord = new EntityDeletionOrUpdateAdapter<TestRecord>(db) {
            @Override
            public String createQuery() {
                // Serial_No is both set and matched, and both values come from the same record, so
                // this statement rewrites the other fields but never moves a row to a new key.
                return "UPDATE OR ABORT `testrecord` SET `Serial_No` = ?,`Test_Date` = ?,`Test_Time` = ?,`PEF` = ?,`PEFP` = ?,`FEV1` = ?,`FEV1P` = ?,`FVC` = ?,`Pressure_Data` = ? WHERE `Serial_No` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TestRecord value) {
                if (value.getSerial_No() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSerial_No());
                }
                if (value.getTest_Date() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTest_Date());
                }
                if (value.getTest_Time() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTest_Time());
                }
                if (value.getPEF() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPEF());
                }
                if (value.getPEFP() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPEFP());
                }
                if (value.getFEV1() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFEV1());
                }
                if (value.getFEV1P() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFEV1P());
                }
                if (value.getFVC() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFVC());
                }
                if (value.getPressure_Data() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPressure_Data());
                }
                // Fills the tenth placeholder, the WHERE key. A null Serial_No here matches no
                // row, and the update changes nothing.
                if (value.getSerial_No() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSerial_No());
                }
            }
        };
    }

    @Override
    public void insert(TestRecord... testrecords) {
        // Without setTransactionSuccessful, endTransaction rolls back. An exception from any
        // single insert therefore undoes the rows already written in this call. For example, if
        // the third of five records fails, the first two are undone.
        db.beginTransaction();
        try {
            // The adapter binds and runs the insert statement once for each element of the array;
            // an empty array writes nothing and still commits.
            insertionAdapterOfTestRecord.insert(testrecords);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(TestRecord testrecord) {
        db.beginTransaction();
        try {
            // handle binds the record's Serial_No into the DELETE and runs it; how many rows
            // matched is not returned to the caller.
            deletionAdapterOfTestRecord.handle(testrecord);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(TestRecord... testrecords) {
        db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per record. Records whose Serial_No has no row
            // are passed over without error.
            updateAdapterOfTestRecord.handleMultiple(testrecords);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<TestRecord> getTestRecords() {
        final String _sql = "SELECT * FROM testrecord";
        // The 0 tells Room the query has no bound arguments; the acquired object must be released,
        // which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // getCount only presizes the list; an empty table yields an empty list, never null.
            final List<TestRecord> _result = new ArrayList<TestRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final TestRecord _item;
                _item = cursorToTestRecord(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the query object is released, and both happen even when
            // reading a row throws.
            _statement.release();
        }
    }

    @Override
    public TestRecord getTestRecordWithId(String serial_no) {
        final String _sql = "SELECT * FROM testrecord WHERE Serial_No = ?";
        // Declares one argument slot, which the branch below fills with the key or NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Passing null binds NULL, which matches no row through "=", so the method then returns
        // null.
        if (serial_no == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial_no);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final TestRecord _result;
            // Only the first row is read; if several rows shared a Serial_No, the rest would be
            // ignored. An empty result gives null rather than an exception.
            if (_cursor.moveToFirst()) {
                _result = cursorToTestRecord(_cursor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the row the cursor currently points at and does not move the cursor, so the caller
     * controls iteration. Column positions are looked up again on every call.
     */
    private TestRecord cursorToTestRecord(Cursor cursor) {
        // getColumnIndex returns -1 for a column absent from the result. The checks below then
        // leave that field at whatever value the no-argument TestRecord constructor gives it.
        final int _cursorIndexOfSerialNo = cursor.getColumnIndex("Serial_No");
        final int _cursorIndexOfTestDate = cursor.getColumnIndex("Test_Date");
        final int _cursorIndexOfTestTime = cursor.getColumnIndex("Test_Time");
        final int _cursorIndexOfPEF = cursor.getColumnIndex("PEF");
        final int _cursorIndexOfPEFP = cursor.getColumnIndex("PEFP");
        final int _cursorIndexOfFEV1 = cursor.getColumnIndex("FEV1");
        final int _cursorIndexOfFEV1P = cursor.getColumnIndex("FEV1P");
        final int _cursorIndexOfFVC = cursor.getColumnIndex("FVC");
        final int _cursorIndexOfPressureData = cursor.getColumnIndex("Pressure_Data");
        final TestRecord _result = new TestRecord();
        if (_cursorIndexOfSerialNo != -1) {
            // getString yields null for a NULL cell, so a value stored through bindNull reads back
            // as a null field.
            _result.setSerial_No(cursor.getString(_cursorIndexOfSerialNo));
        }
        if (_cursorIndexOfTestDate != -1) {
            _result.setTest_Date(cursor.getString(_cursorIndexOfTestDate));
        }
        if (_cursorIndexOfTestTime != -1) {
            _result.setTest_Time(cursor.getString(_cursorIndexOfTestTime));
        }
        if (_cursorIndexOfPEF != -1) {
            _result.setPEF(cursor.getString(_cursorIndexOfPEF));
        }
        if (_cursorIndexOfPEFP != -1) {
            _result.setPEFP(cursor.getString(_cursorIndexOfPEFP));
        }
        if (_cursorIndexOfFEV1 != -1) {
            _result.setFEV1(cursor.getString(_cursorIndexOfFEV1));
        }
        if (_cursorIndexOfFEV1P != -1) {
            _result.setFEV1P(cursor.getString(_cursorIndexOfFEV1P));
        }
        if (_cursorIndexOfFVC != -1) {
            _result.setFVC(cursor.getString(_cursorIndexOfFVC));
        }
        if (_cursorIndexOfPressureData != -1) {
            _result.setPressure_Data(cursor.getString(_cursorIndexOfPressureData));
        }
        return _result;
    }
}
