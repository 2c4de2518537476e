/*
 * Checks insert, listing, lookup by serial, update, delete and the rollback of an aborting insert.
 * The checks use records whose nine columns each hold a distinct string. openDatabase runs before
 * each test and closeDatabase after it. Each test expects the table to hold only the rows it
 * inserts itself.
 */
package com.nordania.holidayocarina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Runs each job of TestRecordDAO through a database opened the way the README's example opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TestRecordDAOTest {
    private AppDatabase db;

    private TestRecordDAO dao;

    @Before
    public void openDatabase() {
        // Room rejects queries on the main thread unless this is set, and the tests call the DAO
        // directly on the test thread.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "records.db")
                .allowMainThreadQueries()
                .build();
        dao = db.testRecordDAO();
    }

    @After
    public void closeDatabase() {
        // Closing after each test lets the next test's builder open its own connection.
        db.close();
    }

    @Test
    public void insertSavesRecordsThatListReturns() {
        dao.insert(record("A1", "x"), record("A2", "y"));

        final List<TestRecord> _records = dao.getTestRecords();
        assertEquals(2, _records.size());
        // Checking by index relies on rows coming back in insert order, which the query itself
        // does not ask for.
        assertRecord("A1", "x", _records.get(0));
        assertRecord("A2", "y", _records.get(1));
    }

    @Test
    public void getTestRecordWithIdFindsOnlyThatSerial() {
        dao.insert(record("A1", "x"), record("A2", "y"));

        assertRecord("A2", "y", dao.getTestRecordWithId("A2"));
        // B9 was never inserted, so the lookup returns null instead of throwing.
        assertNull(dao.getTestRecordWithId("B9"));
    }

    @Test
    public void updateChangesTheValuesOfTheMatchingSerial() {
        dao.insert(record("A1", "x"), record("A2", "y"));

        // Rows are matched by serial, so all eight other columns of A1 change from x-values to
        // z-values while A2 is untouched.
        dao.update(record("A1", "z"));

        assertRecord("A1", "z", dao.getTestRecordWithId("A1"));
        assertRecord("A2", "y", dao.getTestRecordWithId("A2"));
    }

    @Test
    public void deleteRemovesOnlyTheRowOfThatSerial() {
        dao.insert(record("A1", "x"), record("A2", "y"));

        // The values "other" differ from the stored x-values, yet A1's row goes, because delete
        // matches the key only.
        dao.delete(record("A1", "other"));

        final List<TestRecord> _records = dao.getTestRecords();
        assertEquals(1, _records.size());
        assertRecord("A2", "y", _records.get(0));
    }

    /**
     * A duplicate Serial_No and a record whose serial was never set both abort, and the whole call
     * is rolled back.
     */
    @Test
    public void insertWithAnAbortingRecordLeavesNoneOfThatCallsRows() {
        dao.insert(record("A1", "x"));

        // A2 is valid and comes first; the later A1 clash must undo it, which the count of 1 below
        // checks.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(record("A2", "y"), record("A1", "z")));
        // A3 likewise must not remain after the serial-less record aborts.
        assertThrows(SQLiteConstraintException.class, () -> dao.insert(record("A3", "y"), new TestRecord()));

        final List<TestRecord> _records = dao.getTestRecords();
        // Only the first A1 with its x-values is left.
        assertEquals(1, _records.size());
        assertRecord("A1", "x", _records.get(0));
    }

    /**
     * A record whose every column holds its own value, so a value bound or read at the wrong index
     * shows.
     */
    private static TestRecord record(String serial_no, String value) {
        // For example, record("A1", "x") gives Test_Date "xdate" and PEF "xpef".
        final TestRecord _record = new TestRecord();
        _record.setSerial_No(serial_no);
        _record.setTest_Date(value + "date");
        _record.setTest_Time(value + "time");
        _record.setPEF(value + "pef");
        _record.setPEFP(value + "pefp");
        _record.setFEV1(value + "fev1");
        _record.setFEV1P(value + "fev1p");
        _record.setFVC(value + "fvc");
        _record.setPressure_Data(value + "pressure");
        return _record;
    }

    /**
     * Expects exactly the suffixes that record adds, column by column.
     */
    private static void assertRecord(String serial_no, String value, TestRecord actual) {
        assertEquals(serial_no, actual.getSerial_No());
        assertEquals(value + "date", actual.getTest_Date());
        assertEquals(value + "time", actual.getTest_Time());
        assertEquals(value + "pef", actual.getPEF());
        assertEquals(value + "pefp", actual.getPEFP());
        assertEquals(value + "fev1", actual.getFEV1());
        assertEquals(value + "fev1p", actual.getFEV1P());
        assertEquals(value + "fvc", actual.getFVC());
        assertEquals(value + "pressure", actual.getPressure_Data());
    }
}
