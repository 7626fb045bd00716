/*
 * Covers quotations from search to order. Either a customer is found and a new quotation is built
 * line by line, or a stored quotation is opened, edited and turned into a sales order. Every line
 * comes from a product screen started for a result: its category spinner sets the rate, and it
 * checks the chosen delivery mode before it closes. Totals are rate times quantity summed over the
 * lines, and the final amount takes the discount off as a percentage. Submissions land in the
 * server's quotations and salesOrders lists, which each already hold one seeded entry.
 */
package com.example.user.cropsappenterprise.Screens.Quotation;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.user.cropsappenterprise.AppTestBase;
import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.MainActivity;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Category;
import com.example.user.cropsappenterprise.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New quotation, update quotation and generate the order. */
public class QuotationTest extends AppTestBase {

    /**
     * Every test needs the catalogue stored, because the product screens fill their category
     * spinner and rate from CategoriesDB; the wait ends once product 301 has its name.
     */
    @Before
    public void signInAndSync() {
        signIn();
        start(MainActivity.class);
        idleUntil(() -> new CategoriesDB(RuntimeEnvironment.getApplication()).getProductName(301).equals("Neem Oil"));
    }

    /** Taps the plus image, fills the product screen it opens and hands its result back. */
    private static void addLine(Activity quotation, int category, String expectedRate, String quantity) {
        // The plus image starts the product screen for a result with request code 150.
        quotation.findViewById(R.id.imageview_plus).performClick();
        ShadowActivity.IntentForResult forResult =
                shadowOf(quotation).getNextStartedActivityForResult();
        assertEquals(150, forResult.requestCode);
        Intent open = forResult.intent;
        // The same intent can also head the plain started-activity queue. It is taken off there so
        // that a later next or awaitNext reads the screen started after this one.
        if (shadowOf(quotation).peekNextStartedActivity() == open) {
            shadowOf(quotation).getNextStartedActivity();
        }
        // The target class name decides which product screen to build, so one helper serves both
        // the new quotation screen and the detail screen.
        Class<? extends Activity> type = open.getComponent().getClassName().endsWith("UpdateScreen")
                ? AddNewProductUpdateScreen.class : AddNewProductScreen.class;
        Activity product = Robolectric.buildActivity(type, open).setup().get();
        Spinner categories = product.findViewById(R.id.spinner_category);
        // With the synced catalogue, the category position sets the rate shown: 0 gives 40, 1
        // gives 300 and 2 gives 250.
        categories.setSelection(category);
        idle();
        assertEquals(expectedRate, ((EditText) product.findViewById(R.id.et_rate)).getText().toString());
        ((EditText) product.findViewById(R.id.et_quantity)).setText(quantity);
        ((EditText) product.findViewById(R.id.et_address_delivery)).setText("Farm gate");
        ((EditText) product.findViewById(R.id.et_address_pickup)).setText("Depot");
        pickDate(product.findViewById(R.id.et_date_delivery), 2027, 9, 1);
        pickDate(product.findViewById(R.id.et_date_pickup), 2027, 7, 1);
        assertEquals("2027-10-1", ((EditText) product.findViewById(R.id.et_date_delivery)).getText().toString());
        assertEquals("2027-8-1", ((EditText) product.findViewById(R.id.et_date_pickup)).getText().toString());
        // The first tap is refused because the delivery mode spinner is still at its first
        // position; choosing position 2 lets the screen finish.
        product.findViewById(R.id.btn_add).performClick();
        assertEquals("Please Select Proper Values.!", alertMessage());
        assertFalse(product.isFinishing());
        ((Spinner) product.findViewById(R.id.spinner_delivery_mode)).setSelection(2);
        product.findViewById(R.id.btn_add).performClick();
        assertTrue(product.isFinishing());
        // The product screen's result code and intent are handed back to the quotation screen by
        // hand, which is how the new line reaches its list.
        shadowOf(quotation).receiveResult(open, shadowOf(product).getResultCode(), shadowOf(product).getResultIntent());
    }

