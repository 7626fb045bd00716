package com.example.user.cropsappenterprise.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers kept on the phone: those found on the server, and those added or updated here, so
 * that a search works offline. The searched fields have columns; the whole customer is kept as
 * JSON.
 */
public class CustomersDB extends SQLiteOpenHelper {

    private static final String TABLE = "customers";
    private final Gson gson = new Gson();

    public CustomersDB(Context context) {
        super(context, "customers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, customerId TEXT, "
                + "displayId TEXT, firstName TEXT, lastName TEXT, email TEXT, mobile TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    private ContentValues values(Customer customer) {
        ContentValues values = new ContentValues();
        values.put("customerId", customer.getCustomerId());
        values.put("displayId", customer.getDisplayId());
        values.put("firstName", customer.getFirstName());
        values.put("lastName", customer.getLastName());
        values.put("email", customer.getEmail());
        values.put("mobile", customer.getMobile());
        values.put("data", gson.toJson(customer));
        return values;
    }

    /**
     * Adds a row, as for a customer the server does not have yet (customerId "-1").
     */
    public void addCustomer(Customer customer) {
        getWritableDatabase().insert(TABLE, null, values(customer));
    }

    /**
     * Replaces the row of this customerId, or adds one; every "-1" customer is a new row.
     */
    public void updateData(Customer customer) {
        if (!"-1".equals(customer.getCustomerId()) && getWritableDatabase().update(TABLE, values(customer),
                "customerId = ?", new String[]{customer.getCustomerId()}) > 0) {
            return;
        }
        addCustomer(customer);
    }

    public void addToCustomerDB(List<Customer> customers) {
        for (Customer customer : customers) {
            updateData(customer);
        }
    }

    /**
     * Customers matching every non-empty field; the id is the customer's display id, as the
     * server search takes it.
     */
    public List<Customer> searchCustomer(String customerId, String firstName, String lastName,
                                         String email, String phone) {
        String[] columns = {"displayId", "firstName", "lastName", "email", "mobile"};
        String[] given = {customerId, firstName, lastName, email, phone};
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        for (int i = 0; i < columns.length; i++) {
            if (given[i] != null && !given[i].trim().equals("")) {
                where.append(" AND ").append(columns[i]).append(" = ? COLLATE NOCASE");
                args.add(given[i].trim());
            }
        }
        List<Customer> customers = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, where.toString(),
                args.toArray(new String[0]), null, null, "id");
        while (cursor.moveToNext()) {
            customers.add(gson.fromJson(cursor.getString(0), Customer.class));
        }
        cursor.close();
        return customers;
    }
}
