package com.nordania.holidayocarina;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One spirometry test, a row of the `testrecord` table; every value, numeric-looking ones such as
 * PEF included, is kept as a string.
 */
@Entity(tableName = "testrecord")
public class TestRecord {
    // No initial value: a record whose serial was never set binds NULL, and the NOT NULL key
    // aborts its insert.
    @PrimaryKey
    @NonNull
    private String Serial_No;

    /**
     * Room takes each column name from its field name, so renaming a field renames the column and
     * no longer matches the hand-written CREATE TABLE.
     */
    private String Test_Date;

    private String Test_Time;

    /**
     * Nullable like every non-key field. A null is stored as SQL NULL and read back as null.
     */
    private String PEF;

    private String PEFP;

    private String FEV1;

    private String FEV1P;

    private String FVC;

    private String Pressure_Data;

    @NonNull
    public String getSerial_No() {
        return Serial_No;
    }

    public void setSerial_No(@NonNull String serial_No) {
        this.Serial_No = serial_No;
    }

    public String getTest_Date() {
        return Test_Date;
    }

    public void setTest_Date(String test_Date) {
        this.Test_Date = test_Date;
    }

    public String getTest_Time() {
        return Test_Time;
    }

    public void setTest_Time(String test_Time) {
        this.Test_Time = test_Time;
    }

    public String getPEF() {
        return PEF;
    }

    public void setPEF(String PEF) {
        this.PEF = PEF;
    }

    public String getPEFP() {
        return PEFP;
    }

    public void setPEFP(String PEFP) {
        this.PEFP = PEFP;
    }

    public String getFEV1() {
        return FEV1;
    }

    public void setFEV1(String FEV1) {
        this.FEV1 = FEV1;
    }

    public String getFEV1P() {
        return FEV1P;
    }

    public void setFEV1P(String FEV1P) {
        this.FEV1P = FEV1P;
    }

    public String getFVC() {
        return FVC;
    }

    public void setFVC(String FVC) {
        this.FVC = FVC;
    }

    public String getPressure_Data() {
        return Pressure_Data;
    }

    public void setPressure_Data(String pressure_Data) {
        this.Pressure_Data = pressure_Data;
    }
}
