/*
 * Collects a new customer's details on an Android form. It saves them to a remote server through
 * Volley when a connection is detected, and to a local database otherwise. onCreate runs init and
 * then wires the listeners: the customer-type spinner switches the whole form on or off, the
 * payment radio group switches the four credit fields, and tapping the date-of-birth field opens a
 * date picker. On Add, validateAll checks the fields in a fixed order. fillCustomer then builds
 * the shared customer field, which saveOnserver posts as JSON or saveOnLocalDb stores. On the
 * server path the local database is written only after the reply reports success, and then the
 * screen hands over to MainActivity.
 */
package com.example.user.cropsappenterprise.Screens.CustomerInfo;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Connection.ConnectionDetector;
import com.example.user.cropsappenterprise.LocalDB.CustomersDB;
import com.example.user.cropsappenterprise.MainActivity;
import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.example.user.cropsappenterprise.Pojo.Customer.CustomersList;
import com.example.user.cropsappenterprise.R;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer field is rebuilt by every fillCustomer call and read again inside the server
 * response callback, so a second Add before the reply arrives would replace the object that
 * callback later writes to the database.
 */
public class CustomerAddNewScreen extends AppCompatActivity {
    EditText et_firstname, et_middlename, et_lastname, et_email, et_dob, et_age, et_phone, et_sizeoffarm,
                et_address1, et_address2, et_taluka, et_district, et_pincode, et_creditlimit, et_creditdays,
                et_confirmationpercentage, et_availablecredit;
    Button btn_add;
    /**
     * Refreshed from the ConnectionDetector on every Add click, so the choice between server and
     * local save reflects the connection at that moment.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    Map<String, String> jsonParams;
    /**
     * customerList wraps the customers list, so Gson serialises an object that holds a one-element
     * list rather than a bare customer.
     */
    CustomersList customerList;
    List<Customer> customers;
    Customer customer;
    Gson gson;
    Spinner sp_state, sp_customertype, sp_divided;
    /**
     * cDay, cMonth and cYear hold today's date, used as the picker's starting date; sDay, sMonth
     * and sYear receive the picked date, but only the text written to et_dob is later saved.
     */
    Calendar cDate ;
    int cDay,cMonth,cYear;
    int sDay,sMonth,sYear;
    /**
     * Passed to showDialog and matched in onCreateDialog; any other id yields a null dialog.
     */
    final int Date_Dialog_ID = 0;
    RadioButton rb_payment_no, rb_payment_yes;
    RadioGroup rg_yesno;
    CustomersDB customerDB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add_new_screen);

        // Must run before anything below, because every view field and helper object used by the
        // listeners is assigned there.
        init();

        //setup spinner
        setStateSpinner();

        // When the adapter first shows its placeholder item this fires with it, so the form starts
        // disabled until a real type is chosen.
        sp_customertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder is recognised by its text, so this string has to match the first
                // entry set in setcustomertypespinner exactly.
                if (sp_customertype.getSelectedItem().toString().equals("Select Customer Type"))
                    setAllDisabled();
                else
                    setAllEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_add.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // validateAll already shows an alert for the first missing field, so a false
                // result needs no further handling here.
                if (validateAll()) {
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        saveOnserver();
                    } else {
                        // The offline path stores the customer without any message and keeps this
                        // screen open.
                        saveOnLocalDb();
                    }
                }
            }
        });

        rg_yesno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes enables the four credit fields and No disables them; their contents are not
                // cleared, so values typed earlier stay in the fields and are still read by
                // fillCustomer.
                if (checkedId == R.id.rb_payment_yes) {
                    et_creditdays.setEnabled(true);
                    et_creditlimit.setEnabled(true);
                    et_confirmationpercentage.setEnabled(true);
                    et_availablecredit.setEnabled(true);
                } else if (checkedId == R.id.rb_payment_no) {
                    et_creditdays.setEnabled(false);
                    et_creditlimit.setEnabled(false);
                    et_confirmationpercentage.setEnabled(false);
                    et_availablecredit.setEnabled(false);
                }
            }
        });
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                cDate = Calendar.getInstance();
                cDay = cDate.get(Calendar.DAY_OF_MONTH);
                cMonth = cDate.get(Calendar.MONTH);
                cYear = cDate.get(Calendar.YEAR);

                // Set Current Date
                sDay = cDay;
                sMonth = cMonth;
                sYear = cYear;

                // The Activity builds the dialog through onCreateDialog on the first showDialog
                // call for this id and keeps it for later calls.
                showDialog(Date_Dialog_ID);//To show Date Dialog
            }
        });

    }

    private void setStateSpinner() {
        // A single entry, so the state spinner always has that value selected.
        String[] statelist = {"Maharashtra"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, statelist);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        sp_state.setAdapter(dataAdapter);
    }

    private void init() {
        jsonParams = new HashMap<>();
        et_firstname = (EditText) findViewById(R.id.et_fname);
        et_middlename = (EditText) findViewById(R.id.et_mname);
        et_lastname = (EditText) findViewById(R.id.et_lname);
        et_email = (EditText) findViewById(R.id.et_email);
        et_firstname = (EditText) findViewById(R.id.et_fname);
        et_dob = (EditText) findViewById(R.id.et_dob);
        et_age = (EditText) findViewById(R.id.et_age);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_sizeoffarm = (EditText) findViewById(R.id.et_sizeoffarm);
        et_address1 = (EditText) findViewById(R.id.et_address1);
        et_address2 = (EditText) findViewById(R.id.et_address2);
        sp_state = (Spinner) findViewById(R.id.sp_state);
        et_district = (EditText) findViewById(R.id.et_district);
        et_taluka = (EditText) findViewById(R.id.et_taluka);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        et_creditlimit = (EditText) findViewById(R.id.et_creditlimit);
        et_creditdays = (EditText) findViewById(R.id.et_creditdays);
        et_confirmationpercentage = (EditText) findViewById(R.id.et_confirmationpercentage);
        et_availablecredit = (EditText) findViewById(R.id.et_availablecreadit);
        btn_add = (Button) findViewById(R.id.btn_add);
        sp_customertype = (Spinner) findViewById(R.id.sp_customer_type);
        // Each spinner gets its adapter straight after it is found, before onCreate attaches the
        // type listener.
        setcustomertypespinner();
        sp_divided = (Spinner) findViewById(R.id.sp_divided);
        setDividedSpinner();
        rb_payment_no = (RadioButton) findViewById(R.id.rb_payment_no);
        rb_payment_yes = (RadioButton) findViewById(R.id.rb_payment_yes);
        rg_yesno = (RadioGroup) findViewById(R.id.rg_yesno);
        // The application context is used so the detector does not hold a reference to this
        // Activity.
        cd = new ConnectionDetector(getApplicationContext());
        customerList = new CustomersList();
        customers = new ArrayList<>();
        gson = new Gson();
        customerDB = new CustomersDB(this);
    }

    private void setDividedSpinner() {
        // Index 0 is a placeholder that validateAll rejects by comparing this exact text.
        String[] dividedlist = {"Select Divided", "Yes", "No"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, dividedlist);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        sp_divided.setAdapter(dataAdapter);
    }

    private void setcustomertypespinner() {
        String[] customertypelist = {"Select Customer Type", "Distributors", "Farmer"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_spinner_item, customertypelist);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        sp_customertype.setAdapter(dataAdapter);
    }

    /**
     * Applies the same placeholder test as the spinner listener: true only when a real customer
     * type is selected.
     */
    public Boolean checkcustomertype() {
        if (sp_customertype.getSelectedItem().toString().equals("Select Customer Type"))
            return false;
        else
            return true;
    }

    /**
     * Applies the enabled state that matches the current customer type, using the same rule as the
     * spinner listener.
     */
    public void setDisabled() {
        Boolean flag = checkcustomertype();
        if (!flag) {
            setAllDisabled();
        } else {
            setAllEnabled();
        }
    }

    /**
     * The credit fields are switched off here even when enabling the form, so they stay off until
     * the radio listener sees Yes being checked.
     */
    public void setAllEnabled() {

        et_firstname.setEnabled(true);
        et_middlename.setEnabled(true);
        et_lastname.setEnabled(true);
        et_email.setEnabled(true);
        et_dob.setEnabled(true);
        et_age.setEnabled(true);
        et_phone.setEnabled(true);
        et_sizeoffarm.setEnabled(true);
        et_address1.setEnabled(true);
        et_address2.setEnabled(true);
        sp_state.setEnabled(true);
        et_taluka.setEnabled(true);
        et_district.setEnabled(true);
        et_pincode.setEnabled(true);
        et_firstname.setEnabled(true);
        rb_payment_no.setEnabled(true);
        rb_payment_yes.setEnabled(true);
        et_creditdays.setEnabled(false);
        et_creditlimit.setEnabled(false);
        et_confirmationpercentage.setEnabled(false);
        et_availablecredit.setEnabled(false);
        btn_add.setEnabled(true);
        sp_divided.setEnabled(true);

    }

    /**
     * Also disables btn_add, so no save can start while the placeholder type is selected.
     */
    public void setAllDisabled() {
        et_firstname.setEnabled(false);
        et_middlename.setEnabled(false);
        et_lastname.setEnabled(false);
        et_email.setEnabled(false);
        et_dob.setEnabled(false);
        et_age.setEnabled(false);
        et_phone.setEnabled(false);
        et_sizeoffarm.setEnabled(false);
        et_address1.setEnabled(false);
        et_address2.setEnabled(false);
        sp_state.setEnabled(false);
        et_taluka.setEnabled(false);
        et_district.setEnabled(false);
        et_pincode.setEnabled(false);
        et_firstname.setEnabled(false);
        rb_payment_no.setEnabled(false);
        rb_payment_yes.setEnabled(false);
        et_creditdays.setEnabled(false);
        et_creditlimit.setEnabled(false);
        et_confirmationpercentage.setEnabled(false);
        et_availablecredit.setEnabled(false);
        btn_add.setEnabled(false);
        sp_divided.setEnabled(false);
    }

    /**
     * Returns Yes only when that button is checked; when No is checked or nothing is checked (id
     * -1), it returns No.
     */
    public String checkstate() {
        int selectedId = rg_yesno.getCheckedRadioButtonId();
        if (selectedId == rb_payment_yes.getId()) {
            return "Yes";
        } else {
            return "No";
        }
    }
    public void saveOnserver(){
        // The progress dialog is dismissed in both the success and failure branches of the
        // response listener and in the error listener.
        UtilityMethods.progressDialogShow(this,"Please Wait....!","Customer Details Inserting!");
        fillCustomer();
        // The list is emptied first, so a retry after a failed attempt sends the customer once.
        customers.clear();
        customers.add(customer);
        customerList.setCustomers(customers);
        // Gson produces the request body from the wrapper, using the Customer property names as
        // JSON keys.
        String customerdata = gson.toJson(customerList);
        try {
            // Rebuilding a JSONObject from the Gson string can throw JSONException, which the
            // outer catch handles; the request is a POST to Constants.UPDATE_CUSTOMER.
            JsonObjectRequest updateRequest = new JsonObjectRequest(Request.Method.POST, Constants.UPDATE_CUSTOMER, new JSONObject(customerdata), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Success is read from a nested object: the response's Constants.MESSAGE
                        // object must carry Constants.STATUS_MESSAGE equal to Constants.SUCCESS; a
                        // missing key throws JSONException and only a stack trace is printed.
                        if (response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE).equals(Constants.SUCCESS)) {
                            // The local database is written only after the server confirms, using
                            // the same customer object that was posted.
                            customerDB.updateData(customer);
                            UtilityMethods.progressDialogDismiss();
                            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Result", "Data Added Successfully.!");
                            // Starts MainActivity and finishes this screen, so pressing Back does
                            // not return to the filled form.
                            Intent i = new Intent(CustomerAddNewScreen.this,MainActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            UtilityMethods.progressDialogDismiss();
                            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Result", "Data Insertion Failed..!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network, timeout and HTTP error responses all arrive here, and
                    // UtilityMethods.exceptionHandler decides what the user sees.
                    VolleyLog.d("CustomerAddNewScreenVolley", "Error: " + error.getMessage());
                    UtilityMethods.progressDialogDismiss();
                    UtilityMethods.exceptionHandler(error,CustomerAddNewScreen.this);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // A new header map is built on each call, so the authorisation value is read
                    // from StoreData when the request is sent.
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Authorization",StoreData.getString(getApplicationContext(),Constants.AUTHENTICATION_KEY,"false"));
                    return headers;
                }
            };
            // Volley's DefaultRetryPolicy with a 30000 ms timeout, 0 retries and a backoff
            // multiplier of 1, so the request is tried once and fails after 30 seconds without a
            // reply.
            updateRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
            AppController.getInstance().addToRequestQueue(updateRequest, "CustomerUpdateScreen");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The month is zero-based, so 1 is added, and no zero padding is applied: 5 March 2000 arrives
     * as (2000, 2, 5) and is shown as 2000-3-5.
     */
    private void updateDateDisplay(int year, int month, int date) {
        et_dob.setText(year + "-" + (month + 1) + "-" + date );
    }
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // The picker opens on cYear, cMonth and cDay, which the et_dob click handler has just
            // set to today.
            case Date_Dialog_ID:
                dialog = new DatePickerDialog(this,onDateSet ,cYear, cMonth, cDay);
        }
        return dialog;
    }
    private DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
            // Stores the picked date and writes it to et_dob; that text is what validateAll checks
            // and fillCustomer saves.
            sYear = year;
            sMonth = monthOfYear;
            sDay = dayOfMonth;
            updateDateDisplay(sYear, sMonth, sDay);
        }
    };


    /**
     * Checks fields in screen order and stops at the first empty one, so only one warning is shown
     * per click; true is returned only when every required field is filled.
     */
    public Boolean validateAll() {
        Boolean b = false;
        if (et_firstname.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter First Name");
        } else if (et_middlename.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Middle Name");
        } else if (et_lastname.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Last Name");
        } else if (et_email.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Email Id");
        } else if (et_dob.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Date of Birth");
        } else if (et_age.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Age");
        } else if (et_phone.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Phone");
        } else if (et_sizeoffarm.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Size of Farm");
        } else if (sp_divided.getSelectedItem().toString().equals("Select Divided")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Select Divided");
        } else if (et_address1.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Address 1");
        } else if (et_address2.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Address 2");
        } else if (sp_state.getSelectedItem().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter State");
        } else if (et_taluka.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Taluka");
        } else if (et_district.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter District");
        } else if (et_pincode.getText().toString().equals("")) {
            UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Pincode");
        }
        else {
            // The four credit fields are required only when Yes is checked; with No, or with
            // nothing checked, validation succeeds without looking at them.
            int selectedId = rg_yesno.getCheckedRadioButtonId();
            if (selectedId == rb_payment_yes.getId()) {
                if (et_creditlimit.getText().toString().equals("")) {
                    UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Credit Limit");
                } else if (et_creditdays.getText().toString().equals("")) {
                    UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Credit Days");
                } else if (et_confirmationpercentage.getText().toString().equals("")) {
                    UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Confirmation Percentage");
                } else if (et_availablecredit.getText().toString().equals("")) {
                    UtilityMethods.messageAlert(CustomerAddNewScreen.this, "Warning", "Please Enter Available Credit");
                }
                else{
                    b = true;
                }
            } else {
                b = true;
            }
        }
        return b;
    }
    private void saveOnLocalDb() {
        // Builds the customer from the form in the same way as the server path before handing it
        // to CustomersDB.addCustomer.
        fillCustomer();
        customerDB.addCustomer(customer);
    }

    /**
     * Builds the customer from the form, for the server and the offline paths alike.
     */
    private void fillCustomer() {
        customer = new Customer();
        // Both the server and offline paths send the same customer id and company id values set
        // here.
        customer.setCustomerId("-1");
        customer.setCustomerType(sp_customertype.getSelectedItem().toString());
        // The credit fields go through UtilityMethods.intOrZero because they may be empty when
        // payment is No; validateAll does not check them in that case.
        customer.setCreaditLimit(UtilityMethods.intOrZero(et_creditlimit.getText().toString()));
        customer.setPaymentOnDelivery(checkstate());
        customer.setCreaditDays(UtilityMethods.intOrZero(et_creditdays.getText().toString()));
        customer.setAvailableCredit(UtilityMethods.intOrZero(et_availablecredit.getText().toString()));
        customer.setCompanyId(1);
        customer.setFirstName(et_firstname.getText().toString().trim());
        customer.setMiddleName(et_middlename.getText().toString().trim());
        customer.setLastName(et_lastname.getText().toString().trim());
        customer.setEmail(et_email.getText().toString().trim());
        customer.setMobile(et_phone.getText().toString().trim());
        customer.setDob(et_dob.getText().toString().trim());
        // Age, farm size and pincode are parsed with Integer.valueOf, so they must hold whole
        // numbers; validateAll only guarantees that they are not empty.
        customer.setAge(Integer.valueOf(et_age.getText().toString().trim()));
        customer.setSizeFarm(Integer.valueOf(et_sizeoffarm.getText().toString().trim()));
        customer.setDivided(sp_divided.getSelectedItem().toString());
        customer.setAddr1(et_address1.getText().toString().trim());
        customer.setAddr2(et_address2.getText().toString().trim());
        customer.setTaluka(et_taluka.getText().toString().trim());
        customer.setDistrict(et_district.getText().toString().trim());
        customer.setPincode(Integer.valueOf(et_pincode.getText().toString().trim()));
        customer.setState(sp_state.getSelectedItem().toString());
        customer.setConfirPer(UtilityMethods.intOrZero(et_confirmationpercentage.getText().toString()));
    }

}
