/*
 * Checks MainActivity, the sales menu. Each of its six grid positions must open a fixed screen.
 * Once signed in, opening the menu fetches the category and product catalogue from the server into
 * CategoriesDB.
 */
package com.example.user.cropsappenterprise;

import android.content.Intent;
import android.widget.GridView;

import com.example.user.cropsappenterprise.LocalDB.CategoriesDB;
import com.example.user.cropsappenterprise.Pojo.Customer.Categories.Category;
import com.example.user.cropsappenterprise.Screens.ActiveOrders.ActiveOrdersScreen;
import com.example.user.cropsappenterprise.Screens.CustomerInfo.CustomerAddNewScreen;
import com.example.user.cropsappenterprise.Screens.CustomerInfo.SearchCustomerScreen;
import com.example.user.cropsappenterprise.Screens.Orders.OrderSearchScreen;
import com.example.user.cropsappenterprise.Screens.Quotation.NewQuotationScreen;
import com.example.user.cropsappenterprise.Screens.Quotation.QuotationSearchScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sales menu's tiles and the catalogue sync. */
public class SalesMenuTest extends AppTestBase {

    /**
     * Makes a new CategoriesDB handle on the application context for each read, so idleUntil
     * lambdas always query current table contents.
     */
    private static CategoriesDB db() {
        return new CategoriesDB(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sixTilesOpenTheirScreensAndTheCatalogueIsStored() {
        signIn();
        MainActivity main = start(MainActivity.class);
        GridView grid = main.findViewById(R.id.gridview);
        // The array order is the tile order: position i must start screens[i].
        Class<?>[] screens = {SearchCustomerScreen.class, CustomerAddNewScreen.class, ActiveOrdersScreen.class,
                NewQuotationScreen.class, OrderSearchScreen.class, QuotationSearchScreen.class};
        for (int i = 0; i < screens.length; i++) {
            grid.performItemClick(null, i, i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
        // The sync finishes in the background, so the test idles until three categories are stored
        // before reading names and ids.
        idleUntil(() -> db().getAllCategories().size() == 3);
        assertEquals("Fertilizers", db().getCategoryName(7));
        assertEquals(7, db().getCategoryId(201));
        assertEquals("Rice Seed", db().getProductName(db().getProductId(1, 1)));
    }

    @Test
    public void syncSkipsCategoriesAlreadyStored() {
        // A category with id 4 is stored before any sync, and checkCategoryId gives 0 for id 7,
        // which has not been fetched yet.
        Category old = new Category();
        old.setCategoryId(4);
        old.setCategoryName("Old Seeds");
        db().addCategory(old);
        assertEquals(0, db().checkCategoryId("7"));
        signIn();
        start(MainActivity.class);
        idleUntil(() -> db().getAllCategories().size() == 3);
        idleUntil(() -> db().getProductName(301).equals("Neem Oil"));
        // The pre-stored name survives the sync, and getCategoryId(101) gives 0, so product 101 is
        // not among the stored products in this run.
        assertEquals("Old Seeds", db().getCategoryName(4));
        assertEquals(0, db().getCategoryId(101));
    }
}
