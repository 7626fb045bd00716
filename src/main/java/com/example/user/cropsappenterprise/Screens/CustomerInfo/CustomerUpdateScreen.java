/*
 * Edits an existing customer passed in through the launching intent: onCreate binds the form
 * views, fills them from that Customer, and wires up the update button, the date-of-birth picker
 * and the payment radio group. Pressing update runs validateAll, then checks connectivity and
 * either posts the edited customer to the server or calls updateOnLocalDB. The server path copies
 * every form field back into the same Customer instance, wraps it in a CustomersList and sends it
 * as JSON with an Authorization header. On a success status it writes the customer to CustomersDB
 * and returns to MainActivity. The payment yes/no choice decides whether the four credit fields
 * are editable and whether validateAll requires them.
 */
package com.example.user.cropsappenterprise.Screens.CustomerInfo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
 * onCreate runs init before it reads the intent, so init binds the views and helpers before
 * setAllUsingIntent or any listener uses them.
 */
public class CustomerUpdateScreen extends AppCompatActivity
{

    EditText et_firstname, et_middlename, et_lastname, et_email, et_dob, et_age, et_phone, et_sizeoffarm, et_address1, et_address2, et_taluka,
            et_district , et_pincode, et_creditlimit, et_creditdays, et_confirmationpercentage, et_availablecredit, et_state;

    /**
     * checkstate and validateAll compare only against rb_payment_yes's id, so any state other than
     * yes, including nothing checked, is treated as No.
     */
    RadioButton rb_payment_no, rb_payment_yes;

    Spinner sp_customertype, sp_divided;

    RadioGroup rg_yesno;

    /**
     * cDate and the three ints after it hold the date taken when the date field is clicked, and
     * they seed the picker; the month follows Calendar's zero-based numbering.
     */
    Calendar cDate;

    int cYear, cMonth,cDay;

    Button btn_update;

    /**
     * Refreshed from ConnectionDetector on every update click, so the choice between server and
     * local update reflects the moment of the click.
     */
    Boolean isInternetPresent = false;

    ConnectionDetector cd;

    /**
     * Key passed to showDialog by the date field's click listener and matched by the switch in
     * onCreateDialog.
     */
    final int Date_Dialog_ID=0;

    /**
     * Last date chosen in the picker, written by onDateSet; sMonth is zero-based, like
     * DatePicker's month.
     */
    int sYear,sMonth,sDay;

    /**
     * customers and customerList are created once in init and reused on each server update, which
     * is why updateOnServer clears the list before adding.
     */
    List<Customer> customers;

    CustomersList customerList;

    Gson gson;

    CustomersDB customersDB;

    /**
     * The instance taken from the intent; updateOnServer changes it in place and then hands the
     * same object to CustomersDB.updateData.
     */
    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById only finds views in the current
        // content view.
        setContentView(R.layout.activity_customer_update_screen);

        // Must run before setAllUsingIntent, which calls setSelection on the spinners and needs
        // their adapters in place.
        init();

        /**
         * Getting Intent Values
         */
        customer=(Customer)getIntent().getSerializableExtra("customer");

        /**
         * Setting All Values
         */
        setAllUsingIntent(customer);

