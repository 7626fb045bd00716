/*
 * Builds one quotation line from a form and hands it back to the activity that started this
 * screen, as its result. init loads categories from CategoriesDB into the category spinner.
 * Picking a category refills the product spinner with that category's products, and picking a
 * product prefills the rate with its buy price. The two date fields open date pickers that write
 * year-month-day text. Pressing add checks every field, packs the choices into a QuotationDetail
 * and finishes with RESULT_OK, while cancel finishes without setting a result.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Category;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Product;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.QuotationDetail;
import com.example.user.cropsappenterprise.Pojo.Customer.QuotationSubmit.SimpleProduct;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddNewProductUpdateScreen extends AppCompatActivity {


    Spinner spinner_category, spinner_product, spinner_delivery_mode;
    EditText et_rate, et_quantity, et_address_deliver, et_address_pickup, et_date_pickup, et_date_delivery;
    Button btn_add, btn_cancel;
    /**
     * Holds the categories in the same order as the category spinner's entries, so a spinner
     * position indexes straight into this list.
     */
    List<Category> categories;
    /**
     * Holds only the current category's products, in the same order as the product spinner, and is
     * replaced each time the category changes.
     */
    List<Product> products;
    CategoriesDB categoriesDB;
    /**
     * Holds the most recently built result; a new instance is made on every successful add.
     */
    QuotationDetail quotationDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_product_update_screen);
        init();

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight fields must be non-empty, and a delivery mode chosen, before a result is
                // built. Otherwise a warning is shown and the screen stays open.
                if (spinner_product.getSelectedItem() != null
                        && spinner_delivery_mode.getSelectedItemPosition() != 0
                        && !(spinner_category.getSelectedItem().toString().equals(""))
                        && !(spinner_product.getSelectedItem().toString().equals(""))
                        && !(et_quantity.getText().toString().equals(""))
                        && !(et_rate.getText().toString().equals(""))
                        && !(et_address_deliver.getText().toString().equals(""))
                        && !(et_address_pickup.getText().toString().equals(""))
                        && !(et_date_delivery.getText().toString().equals(""))
                        && !(et_date_pickup.getText().toString().equals(""))) {

                    Intent i = new Intent();

                    quotationDetail = new QuotationDetail();

                    SimpleProduct product =new SimpleProduct();
                    // The product id is looked up from the category spinner position plus one (the
                    // first category gives 1) and the product's position within the filtered
                    // product list, not from the Product objects held in products.
                    product.setProductId(categoriesDB.getProductId(spinner_category.getSelectedItemPosition() + 1, spinner_product.getSelectedItemPosition()));

                    quotationDetail.setProduct(product);

                    // New lines start unchecked; the quotation list screen removes only entries
                    // whose check flag is set.
                    quotationDetail.setCheck(false);
                    // The rate is parsed as a decimal and rounded to a whole price, so "12.6"
                    // becomes 13 and "12.4" becomes 12.
                    quotationDetail.setPrice(Math.round(Float.parseFloat(et_rate.getText().toString())));
                    // The selected label, "Collection" or "Delivery", is sent as it stands;
                    // position 0 is the prompt, which the check above rejects.
                    quotationDetail.setModeOfDelivery(spinner_delivery_mode.getSelectedItem().toString());
                    // Quantity is parsed as a whole number, unlike the rate, which accepts
                    // decimals before rounding.
                    quotationDetail.setQuantity(Integer.valueOf(et_quantity.getText().toString()));
                    quotationDetail.setRemark("");
                    quotationDetail.setDeliveryAddress(et_address_deliver.getText().toString());
                    quotationDetail.setPickupAddress(et_address_pickup.getText().toString());
                    quotationDetail.setDeliveryDate(et_date_delivery.getText().toString());
                    quotationDetail.setPickupDate(et_date_pickup.getText().toString());

                    // The caller reads it back under the "quotationDetail" key.
                    i.putExtra("quotationDetail", quotationDetail);
                    // Setting the result before finish is what delivers the Intent to the caller's
                    // onActivityResult.
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    UtilityMethods.messageAlert(AddNewProductUpdateScreen.this, "Warning", "Please Select Proper Values.!");
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set, so the caller receives RESULT_CANCELED, and a caller that
                // checks for RESULT_OK adds nothing.
                finish();
            }
        });

        et_date_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker,
                                                  int year, int month, int day) {
                                // DatePicker months are zero-based, hence month + 1. The text is
                                // year-month-day without padding: the 5th of month index 2 gives
                                // "<year>-3-5".
                                et_date_delivery.setText(year + "-" + (month + 1) + "-" + day);

                            }
                        };


                // The picker opens on today's date; the listener above runs only when the user
                // confirms a date.
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(AddNewProductUpdateScreen.this, mDateSetListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                d.show();
            }
        });

        et_date_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener mDateSetListener =
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker,
                                                  int year, int month, int day) {
                                // This uses the same year-month-day text as the delivery date, so
                                // both fields share one format.
                                et_date_pickup.setText(year + "-" + (month + 1) + "-" + day);

                            }
                        };


                // Each tap builds a fresh dialog opened on the current date, so an earlier choice
                // is not reused as the starting point.
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(AddNewProductUpdateScreen.this, mDateSetListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                d.show();

            }
        });

        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int j, long l) {

                // Position j maps into categories because both were filled in the same loop order
                // in setCategoyTypeSpinner; the product spinner and the products list are then
                // rebuilt for that category id.
                setProductTypeSpinner(categories.get(j).getCategoryId());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This prefills the rate with the product's buy price as a whole number. The user
                // may overwrite it before adding.
                et_rate.setText(Integer.toString(products.get(i).getProductBuyPrice()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the views, then fills the delivery-mode and category spinners; it runs before onCreate
     * registers the spinner listeners.
     */
    private void init() {
        spinner_category = (Spinner) findViewById(R.id.spinner_category);
        spinner_product = (Spinner) findViewById(R.id.spinner_product);
        spinner_delivery_mode = (Spinner) findViewById(R.id.spinner_delivery_mode);
        et_rate = (EditText) findViewById(R.id.et_rate);
        et_address_deliver = (EditText) findViewById(R.id.et_address_delivery);
        et_address_pickup = (EditText) findViewById(R.id.et_address_pickup);
        et_date_delivery = (EditText) findViewById(R.id.et_date_delivery);
        et_date_pickup = (EditText) findViewById(R.id.et_date_pickup);
        et_quantity = (EditText) findViewById(R.id.et_quantity);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        categories = new ArrayList<>();
        products = new ArrayList<>();
        categoriesDB = new CategoriesDB(this);
        setDeliveryModeTypeSpinner();
        // Once the category adapter is set, the spinner has a selection at position 0. Android
        // reports it to the listener registered later in onCreate, which fills the product
        // spinner; until then products is empty.
        setCategoyTypeSpinner();
    }

    /**
     * Position 0 holds a prompt label, which the add button's check rejects through
     * getSelectedItemPosition() != 0.
     */
    private void setDeliveryModeTypeSpinner() {
        String[] delievery_mode = {"Select Delievery Mode", "Collection", "Delivery"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, delievery_mode);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_delivery_mode.setAdapter(dataAdapter);
    }

    /**
     * Scans every product from CategoriesDB and keeps those whose category id matches. A category
     * with no products leaves both lists empty and the product spinner without a selection, which
     * the add check catches through getSelectedItem() being null.
     */
    private void setProductTypeSpinner(int category_id) {
        List<String> product_list = new ArrayList<String>();

        List<Product> all_products = categoriesDB.getAllProducts();
        // Keep only this category's products so spinner positions index into the same list
        products = new ArrayList<Product>();

        for (int i = 0; all_products.size() != i; i++) {
            if (all_products.get(i).getCategoryId() == category_id) {
                products.add(all_products.get(i));
                product_list.add(all_products.get(i).getProductName());
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, product_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter starts at position 0, so the product listener then overwrites the rate
        // with the first product's buy price.
        spinner_product.setAdapter(dataAdapter);
    }

    /**
     * Replaces categories with the full list from CategoriesDB and shows their names in the same
     * order. With no categories the product spinner also stays empty, and the add check stops at
     * that null product selection before it reads the category spinner.
     */
    private void setCategoyTypeSpinner() {
        List<String> categorieslist = new ArrayList<String>();
        categories = categoriesDB.getAllCategories();
        for (int i = 0; categories.size() != i; i++) {
            categorieslist.add(categories.get(i).getCategoryName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categorieslist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_category.setAdapter(dataAdapter);


    }


}
