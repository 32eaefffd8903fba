package app.storage;

import app.vehicle.info.model.VehicleRecord;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Helper for the SQLite file "Detail", version 1, with one table whose table and column names come
 * from the instance fields below.
 */
public class VehicleDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase sD;

    public VehicleDatabase(Context context) {
        super(context, "Detail", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // The column order here sets the cursor positions read in getAllRecords: 0 id, 1
        // regn_number, 2 Owner_name, through 12 fitupto. Adding or moving a column shifts every
        // later index there. The name fields are already set when this runs, because the framework
        // calls onCreate only when the database is first opened, after construction.
        sQLiteDatabase.execSQL(" create table " + this.tbname + " (" + this.id + " integer primary key autoincrement , " + this.regn_number + " text ," + this.Owner_name + " text," + this.Maker_model + " text," + this.Fual_type + " text," + this.rto + " text," + this.Engine_number + " text," + this.Chasis_Number + " text," + this.Rdate + " text," + this.state + " text," + this.vh_age + " text," + this.vh_class + " text," + this.fitupto + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public String tbname = "tbname";

    public String id = "id";

    public String regn_number = "regn_number";

    public String Owner_name = "Owner_name";

    public String Maker_model = "Maker_model";

    public String Fual_type = "Fual_type";

    public String rto = "rto";

    public String Engine_number = "Engine_number";

    public String Chasis_Number = "Chasis_Number";

    public String Rdate = "Rdate";

    public String state = "state";

    public String vh_age = "vh_age";

    public String vh_class = "vh_class";

    public String fitupto = "fitupto";

    /**
     * Returns one record per row. An empty table gives an empty list, because the cursor has no
     * last row to move to.
     */
    public ArrayList<VehicleRecord> getAllRecords() {
        ArrayList<VehicleRecord> records = new ArrayList<>();
        this.sD = getReadableDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append(" select * from ");
        builder.append(this.tbname);
        Cursor rawQuery = this.sD.rawQuery(builder.toString(), null);
        StringBuilder b = new StringBuilder();
        b.append("displayData: ");
        b.append(rawQuery.toString());
        Log.d("here", b.toString());

        // Walk the rows from last to first so the newest record comes first
        if (rawQuery.moveToLast()) {
            do {
                VehicleRecord record = new VehicleRecord();
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(rawQuery.getInt(0));
                StringBuilder sb2 = new StringBuilder();
                sb2.append("");
                sb2.append(rawQuery.getString(1));

                record.regn1 = sb2.toString();
                Log.e("displaydata","displayData: "+record.regn1);
                // Fields are filled by column position, not by name, so this mapping follows the
                // CREATE order. For example, position 5 is the rto column and 12 is fitupto.
                record.ownerName1 = rawQuery.getString(2);
                record.name = rawQuery.getString(3);
                record.uniqueid = rawQuery.getString(4);
                record.rto1 = rawQuery.getString(5);
                record.dateOfRegistration = rawQuery.getString(6);
                record.carcolor = rawQuery.getString(7);
                record.date = rawQuery.getString(8);
                record.time = rawQuery.getString(9);
                record.vh_age = rawQuery.getString(10);
                record.Vhclss = rawQuery.getString(11);
                record.fupto = rawQuery.getString(12);


                records.add(record);
                Log.d("arrayList", "displayData: " + records.size());

            } while (rawQuery.moveToPrevious());
        }
        return records;
    }
}