        /**
         * On Button Click
         */
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validateAll shows its own alert on failure, so nothing else is needed when it
                // returns false.
                if(validateAll())
                {
                    isInternetPresent=cd.isConnectingToInternet();
                    if(isInternetPresent)
                    {
                        updateOnServer();
                    }
                    else
                    {
                        updateOnLocalDB();
                    }
                }
            }
        });

        // The picker opens on today's date each time, not on the date already in the field.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cDate=Calendar.getInstance();
                cDay=cDate.get(Calendar.DAY_OF_MONTH);
                cMonth=cDate.get(Calendar.MONTH);
                cYear=cDate.get(Calendar.YEAR);

                // Resets the stored selection to today, so sYear, sMonth and sDay match the picker
                // until onDateSet overwrites them.
                sDay=cDay; sMonth=cMonth; sYear=cYear;

                // onCreateDialog builds the dialog for this id.
                showDialog(Date_Dialog_ID);
            }
        });

        // Registered after setAllUsingIntent has run, so the check made while filling the form
        // does not reach this listener; that is why setAllUsingIntent sets the enabled state
        // itself.
        rg_yesno.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_payment_yes)
                {
                    et_creditdays.setEnabled(true);
                    et_creditlimit.setEnabled(true);
                    et_confirmationpercentage.setEnabled(true);
                    et_availablecredit.setEnabled(true);
                }
                else if (checkedId == R.id.rb_payment_no)
                {
                    et_creditdays.setEnabled(false);
                    et_creditlimit.setEnabled(false);
                    et_confirmationpercentage.setEnabled(false);
                    et_availablecredit.setEnabled(false);
                }
            }
        });
    }

    /**
     * Fills every field from the customer; calling toString on a null number, or equals on a null
     * type, divided or payment value, throws NullPointerException.
     */
    private void setAllUsingIntent(Customer details) {

        // Positions follow setcustomertypespinner's array: 0 is the prompt, 1 "Distributors", 2
        // "Farmer"; any type other than exactly "Farmer" selects Distributors.
        if(details.getCustomerType().equals("Farmer"))
        {
            sp_customertype.setSelection(2);
        }
        else
        {
            sp_customertype.setSelection(1);
        }

        et_firstname.setText(details.getFirstName());

        et_middlename.setText(details.getMiddleName());

        et_lastname.setText(details.getLastName());

        et_email.setText(details.getEmail());

        et_dob.setText(details.getDob());

        Log.v("age",String.valueOf(details.getAge()));

        et_age.setText(details.getAge().toString());

        et_phone.setText(details.getMobile());

        et_sizeoffarm.setText(details.getSizeFarm().toString());

        // Positions follow setDividedSpinner's array: 1 is "Yes", 2 is "No"; any value other than
        // exactly "Yes" shows "No", so the prompt at 0 is never preselected.
        if(details.getDivided().equals("Yes"))
        {
            sp_divided.setSelection(1);
        }
        else
        {
            sp_divided.setSelection(2);
        }

        et_address1.setText(details.getAddr1());

        et_address2.setText(details.getAddr2());

        et_state.setText(details.getState());

        et_taluka.setText(details.getTaluka());

        et_district.setText(details.getDistrict());

        et_pincode.setText(details.getPincode().toString());

        // Both branches put the stored credit values in the fields; the branches differ only in
        // the radio state and whether those fields can be edited.
        if(details.getPaymentOnDelivery().equals("Yes"))
        {
            rb_payment_yes.setChecked(true);

            et_creditlimit.setText(details.getCreaditLimit().toString());

            et_creditdays.setText(details.getCreaditDays().toString());

            et_confirmationpercentage.setText(details.getConfirPer().toString());

            et_availablecredit.setText(details.getAvailableCredit().toString());

            et_creditdays.setEnabled(true);
            et_creditlimit.setEnabled(true);
            et_confirmationpercentage.setEnabled(true);
            et_availablecredit.setEnabled(true);

        }
        else
        {
            // Only unchecks yes; rb_payment_no is not checked here, so the group may have nothing
            // checked, which checkstate still reads as "No".
            rb_payment_yes.setChecked(false);

            et_creditdays.setEnabled(false);
            et_creditlimit.setEnabled(false);
            et_confirmationpercentage.setEnabled(false);
            et_availablecredit.setEnabled(false);

            et_creditlimit.setText(details.getCreaditLimit().toString());

            et_creditdays.setText(details.getCreaditDays().toString());

            et_confirmationpercentage.setText(details.getConfirPer().toString());

            et_availablecredit.setText(details.getAvailableCredit().toString());
        }

    }

    /**
     * Looks up every view, attaches the two spinner adapters straight after their spinners are
     * found, and creates the connection checker, Gson, the reusable list and the local database
     * helper.
     */
    private void init()
    {
        et_firstname=(EditText)findViewById(R.id.et_fname);
        et_middlename=(EditText)findViewById(R.id.et_mname);
        et_lastname=(EditText)findViewById(R.id.et_lname);
        et_email=(EditText)findViewById(R.id.et_email);
        et_firstname=(EditText)findViewById(R.id.et_fname);
        et_dob=(EditText)findViewById(R.id.et_dob);
        et_age=(EditText)findViewById(R.id.et_age);
        et_phone=(EditText)findViewById(R.id.et_phone);
        et_sizeoffarm=(EditText)findViewById(R.id.et_sizeoffarm);
        et_address1=(EditText)findViewById(R.id.et_address1);
        et_address2=(EditText)findViewById(R.id.et_address2);
        et_state=(EditText)findViewById(R.id.et_state);
        et_district=(EditText)findViewById(R.id.et_district);
        et_taluka=(EditText)findViewById(R.id.et_taluka);
        et_pincode=(EditText)findViewById(R.id.et_pincode);
        et_creditlimit=(EditText)findViewById(R.id.et_creditlimit);
        et_creditdays=(EditText)findViewById(R.id.et_creditdays);
        et_confirmationpercentage=(EditText)findViewById(R.id.et_confirmationpercentage);
        et_availablecredit=(EditText)findViewById(R.id.et_availablecreadit);
        btn_update=(Button)findViewById(R.id.btn_update);
        sp_customertype=(Spinner)findViewById(R.id.sp_customer_type);
        setcustomertypespinner();
        sp_divided=(Spinner)findViewById(R.id.sp_divided);
        setDividedSpinner();
        rb_payment_no=(RadioButton)findViewById(R.id.rb_payment_no);
        rb_payment_yes=(RadioButton)findViewById(R.id.rb_payment_yes);
        rg_yesno=(RadioGroup)findViewById(R.id.rg_yesno);

        // The application context is passed so the detector does not keep a reference to this
        // activity.
        cd =new ConnectionDetector(getApplicationContext());
        gson=new Gson();
        customers=new ArrayList<>();
        customerList=new CustomersList();
        customersDB=new CustomersDB(this);

    }

    private void setDividedSpinner()
    {
        // Index 0 is a prompt that validateAll rejects by its exact text, so changing this label
        // requires changing the check too.
        String [] dividedlist={"Select Divided","Yes","No"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, dividedlist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_divided.setAdapter(dataAdapter);
    }
    private void setcustomertypespinner()
    {

        // Item text is sent as the customer type, and "Farmer" is compared in setAllUsingIntent,
        // so the labels here are data, not just display text.
        String [] customertypelist={"Select Customer Type","Distributors","Farmer"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, customertypelist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_customertype.setAdapter(dataAdapter);

    }

    /**
     * Maps the radio group to the "Yes"/"No" string sent to the server; getCheckedRadioButtonId
     * gives -1 when nothing is checked, which falls through to "No".
     */
    public String checkstate()
    {
        String state;

        int selectedId = rg_yesno.getCheckedRadioButtonId();
        if(selectedId == rb_payment_yes.getId())
        {
            state="Yes";
        }
        else
        {
            state="No";
        }

        return state;
    }
    private void updateDateDisplay(int year, int month, int date)
    {
        // Adds 1 because the picker's month is zero-based, and pads nothing: 5 March 2001 arrives
        // as (2001, 2, 5) and shows "2001-3-5".
        et_dob.setText(year + "-" + (month + 1) + "-" + date);
    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id)
    {

        // Any id other than Date_Dialog_ID returns null, so showDialog with another id creates no
        // dialog.
        Dialog d=null;

        switch(id)
        {
            case Date_Dialog_ID:

                d=new DatePickerDialog(this, onDateSet, cYear, cMonth, cDay);

                break;

        }
        return d;
    }

    /**
     * Stores the picked date and writes it to the date field; the age field is not recalculated
     * from it.
     */
    private DatePickerDialog.OnDateSetListener onDateSet=new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

            sYear=year;
            sMonth=monthOfYear;
            sDay=dayOfMonth;

            updateDateDisplay(sYear,sMonth,sDay);
        }
    };


    /**
     * Checks fields in form order and stops at the first failure, showing one alert and returning
     * false; only text that is exactly empty fails, so a field holding spaces passes here.
     */
    public Boolean validateAll()
    {

        Boolean valid=false;

        if(sp_customertype.getSelectedItem().toString().equals("Select Customer Type"))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Select Customer Type");
        }
        else if(et_firstname.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter First Name");
        }
        else if(et_middlename.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Middle Name");
        }
        else if(et_lastname.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Last Name");
        }
        else if(et_email.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Email Id");
        }
        else if(et_dob.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Date of Birth");
        }
        else if(et_age.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Age");
        }
        else if(et_phone.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Phone");
        }
        else if(et_sizeoffarm.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Size of Farm");
        }
        else if(sp_divided.getSelectedItem().toString().equals("Select Divided"))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Select Divided");
        }
        else if(et_address1.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Address 1");
        }
        else if(et_address2.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Address 2");
        }
        else if(et_state.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter State");
        }
        else if(et_taluka.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Taluka");
        }
        else if(et_district.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter District");
        }
        else if(et_pincode.getText().toString().equals(""))
        {
            UtilityMethods.messageAlert(this,"Warning","Please Enter Pincode");
        }
        else
        {
            // The four credit fields are required only while yes is checked; otherwise they may be
            // empty.
            int selectedId = rg_yesno.getCheckedRadioButtonId();
            if(selectedId == rb_payment_yes.getId())
            {
                if(et_creditlimit.getText().toString().equals(""))
                {
                    UtilityMethods.messageAlert(this,"Warning","Please Enter Credit Limit");
                }
                else if(et_creditdays.getText().toString().equals(""))
                {
                    UtilityMethods.messageAlert(this,"Warning","Please Enter Credit Days");
                }
                else if(et_confirmationpercentage.getText().toString().equals(""))
                {
                    UtilityMethods.messageAlert(this,"Warning","Please Enter Confirmation Percentage");
                }
                else if(et_availablecredit.getText().toString().equals(""))
                {
                    UtilityMethods.messageAlert(this,"Warning","Please Enter Available Credit");
                }
                else
                {
                    valid=true;
                }
            }
            else
            {
                valid=true;
            }
        }
        return valid;
    }

    private void updateOnServer()
    {
        // The progress dialog stays up until one of the response or error callbacks dismisses it.
        UtilityMethods.progressDialogShow(this,"Please Wait....!","Customer Details Updating..!");

        // Every numeric field is parsed here, and parseInt or valueOf throws NumberFormatException on
        // text that is not a whole number. A credit field left empty, which validateAll allows while
        // payment on delivery is No, is sent as 0.
        customer.setCustomerType(sp_customertype.getSelectedItem().toString());
        customer.setCreaditLimit(UtilityMethods.intOrZero(et_creditlimit.getText().toString()));
        customer.setPaymentOnDelivery(checkstate());
        customer.setCreaditDays(UtilityMethods.intOrZero(et_creditdays.getText().toString()));
        customer.setAvailableCredit(UtilityMethods.intOrZero(et_availablecredit.getText().toString()));
        // The company id is set to a fixed value here, replacing whatever the loaded customer
        // carried.
        customer.setCompanyId(1);
        customer.setFirstName(et_firstname.getText().toString().trim());
        customer.setMiddleName(et_middlename.getText().toString().trim());
        customer.setLastName(et_lastname.getText().toString().trim());
        customer.setEmail(et_email.getText().toString().trim());
        customer.setMobile(et_phone.getText().toString().trim());
        customer.setDob(et_dob.getText().toString().trim());
        customer.setAge(Integer.valueOf(et_age.getText().toString().trim()));
        customer.setSizeFarm(Integer.valueOf(et_sizeoffarm.getText().toString().trim()));
        customer.setDivided(sp_divided.getSelectedItem().toString());
        customer.setAddr1(et_address1.getText().toString().trim());
        customer.setAddr2(et_address2.getText().toString().trim());
        customer.setTaluka(et_taluka.getText().toString().trim());
        customer.setDistrict(et_district.getText().toString().trim());
        customer.setPincode(Integer.valueOf(et_pincode.getText().toString().trim()));
        customer.setState(et_state.getText().toString().trim());
        customer.setConfirPer(UtilityMethods.intOrZero(et_confirmationpercentage.getText().toString()));
        // The server takes a CustomersList wrapper rather than a bare customer, so the customer
        // goes into the list before it is serialised. The list is emptied first, so a retry after
        // a failed attempt sends the customer once.
        customers.clear();
        customers.add(customer);
        customerList.setCustomers(customers);

        // Gson produces the JSON text, which is re-parsed into a JSONObject for Volley; that parse
        // is the source of the JSONException caught at the end.
        String customerdata=gson.toJson(customerList);
        try
        {
            JsonObjectRequest updateRequest=new JsonObjectRequest(Request.Method.POST, Constants.UPDATE_CUSTOMER, new JSONObject(customerdata), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response)
                {
                    try

                    {
                        // Success requires a MESSAGE object whose STATUS_MESSAGE string equals
                        // SUCCESS; a missing key throws JSONException and lands in the catch
                        // below.
                        if((response.getJSONObject(Constants.MESSAGE).getString(Constants.STATUS_MESSAGE)).equals(Constants.SUCCESS))
                        {
                            // The local copy is updated only after the server confirms, so a
                            // rejected update leaves CustomersDB unchanged.
                            customersDB.updateData(customer);
                            UtilityMethods.progressDialogDismiss();
                            UtilityMethods.messageAlert(CustomerUpdateScreen.this,"Result","Data Updated Successfully.!");

                            // Starts MainActivity and finishes this screen, so back navigation
                            // does not return to the edited form.
                            Intent i=new Intent(CustomerUpdateScreen.this,MainActivity.class);
                            startActivity(i);

                            finish();
                        }
                        else
                        {
                            UtilityMethods.progressDialogDismiss();
                            UtilityMethods.messageAlert(CustomerUpdateScreen.this,"Result","Data Updation Failed..!");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Dismisses the progress dialog before handing the error to exceptionHandler
                    // to report.
                    VolleyLog.d("CustomerUpdateScreemVolley", "Error: " + error.getMessage());
                    UtilityMethods.progressDialogDismiss();

                    UtilityMethods.exceptionHandler(error,CustomerUpdateScreen.this);
                }


            }) {

                /** Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    HashMap<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type", "application/json; charset=utf-8");
                    // Sends the stored authentication key as is, or the text "false" when none has
                    // been stored.
                    headers.put("Authorization", StoreData.getString(getApplicationContext(), Constants.AUTHENTICATION_KEY, "false"));

                    return headers;
                }

            };

            // 30-second timeout with zero retries, so Volley never resends the POST after a
            // timeout.
            updateRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(updateRequest,"CustomerUpdateScreen");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the update button only when ConnectionDetector reports no connection.
     */
    private void updateOnLocalDB()
    {

    }
}
