package com.example.user.cropsappenterprise;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Connection.AppLocationService;
import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.LocalDB.CustomersDB;
import com.example.user.cropsappenterprise.LocalDB.GPSLocationDatabase;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.CategoriesList;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Category;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Product;
import com.example.user.cropsappenterprise.Screens.ActiveOrders.ActiveOrdersScreen;
import com.example.user.cropsappenterprise.Screens.CustomerInfo.CustomerAddNewScreen;
import com.example.user.cropsappenterprise.Screens.CustomerInfo.SearchCustomerScreen;
import com.example.user.cropsappenterprise.Screens.Orders.OrderSearchScreen;
import com.example.user.cropsappenterprise.Screens.Quotation.NewQuotationScreen;
import com.example.user.cropsappenterprise.Screens.Quotation.QuotationSearchScreen;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sales menu: syncs the category catalogue into the local DB and opens customer, order and
 * quotation screens.
 */
public class MainActivity extends AppCompatActivity {
    GridView gridView;
    MyAdapter myAdapter;
    CategoriesList categoriesList;
    CategoriesDB categoriesDB;
    CustomersDB customersDB;
    Gson gson;
    //AppLocationService
            AppLocationService appLocationService;
    //GPS Location
            Location gpsLocation;
    //GPS Location DB
            GPSLocationDatabase locationdb ;
    /**
     * Parallel arrays: tile i uses names[i] and images[i]. Position i must match the pos==i branch
     * in onItemClick. Both UPDATE tiles share one icon.
     */
    String names[] = {"SEARCH CUSTOMER","ADD CUSTOMER","ACTIVE ORDERS","NEW QUOTATION","UPDATE ORDER","UPDATE QUOTATION"};
    int images[] = {R.drawable.search80,R.drawable.adduser80,R.drawable.activeorders80,R.drawable.neworder80,R.drawable.update80,R.drawable.update80};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // init() must run first: it creates myAdapter for setAdapter, and categoriesDB and gson,
        // which the response callback uses.
        init();
        getAllCategories();

        gridView.setAdapter(myAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Each position 0–5 opens one screen. Any other position does nothing.
                if(pos==0){
                    Intent i = new Intent(MainActivity.this,SearchCustomerScreen.class);
                    startActivity(i);
                }
                if(pos==1){
                    Intent i = new Intent(MainActivity.this,CustomerAddNewScreen.class);
                    startActivity(i);
                }
                if(pos==2){
                    Intent i = new Intent(MainActivity.this,ActiveOrdersScreen.class);
                    startActivity(i);
                }
                if(pos==3){
                    Intent i = new Intent(MainActivity.this,NewQuotationScreen.class);
                    startActivity(i);
                }
                if(pos==4){
                    Intent i = new Intent(MainActivity.this,OrderSearchScreen.class);
                    startActivity(i);
                }
                if(pos==5){
                    Intent i = new Intent(MainActivity.this,QuotationSearchScreen.class);
                    startActivity(i);
                }
            }
        });
    }

    //Get All Categories
    private void getAllCategories() {
        // GET with the stored auth key. On success, only categories not yet in the local DB are
        // inserted, together with their products.
        JsonObjectRequest getCategories = new JsonObjectRequest(Request.Method.GET, Constants.GET_CATEGORIES,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response", response.toString());

                        categoriesList = gson.fromJson(response.toString(), CategoriesList.class);
                        if (categoriesList != null) {
                            // Runs until the index reaches the list size. An empty list inserts
                            // nothing.
                            for (int i = 0; categoriesList.getCategories().size() != i; i++) {

                                int lastId = categoriesDB.checkCategoryId(String.valueOf(categoriesList.getCategories().get(i).getCategoryId()));

                                // A result of 0 is treated as "not stored yet". Categories already
                                // present are skipped entirely, so their products are neither
                                // re-added nor updated.
                                if (lastId == 0) {
                                    categoriesDB.addCategory(categoriesList.getCategories().get(i));

                                    for (int k = 0; categoriesList.getCategories().get(i).getProducts().size() != (k); k++) {
                                        categoriesDB.addProduct(categoriesList.getCategories().get(i).getProducts().get(k));
                                    }
                                }
                            }
                        }
                    }

                },
                new Response.ErrorListener() {
                    // Failures are dropped: nothing is stored and, with zero retries, the request
                    // is not repeated.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            /**
             * Passing some request headers
             *
             * @throws AuthFailureError
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                // If no auth key was stored, the literal "false" is sent as the Authorization
                // value.
                headers.put("Authorization", StoreData.getString(getApplicationContext(), Constants.AUTHENTICATION_KEY, "false"));
                return headers;
            }
        };
        // 30 * 1000 = 30,000 ms timeout, 0 retries, backoff multiplier 1.0: a single attempt.
        getCategories.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));

        // Queued under the tag "MainActivity" (the simple class name).
        AppController.getInstance().addToRequestQueue(getCategories, MainActivity.class.getSimpleName());
    }


    private void init() {
        gridView = (GridView) findViewById(R.id.gridview);
        myAdapter = new MyAdapter(this, getDEtails());

        categoriesDB = new CategoriesDB(this);
        customersDB = new CustomersDB(this);

        gson = new Gson();
    }



    /**
     * Six tiles, one per array entry, in grid order.
     */
    private ArrayList<GridViewDetails> getDEtails() {
        ArrayList<GridViewDetails> gridViewDetailses = new ArrayList<>();

        gridViewDetailses.add(new GridViewDetails(names[0],images[0]));
        gridViewDetailses.add(new GridViewDetails(names[1],images[1]));
        gridViewDetailses.add(new GridViewDetails(names[2],images[2]));
        gridViewDetailses.add(new GridViewDetails(names[3],images[3]));
        gridViewDetailses.add(new GridViewDetails(names[4],images[4]));
        gridViewDetailses.add(new GridViewDetails(names[5],images[5]));
        return gridViewDetailses;
    }

}
