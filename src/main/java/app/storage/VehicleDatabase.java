/*
 * Keeps vehicle lookups in one SQLite table and reads them all back as VehicleRecord objects, last
 * row first. onCreate builds the create statement from the column-name fields, but getAllRecords
 * reads columns by position, so the column order in onCreate fixes the indices the reader uses.
 * SQLiteOpenHelper runs onCreate only when the database file is first opened, which happens after
 * construction, so the name fields are already set by then.
 */
package app.storage;

import app.vehicle.info.model.VehicleRecord;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class VehicleDatabase extends SQLiteOpenHelper {
    /**
     * Set by getAllRecords to the readable database on each call; it is not closed here.
     */
    public SQLiteDatabase database;

    public VehicleDatabase(Context context) {
        // Opens the database file "Detail" at schema version 1; the helper, not this class,
        // decides when to call onCreate and onUpgrade.
        super(context, "Detail", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column comes first, so the twelve text columns sit at cursor indices 1 to 12 in
        // the order written here.
        db.execSQL(" create table " + this.tableName + " (" + this.id + " integer primary key autoincrement , " + this.registrationNumber + " text ," + this.ownerName + " text," + this.makerModel + " text," + this.fuelType + " text," + this.rto + " text," + this.engineNumber + " text," + this.chassisNumber + " text," + this.registrationDate + " text," + this.state + " text," + this.vehicleAge + " text," + this.vehicleClass + " text," + this.fitUpTo + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public String tableName = "tbname";

    public String id = "id";

    public String registrationNumber = "regn_number";

    public String ownerName = "Owner_name";

    public String makerModel = "Maker_model";

    public String fuelType = "Fual_type";

    public String rto = "rto";

    public String engineNumber = "Engine_number";

    public String chassisNumber = "Chasis_Number";

    public String registrationDate = "Rdate";

    public String state = "state";

    public String vehicleAge = "vh_age";

    public String vehicleClass = "vh_class";

    public String fitUpTo = "fitupto";

    /**
     * An empty table gives an empty list, because moveToLast returns false and the loop is
     * skipped.
     */
    public ArrayList<VehicleRecord> getAllRecords() {
        ArrayList<VehicleRecord> records = new ArrayList<>();
        this.database = getReadableDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append(" select * from ");
        builder.append(this.tableName);
        Cursor cursor = this.database.rawQuery(builder.toString(), null);
        StringBuilder message = new StringBuilder();
        message.append("displayData: ");
        message.append(cursor.toString());
        Log.d("here", message.toString());

        // Walk the rows from last to first so the newest record comes first
        if (cursor.moveToLast()) {
            do {
                VehicleRecord record = new VehicleRecord();
                StringBuilder number = new StringBuilder();
                number.append("");
                // Appending through a StringBuilder turns a SQL NULL registration number into the
                // text "null" rather than a null field.
                number.append(cursor.getString(1));

                record.registrationNumber = number.toString();
                Log.e("displaydata","displayData: "+record.registrationNumber);
                record.ownerName = cursor.getString(2);
                record.makerModel = cursor.getString(3);
                record.fuelType = cursor.getString(4);
                record.registrationAuthority = cursor.getString(5);
                record.engineNumber = cursor.getString(6);
                record.chassisNumber = cursor.getString(7);
                record.registrationDate = cursor.getString(8);
                record.state = cursor.getString(9);
                record.vehicleAge = cursor.getString(10);
                record.vehicleClass = cursor.getString(11);
                record.fitnessUpto = cursor.getString(12);


                records.add(record);
                Log.d("arrayList", "displayData: " + records.size());

            } while (cursor.moveToPrevious());
        }
        cursor.close();
        // Trace: rows stored with ids 1, 2, 3 come back as records 3, 2, 1.
        return records;
    }
}
