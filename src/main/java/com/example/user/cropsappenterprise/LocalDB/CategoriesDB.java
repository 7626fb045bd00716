package com.example.user.cropsappenterprise.LocalDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Category;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue synced from the server: categories and their products. Products are listed in
 * productId order, both in getAllProducts and in getProductId's positions.
 */
public class CategoriesDB extends SQLiteOpenHelper {

    private static final String CATEGORIES = "categories";
    private static final String PRODUCTS = "products";
    private static final String[] PRODUCT_COLUMNS = {"productId", "productName", "companyId", "measure",
            "categoryId", "productDetailId", "productType", "productBuyPrice", "productBuyQuantity", "displayId"};

    public CategoriesDB(Context context) {
        super(context, "categories.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CATEGORIES + " (categoryId INTEGER PRIMARY KEY, categoryName TEXT)");
        db.execSQL("CREATE TABLE " + PRODUCTS + " (productId INTEGER PRIMARY KEY, productName TEXT, "
                + "companyId INTEGER, measure TEXT, categoryId INTEGER, productDetailId INTEGER, "
                + "productType TEXT, productBuyPrice INTEGER, productBuyQuantity INTEGER, displayId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORIES);
        db.execSQL("DROP TABLE IF EXISTS " + PRODUCTS);
        onCreate(db);
    }

    /**
     * The category's id when it is stored, 0 when not.
     */
    public int checkCategoryId(String categoryId) {
        return queryInt("SELECT categoryId FROM " + CATEGORIES + " WHERE categoryId = ?", categoryId);
    }

    public void addCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("categoryId", category.getCategoryId());
        values.put("categoryName", category.getCategoryName());
        getWritableDatabase().insertWithOnConflict(CATEGORIES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addProduct(Product product) {
        ContentValues values = new ContentValues();
        values.put("productId", product.getProductId());
        values.put("productName", product.getProductName());
        values.put("companyId", product.getCompanyId());
        values.put("measure", product.getMeasure());
        values.put("categoryId", product.getCategoryId());
        values.put("productDetailId", product.getProductDetailId());
        values.put("productType", product.getProductType());
        values.put("productBuyPrice", product.getProductBuyPrice());
        values.put("productBuyQuantity", product.getProductBuyQuantity());
        values.put("displayId", product.getDisplayId());
        getWritableDatabase().insertWithOnConflict(PRODUCTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Category> getAllCategories() {
        List<Category> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(CATEGORIES, new String[]{"categoryId", "categoryName"},
                null, null, null, null, "categoryId");
        while (cursor.moveToNext()) {
            Category category = new Category();
            category.setCategoryId(cursor.getInt(0));
            category.setCategoryName(cursor.getString(1));
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    public List<Product> getAllProducts() {
        List<Product> products = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(PRODUCTS, PRODUCT_COLUMNS, null, null, null, null, "productId");
        while (cursor.moveToNext()) {
            products.add(new Product(integer(cursor, 0), cursor.getString(1), integer(cursor, 2),
                    cursor.getString(3), integer(cursor, 4), integer(cursor, 5), cursor.getString(6),
                    integer(cursor, 7), integer(cursor, 8), cursor.getString(9)));
        }
        cursor.close();
        return products;
    }

    public String getCategoryName(int categoryId) {
        return queryString("SELECT categoryName FROM " + CATEGORIES + " WHERE categoryId = ?", categoryId);
    }

    public int getCategoryId(int productId) {
        return queryInt("SELECT categoryId FROM " + PRODUCTS + " WHERE productId = ?", String.valueOf(productId));
    }

    public String getProductName(int productId) {
        return queryString("SELECT productName FROM " + PRODUCTS + " WHERE productId = ?", productId);
    }

    /**
     * The id of the product at this position among the products of the category at this 1-based row
     * of getAllCategories (the category spinner's position plus one); 0 when there is none.
     */
    public int getProductId(int categoryRow, int position) {
        return queryInt("SELECT productId FROM " + PRODUCTS + " WHERE categoryId = (SELECT categoryId FROM "
                + CATEGORIES + " ORDER BY categoryId LIMIT 1 OFFSET ?) ORDER BY productId LIMIT 1 OFFSET ?",
                String.valueOf(categoryRow - 1), String.valueOf(position));
    }

    private static Integer integer(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getInt(column);
    }

    private int queryInt(String sql, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return value;
    }

    private String queryString(String sql, int arg) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(arg)});
        String value = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return value;
    }
}
