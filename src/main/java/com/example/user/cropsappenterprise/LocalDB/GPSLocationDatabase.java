package com.example.user.cropsappenterprise.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.user.cropsappenterprise.Pojo.Customer.LocationTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * The location traces kept until the server has them.
 */
public class GPSLocationDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "traces";

    public GPSLocationDatabase(Context context) {
        super(context, "gpslocation.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "latitude REAL, longitude REAL, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public void addTrace(LocationTrace trace) {
        ContentValues values = new ContentValues();
        values.put("latitude", trace.getLatitude());
        values.put("longitude", trace.getLongitude());
        values.put("time", trace.getTime());
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Oldest first.
     */
    public List<LocationTrace> getTraces() {
        List<LocationTrace> traces = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"latitude", "longitude", "time"},
                null, null, null, null, "time, id");
        while (cursor.moveToNext()) {
            LocationTrace trace = new LocationTrace();
            trace.setLatitude(cursor.getDouble(0));
            trace.setLongitude(cursor.getDouble(1));
            trace.setTime(cursor.getLong(2));
            traces.add(trace);
        }
        cursor.close();
        return traces;
    }

    public void removeTracesUpTo(long time) {
        getWritableDatabase().delete(TABLE, "time <= ?", new String[]{String.valueOf(time)});
    }
}
