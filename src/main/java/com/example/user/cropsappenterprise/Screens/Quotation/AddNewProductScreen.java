/*
 * Collects one product line for a quotation and hands it back to the calling activity as a result.
 * init binds the views, opens CategoriesDB and fills the delivery-mode and category spinners.
 * Choosing a category rebuilds the product spinner from that category's products, and choosing a
 * product copies its buy price into the rate field. On Add the inputs are checked, turned into a
 * QuotationDetail holding a SimpleProduct with the product id, and returned with RESULT_OK under
 * "quotationDetail" before the screen closes. Cancel closes it without setting a result, so the
 * caller receives RESULT_CANCELED.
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

public class AddNewProductScreen extends AppCompatActivity {

    Spinner spinner_category,spinner_product,spinner_delivery_mode;
    EditText et_rate,et_address_deliver,et_total,et_address_pickup,et_date_delivery,et_date_pickup,et_quantity;
    Button btn_add,btn_cancel;

    CategoriesDB categoriesDB;
    /**
     * Parallel to the category spinner: spinner position i shows categories.get(i), which is how a
     * selection is turned back into a category id.
     */
    List<Category> categories;
    Category category;
    /**
     * Replaced on every category selection; its positions match the product spinner's items, so a
     * product position indexes this list directly.
     */
    List<Product> products;

    /**
     * Built anew on each valid Add and sent back in the result Intent.
     */
    QuotationDetail quotationDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_product_screen);
        init();

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every text field and both the category and product spinners must be non-empty,
                // and a delivery mode chosen, before a result is built. Otherwise only a warning is
                // shown and the screen stays open.
                if(spinner_product.getSelectedItem() != null && spinner_delivery_mode.getSelectedItemPosition() != 0 && !spinner_category.getSelectedItem().toString().equals("") && !spinner_product.getSelectedItem().toString().equals("") && !et_quantity.getText().toString().equals("") && !et_rate.getText().toString().equals("") && !et_address_deliver.getText().toString().equals("") && !et_address_pickup.getText().toString().equals("") && !et_date_delivery.getText().toString().equals("") && !et_date_pickup.getText().toString().equals("")){
                    Intent i = new Intent();
                    quotationDetail = new QuotationDetail();
                    SimpleProduct simpleProduct = new SimpleProduct();
                    // The category argument is the spinner position plus one, e.g. the first
                    // category passes 1. The product argument is the raw position within the
                    // current category's product list.
                    simpleProduct.setProductId(categoriesDB.getProductId(spinner_category.getSelectedItemPosition()+1,spinner_product.getSelectedItemPosition()));

                    quotationDetail.setProduct(simpleProduct);
                    quotationDetail.setCheck(false);
                    // Rate text is parsed as a float and rounded to a whole number, e.g. "12.5"
                    // gives 13 and "12.4" gives 12. Text that is not a number throws
                    // NumberFormatException, since the check above only tests for emptiness.
                    quotationDetail.setPrice(Math.round(Float.parseFloat(et_rate.getText().toString())));
                    // The spinner's own text, "Collection" or "Delivery", is stored; position 0,
                    // the prompt, was ruled out by the check above.
                    quotationDetail.setModeOfDelivery(spinner_delivery_mode.getSelectedItem().toString());
                    // Integer.valueOf accepts whole numbers only, so "2.5" throws
                    // NumberFormatException here.
                    quotationDetail.setQuantity(Integer.valueOf(et_quantity.getText().toString()));
                    quotationDetail.setRemark("");
                    quotationDetail.setDeliveryAddress(et_address_deliver.getText().toString());
                    quotationDetail.setPickupAddress(et_address_pickup.getText().toString());
                    quotationDetail.setDeliveryDate(et_date_delivery.getText().toString());
                    quotationDetail.setPickupDate(et_date_pickup.getText().toString());

                    i.putExtra("quotationDetail",quotationDetail);
                    // The result must be set before finish so that the caller receives it.
                    setResult(RESULT_OK, i);

                    finish();
                }
                else{
                    // Nothing is cleared, so the user can correct the fields and press Add again.
                    UtilityMethods.messageAlert(AddNewProductScreen.this,"Warning","Please Select Proper Values.!");
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_date_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. The text is
                        // year-month-day.
                        et_date_delivery.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                // The picker opens on today's date; Calendar.MONTH is already zero-based, matching
                // the dialog.
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(AddNewProductScreen.this,mDateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
                d.show();


            }
        });

        et_date_pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        et_date_pickup.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                Calendar c = Calendar.getInstance();
                DatePickerDialog d = new DatePickerDialog(AddNewProductScreen.this,mDateSetListener,c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE));
                d.show();
            }
        });

        // Because categories and the spinner labels were built in the same loop order, the
        // position here indexes categories directly.
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setProductTypeSpinner(categories.get(position).getCategoryId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Overwrites any rate the user typed whenever a product is selected, including
                // when a new category's list selects its first item.
                et_rate.setText(Integer.toString(products.get(position).getProductBuyPrice()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void init() {
        spinner_category = (Spinner)findViewById(R.id.spinner_category);
        spinner_product = (Spinner)findViewById(R.id.spinner_product);
        spinner_delivery_mode = (Spinner)findViewById(R.id.spinner_delivery_mode);
        et_rate = (EditText)findViewById(R.id.et_rate);
        et_address_deliver = (EditText)findViewById(R.id.et_address_delivery);
        et_address_pickup = (EditText)findViewById(R.id.et_address_pickup);
        et_date_delivery = (EditText)findViewById(R.id.et_date_delivery);
        et_date_pickup = (EditText)findViewById(R.id.et_date_pickup);
        et_quantity = (EditText)findViewById(R.id.et_quantity);
        btn_add = (Button)findViewById(R.id.btn_add);
        btn_cancel = (Button)findViewById(R.id.btn_cancel);

        // Empty lists keep both fields non-null until the database loads replace them.
        categories = new ArrayList<>();
        products = new ArrayList<>();
        categoriesDB = new CategoriesDB(this);

        setDeliveryModeTypeSpinner();
        setCategoyTypeSpinner();
    }

    private void setDeliveryModeTypeSpinner() {
        String[] delievery_mode  = {"Select Delievery Mode","Collection", "Delivery"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, delievery_mode);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_delivery_mode.setAdapter(dataAdapter);
    }

    /**
     * Rebuilds the product spinner from every product whose category id matches. Each match is
     * added to products and to the label list in the same pass, so spinner position i always
     * refers to products.get(i). A category with no products leaves the spinner empty, so
     * getSelectedItem returns null and the null check in Add rejects the form.
     */
    private void setProductTypeSpinner(int category_id){
        List<String> product_list = new ArrayList<String>();
        List<Product> allProducts = categoriesDB.getAllProducts();
        // keep only this category's products so spinner positions match the list
        products = new ArrayList<>();
        // Walks the full product table on each category change, keeping matches in their database
        // order.
        for(int i = 0;allProducts.size() != i;i++){
            if(allProducts.get(i).getCategoryId() == category_id){
                products.add(allProducts.get(i));
                product_list.add(allProducts.get(i).getProductName());
            }
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, product_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_product.setAdapter(dataAdapter);
    }

    /**
     * Lists category names in the order the database returns them and keeps that same list in
     * categories, so a spinner position maps back to a category.
     */
    private void setCategoyTypeSpinner(){
        List<String> categorieslist = new ArrayList<String>();
        categories = categoriesDB.getAllCategories();
        for(int i = 0;categories.size() != i;i++){
            categorieslist.add(categories.get(i).getCategoryName());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categorieslist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_category.setAdapter(dataAdapter);
    }
}