    /**
     * Builds a row view from the adapter and ticks its checkbox; the delete image then removes the
     * ticked rows.
     */
    private static void tick(ListView list, int position) {
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.item_check)).setChecked(true);
    }

    @Test
    public void newQuotationWithTwoLinesDiscountAndDeleteIsSubmitted() {
        NewQuotationScreen search = start(NewQuotationScreen.class);
        search.et_first_name.setText("Ramesh");
        search.btn_search.performClick();
        NewQuotationScreenList customers = awaitNext(search, NewQuotationScreenList.class);
        customers.listView.performItemClick(null, 0, 0);
        AddNewQuotationScreen quotation = next(customers, AddNewQuotationScreen.class);
        assertEquals("CUS001", quotation.tv_customer_id.getText().toString());

        // Submitting with no lines alerts before any request is made.
        quotation.btn_submit_quotation.performClick();
        assertEquals("Please Select atleat one product to submit quotation.", alertMessage());

        // The discount is cleared first so each total can be read undiscounted: 40 times 10 is
        // 400, then 300 times 2 adds 600, for a total of 1000.
        quotation.tv_discount.setText("");
        addLine(quotation, 0, "40", "10");
        assertEquals("400", quotation.tv_final_amount.getText().toString());
        addLine(quotation, 1, "300", "2");
        assertEquals("Urea", rowText(quotation.listView, 1, R.id.tv_product));
        assertEquals("Fertilizers", rowText(quotation.listView, 1, R.id.tv_category));
        assertEquals("1000", quotation.tv_total_amount.getText().toString());
        // A discount over 100 alerts and leaves the final amount at 1000; a discount of 10 then
        // gives 1000 less 10 percent, which is 900.
        quotation.tv_discount.setText("150");
        assertEquals("Discount should be less than 100", alertMessage());
        assertEquals("1000", quotation.tv_final_amount.getText().toString());
        quotation.tv_discount.setText("10");
        assertEquals("900", quotation.tv_final_amount.getText().toString());

        // Deleting the first line leaves 600, and a 10 percent discount brings the final amount to
        // 540.
        tick(quotation.listView, 0);
        quotation.tv_discount.setText("");
        quotation.img_delete.performClick();
        assertEquals(1, quotation.listView.getAdapter().getCount());
        assertEquals("600", quotation.tv_total_amount.getText().toString());
        assertEquals("600", quotation.tv_final_amount.getText().toString());
        quotation.tv_discount.setText("10");
        assertEquals("540", quotation.tv_final_amount.getText().toString());

        quotation.tv_quotation_id.setText("Rabi fertilizer");
        quotation.btn_submit_quotation.performClick();
        awaitNext(quotation, MainActivity.class);
        // The new quotation is appended after the seeded one. It carries customer id 1, the
        // discounted 540 and only the remaining line, product 201.
        JsonObject stored = SERVER.state("quotations").get(1).getAsJsonObject();
        assertEquals(1, stored.get("customerId").getAsInt());
        assertEquals(540, stored.get("discountedCost").getAsInt());
        assertEquals(201, stored.getAsJsonArray("quotationDetails").get(0).getAsJsonObject()
                .getAsJsonObject("product").get("productId").getAsInt());
    }

    @Test
    public void offlineCustomerSearchRunsOnCustomersDBAndOpensTheList() {
        NewQuotationScreen search = start(NewQuotationScreen.class);
        search.et_first_name.setText("Ramesh");
        search.btn_search.performClick();
        awaitNext(search, NewQuotationScreenList.class);
        // The first, online search is expected to leave the customer in CustomersDB, so the second
        // search, made offline, still opens a one-row list.
        offline();
        search.btn_search.performClick();
        NewQuotationScreenList customers = next(search, NewQuotationScreenList.class);
        assertEquals(1, customers.listView.getAdapter().getCount());
    }

    @Test
    public void productScreensWarnForACategoryWithoutProducts() {
        // A category with no products is stored, and spinner position 3 is expected to be it. Both
        // product screens refuse to close with it chosen, even with a valid delivery mode.
        Category empty = new Category();
        empty.setCategoryId(12);
        empty.setCategoryName("Tools");
        new CategoriesDB(RuntimeEnvironment.getApplication()).addCategory(empty);
        for (Class<? extends Activity> type : Arrays.asList(AddNewProductScreen.class, AddNewProductUpdateScreen.class)) {
            Activity product = start(type);
            ((Spinner) product.findViewById(R.id.spinner_category)).setSelection(3);
            ((Spinner) product.findViewById(R.id.spinner_delivery_mode)).setSelection(2);
            idle();
            product.findViewById(R.id.btn_add).performClick();
            assertEquals("Please Select Proper Values.!", alertMessage());
            assertFalse(product.isFinishing());
        }
    }

    /**
     * Searches for QUO001, the seeded quotation, and opens its detail screen.
     */
    private static QuotationDetailScreen openQuotation() {
        QuotationSearchScreen search = start(QuotationSearchScreen.class);
        search.et_quotation_number.setText("QUO001");
        search.btn_search.performClick();
        QuotationSearchScreenList found = awaitNext(search, QuotationSearchScreenList.class);
        found.listView.performItemClick(null, 0, 0);
        return next(found, QuotationDetailScreen.class);
    }

    @Test
    public void detailScreenTakesAnEmptyDiscountAndClosesItsProgressOnWarningsAndRefusals() {
        QuotationDetailScreen detail = openQuotation();
        // An empty discount is taken as none: deleting the only line leaves a final amount of 0,
        // and submitting then alerts with no progress dialog left open.
        detail.tv_discount.setText("");
        tick(detail.listView, 0);
        detail.img_delete.performClick();
        assertEquals("0", detail.tv_final_amount.getText().toString());
        detail.btn_submit_quotation.performClick();
        assertEquals("Please Select atleat one product to submit quotation.", alertMessage());
        assertNoProgress();

        // One line at 40 times 5 gives 200, with the empty discount still applied as none.
        addLine(detail, 0, "40", "5");
        assertEquals("200", detail.tv_final_amount.getText().toString());
        // Customer id 99 makes the server refuse the submission, and the failure alert must also
        // close the progress dialog.
        detail.quotation.setCustomerId(99);
        detail.btn_submit_quotation.performClick();
        awaitAlert("Quotation Submission Failed..!");
        assertNoProgress();

        detail.quotation.setCustomerId(1);
        detail.btn_submit_quotation.performClick();
        // With id 1 restored, the update succeeds and generate order becomes enabled. An order for
        // customer 99 is then refused, and salesOrders keeps only its seeded entry.
        idleUntil(() -> detail.btn_generate_order.isEnabled());
        detail.quotation.setCustomerId(99);
        detail.btn_generate_order.performClick();
        awaitAlert("Order Submission Failed..!");
        assertNoProgress();
        assertEquals(1, SERVER.state("salesOrders").size());
    }

    @Test
    public void quotationIsUpdatedThenTurnedIntoAnOrder() {
        QuotationDetailScreen detail = openQuotation();
        assertEquals("CUS001", detail.tv_customer_id.getText().toString());
        assertEquals("Kharif seeds", detail.et_Desc.getText().toString());
        // The seeded quotation opens with a 10 percent discount, and generate order stays disabled
        // until the quotation has been submitted.
        assertEquals("10", detail.tv_discount.getText().toString());
        assertEquals("Wheat Seed", rowText(detail.listView, 0, R.id.tv_product));
        assertFalse(detail.btn_generate_order.isEnabled());

        // Adding 250 times 4, which is 1000, brings the total to 3000, so the seeded line is worth
        // 2000. Deleting it leaves 1000, or 900 after the discount.
        addLine(detail, 2, "250", "4");
        assertEquals("Pesticides", rowText(detail.listView, 1, R.id.tv_category));
        assertEquals("Neem Oil", rowText(detail.listView, 1, R.id.tv_product));
        assertEquals("3000", detail.tv_total_amount.getText().toString());
        tick(detail.listView, 0);
        detail.img_delete.performClick();
        assertEquals("1000", detail.tv_total_amount.getText().toString());
        assertEquals("900", detail.tv_final_amount.getText().toString());

        detail.btn_submit_quotation.performClick();
        // After a successful update, generate order is enabled and submit is disabled; the server
        // copy now has one detail line and 900 as its discounted cost.
        idleUntil(() -> detail.btn_generate_order.isEnabled());
        assertFalse(detail.btn_submit_quotation.isEnabled());
        JsonObject updated = SERVER.state("quotations").get(0).getAsJsonObject();
        assertEquals(900, updated.get("discountedCost").getAsInt());
        assertEquals(1, updated.getAsJsonArray("quotationDetails").size());

        // The order is appended after the seeded one. It references quotation 1 and carries
        // product 301 with quantity 4.
        detail.btn_generate_order.performClick();
        awaitNext(detail, MainActivity.class);
        JsonObject order = SERVER.state("salesOrders").get(1).getAsJsonObject();
        assertEquals(1, order.get("quotationId").getAsInt());
        JsonObject line = order.getAsJsonArray("salesOrderDetails").get(0).getAsJsonObject();
        assertEquals(301, line.getAsJsonObject("product").get("productId").getAsInt());
        assertEquals(4, line.get("quantity").getAsInt());
    }
}
