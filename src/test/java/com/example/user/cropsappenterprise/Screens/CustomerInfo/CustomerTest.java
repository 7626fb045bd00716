/*
 * Exercises the customer screens against the test server and the local CustomersDB. Searching
 * opens a list and then a prefilled update screen. The add form enables itself by customer type
 * and by the payment radio. Add or update posts to the server, keeps a local copy and returns to
 * the sales menu; when offline, search and add use CustomersDB alone. seeded() turns the server's
 * first stored customer into a Customer with Gson, so tests can put the same record in the local
 * database or hand it to the update screen.
 */
package com.example.user.cropsappenterprise.Screens.CustomerInfo;

import android.content.Intent;
import android.widget.ListView;

import com.example.user.cropsappenterprise.AppTestBase;
import com.example.user.cropsappenterprise.LocalDB.CustomersDB;
import com.example.user.cropsappenterprise.MainActivity;
import com.example.user.cropsappenterprise.Pojo.Customer.Customer;
import com.example.user.cropsappenterprise.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, add and update customers. */
public class CustomerTest extends AppTestBase {

    private static Customer seeded() {
        return new Gson().fromJson(SERVER.state("customers").get(0), Customer.class);
    }

    private static CustomersDB db() {
        return new CustomersDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchOnServerListsKeepsAndOpensFilledUpdateScreen() {
        signIn();
        SearchCustomerScreen search = start(SearchCustomerScreen.class);
        // The last name is typed in lower case and still matches the seeded record.
        search.et_last_name.setText("patil");
        search.btn_search.performClick();
        SearchCustomerScreenList list = awaitNext(search, SearchCustomerScreenList.class);
        assertEquals("Name: Ramesh Kumar Patil", rowText(list.listView, 0, R.id.tv_customer_name));
        // The server's result is also written to CustomersDB, so a local search by display id
        // finds it.
        assertEquals(1, db().searchCustomer("CUS001", "", "", "", "").size());

        list.listView.performItemClick(null, 0, 0);
        CustomerUpdateScreen update = next(list, CustomerUpdateScreen.class);
        assertEquals("Ramesh", update.et_firstname.getText().toString());
        assertEquals("411001", update.et_pincode.getText().toString());
        // The update screen fills its spinners and radio buttons from the record; payment yes is
        // what leaves the credit limit field enabled.
        assertEquals("No", update.sp_divided.getSelectedItem().toString());
        assertEquals("Farmer", update.sp_customertype.getSelectedItem().toString());
        assertTrue(update.rb_payment_yes.isChecked());
        assertTrue(update.et_creditlimit.isEnabled());
    }

    @Test
    public void searchValidationAlertsTheFirstBrokenRule() {
        SearchCustomerScreen search = start(SearchCustomerScreen.class);
        // Checks run in a fixed order and only the first failing one is shown: nothing filled,
        // then customer id, then mobile number, then the three-character minimum for names. Each
        // step clears the previous field so that only the next rule fails.
        search.btn_search.performClick();
        assertEquals("Fill any one detail.!", alertMessage());
        search.et_customer_id.setText("CUS0000001");
        search.btn_search.performClick();
        assertEquals("Please Enter a Valid Customer ID", alertMessage());
        search.et_customer_id.setText("");
        search.et_phone.setText("98765");
        search.btn_search.performClick();
        assertEquals("Please Enter a Valid Mobile Number", alertMessage());
        search.et_phone.setText("");
        search.et_first_name.setText("Ra");
        search.btn_search.performClick();
        assertEquals("Minimum 3 characters required to search", alertMessage());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void offlineSearchRunsOnCustomersDB() {
        // The local copy is seeded first because, once offline, the search reads only CustomersDB.
        db().addToCustomerDB(Collections.singletonList(seeded()));
        offline();
        SearchCustomerScreen search = start(SearchCustomerScreen.class);
        search.et_email.setText("ramesh@mail.example");
        search.btn_search.performClick();
        // An offline match opens the list directly, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        SearchCustomerScreenList list = next(search, SearchCustomerScreenList.class);
        assertEquals("Name: Ramesh Kumar Patil", rowText(list.listView, 0, R.id.tv_customer_name));
        search.et_email.setText("");
        search.et_first_name.setText("Suresh");
        search.btn_search.performClick();
        // A miss empties the screen's customer list and alerts instead of opening a list.
        assertEquals(0, search.customersList.getCustomers().size());
        assertEquals("Customer Not Found..!", alertMessage());
    }

    /**
     * Picks customer type 2 and idles so the form's fields are enabled before they are filled.
     * Every text field gets a value, so a test can blank one to trigger its alert.
     */
    private static CustomerAddNewScreen filledAddForm() {
        CustomerAddNewScreen add = start(CustomerAddNewScreen.class);
        add.sp_customertype.setSelection(2);
        idle();
        add.et_firstname.setText("Sunita");
        add.et_middlename.setText("Rao");
        add.et_lastname.setText("Jadhav");
        add.et_email.setText("sunita@mail.example");
        add.et_dob.setText("1990-3-4");
        add.et_age.setText("36");
        add.et_phone.setText("9123456780");
        add.et_sizeoffarm.setText("5");
        add.sp_divided.setSelection(1);
        add.et_address1.setText("Ward 4");
        add.et_address2.setText("Station Road");
        add.et_taluka.setText("Baramati");
        add.et_district.setText("Pune");
        add.et_pincode.setText("413102");
        return add;
    }

    @Test
    public void addFormGatesByTypeAndRadioAndPicksTheDate() {
        CustomerAddNewScreen add = start(CustomerAddNewScreen.class);
        // Position 0 of the type spinner leaves the form and the add button disabled; choosing a
        // real type enables them, and the credit limit field then follows the payment radio.
        idle();
        assertFalse(add.btn_add.isEnabled());
        assertFalse(add.et_firstname.isEnabled());
        add.sp_customertype.setSelection(1);
        idle();
        assertTrue(add.btn_add.isEnabled());
        assertFalse(add.et_creditlimit.isEnabled());
        add.rb_payment_yes.performClick();
        assertTrue(add.et_creditlimit.isEnabled());
        add.rb_payment_no.performClick();
        assertFalse(add.et_creditlimit.isEnabled());

        // The picker's month is zero-based and written back plus one, without zero padding: 2000,
        // 0, 5 becomes 2000-1-5.
        pickDate(add.et_dob, 2000, 0, 5);
        assertEquals("2000-1-5", add.et_dob.getText().toString());
    }

    @Test
    public void addOnServerWithoutCreditKeepsItAndReturnsToSalesMenu() {
        signIn();
        CustomerAddNewScreen add = filledAddForm();
        // Credit days is cleared while payment is yes, then payment is switched to no. This checks
        // that the no-credit path does not need those fields; the server then stores 0 for both
        // limit and days.
        add.rb_payment_yes.performClick();
        add.et_creditdays.setText("");
        add.rb_payment_no.performClick();
        add.btn_add.performClick();
        awaitNext(add, MainActivity.class);
        assertTrue(add.isFinishing());
        JsonArray customers = SERVER.state("customers");
        assertEquals(2, customers.size());
        JsonObject stored = customers.get(1).getAsJsonObject();
        // The server gives the new customer the next display id after the seeded one.
        assertEquals("CUS002", stored.get("displayId").getAsString());
        assertEquals("No", stored.get("paymentOnDelivery").getAsString());
        assertEquals(0, stored.get("creaditLimit").getAsInt());
        assertEquals(0, stored.get("creaditDays").getAsInt());
        assertEquals(1, db().searchCustomer("", "Sunita", "", "", "").size());
    }

    @Test
    public void addTappedAgainAfterARefusalPostsTheCustomerOnce() {
        CustomerAddNewScreen add = filledAddForm();
        // Without signIn the first tap is refused. After signing in, a second tap succeeds and the
        // server holds exactly two customers, so the refused attempt stored nothing.
        add.btn_add.performClick();
        awaitAlert("Your session is not authorised. Please login again.");
        signIn();
        add.btn_add.performClick();
        awaitNext(add, MainActivity.class);
        assertEquals(2, SERVER.state("customers").size());
    }

    @Test
    public void addAlertsAMissingFieldAndOfflineKeepsTheCustomerLocally() {
        CustomerAddNewScreen add = filledAddForm();
        add.et_middlename.setText("");
        add.btn_add.performClick();
        // Each missing required field has its own alert; the credit limit is only required once
        // payment yes is chosen.
        assertEquals("Please Enter Middle Name", alertMessage());
        add.et_middlename.setText("Rao");
        add.rb_payment_yes.performClick();
        add.et_creditlimit.setText("");
        add.btn_add.performClick();
        assertEquals("Please Enter Credit Limit", alertMessage());
        add.et_creditlimit.setText("1000");

        // Offline, the customer is kept only in CustomersDB, with customer id -1 and the entered
        // credit limit, and the server list stays at its one seeded record.
        offline();
        add.btn_add.performClick();
        assertEquals("-1", db().searchCustomer("", "Sunita", "Jadhav", "", "").get(0).getCustomerId());
        assertEquals(1000, db().searchCustomer("", "Sunita", "", "", "").get(0).getCreaditLimit().intValue());
        assertEquals(1, SERVER.state("customers").size());
    }

    @Test
    public void updateOnServerReplacesTheCustomerEverywhere() {
        signIn();
        // The update screen gets the seeded customer directly through its customer extra instead
        // of through search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerUpdateScreen.class)
                .putExtra("customer", seeded());
        CustomerUpdateScreen update = Robolectric.buildActivity(CustomerUpdateScreen.class, intent).setup().get();
        update.et_email.setText("ramesh.patil@mail.example");
        // A blank credit limit with payment no is stored on the server as 0.
        update.et_creditlimit.setText("");
        update.rb_payment_no.performClick();
        update.btn_update.performClick();
        awaitNext(update, MainActivity.class);
        JsonObject stored = SERVER.state("customers").get(0).getAsJsonObject();
        assertEquals("ramesh.patil@mail.example", stored.get("email").getAsString());
        assertEquals("No", stored.get("paymentOnDelivery").getAsString());
        assertEquals(0, stored.get("creaditLimit").getAsInt());
        // The record is replaced in place, so the count stays at one, and the local copy keeps
        // server id 1 with the new email.
        assertEquals(1, SERVER.state("customers").size());
        assertEquals("1", db().searchCustomer("", "", "", "ramesh.patil@mail.example", "").get(0).getCustomerId());
    }
}
