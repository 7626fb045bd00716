/*
 * Covers the entry flow. Home_Page chooses between the login screen and the landing page from the
 * stored AUTHENTICATION flag. LoginActivity validates its fields, then asks the server and stores
 * the flag and key. LandingPageActivity starts GPSService, shows six tiles and offers check-in and
 * logout in its options menu. Tests act through views and StoreData, and read what each screen
 * started from its Robolectric shadow.
 */
package com.example.user.cropsappenterprise;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.example.user.cropsappenterprise.Connection.GPSService;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, get in touch, login, landing menu, check in/out, logout. */
public class EntryTest extends AppTestBase {

    @Test
    public void launchWithoutSignInShowsLoginAndGetInTouch() {
        Home_Page home = start(Home_Page.class);
        assertEquals("Login", ((Button) home.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Get in touch", ((Button) home.findViewById(R.id.btn_get_in_touch)).getText().toString());
        // When the flag is absent, nothing is started and the activity stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void launchWhenSignedInGoesStraightToLandingPage() {
        // Setting the flag directly, with no server login, is enough for Home_Page to go straight
        // to the landing page and finish itself.
        StoreData.putBooelan(RuntimeEnvironment.getApplication(), Constants.AUTHENTICATION, true);
        Home_Page home = start(Home_Page.class);
        next(home, LandingPageActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void getInTouchComposesMail() {
        Home_Page home = start(Home_Page.class);
        home.findViewById(R.id.btn_get_in_touch).performClick();
        // The button starts an ACTION_SENDTO intent with a mailto URI, and the recipient is
        // carried in the URI's scheme-specific part.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@mail.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void loginKeepsTheKeyAndOpensLandingPage() {
        Home_Page home = start(Home_Page.class);
        home.findViewById(R.id.btn_login).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        login.et_username.setText("field.agent");
        login.et_password.setText("harvest2026");
        login.btn_login.performClick();
        // awaitNext is used rather than next, because the landing page only opens once the
        // server's login reply has been handled.
        awaitNext(login, LandingPageActivity.class);
        assertTrue(login.isFinishing());
        // On success, both the flag and a non-empty key are stored.
        assertTrue(StoreData.getBoolean(login, Constants.AUTHENTICATION, false));
        assertFalse(StoreData.getString(login, Constants.AUTHENTICATION_KEY, "").isEmpty());
    }

    @Test
    public void refusedLoginAndEmptyFieldsAlert() {
        LoginActivity login = start(LoginActivity.class);
        // Validation runs in field order and stops at the first empty field: user name, then
        // password. Only when both are filled does a request go out, and a refusal leaves the flag
        // unset and starts no screen.
        login.btn_login.performClick();
        assertEquals("Please Enter User Name", alertMessage());
        login.et_username.setText("field.agent");
        login.btn_login.performClick();
        assertEquals("Please Enter Password", alertMessage());
        login.et_password.setText("wrong");
        login.btn_login.performClick();
        awaitAlert("Invalid User Name or Password");
        assertFalse(StoreData.getBoolean(login, Constants.AUTHENTICATION, false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void landingPageShowsSixTilesStartsTrackingAndSalesOpensMainActivity() {
        LandingPageActivity landing = start(LandingPageActivity.class);
        // Creating the landing page is what starts GPSService; it is the next started service on
        // the application.
        assertEquals(GPSService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        GridView grid = landing.findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("SALES", ((GridViewDetails) grid.getAdapter().getItem(2)).getName());
        // Tile 0 opens nothing in this setup, while tile 2, named SALES, opens MainActivity.
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(landing).getNextStartedActivity());
        grid.performItemClick(null, 2, 2);
        next(landing, MainActivity.class);
    }

    /**
     * The test has no action bar menu to read, so this builds a Menu through a PopupMenu anchored
     * to the decor view and lets the activity fill it. Each call gives a new menu, so titles
     * reflect the state stored at that moment.
     */
    private static Menu menuOf(LandingPageActivity landing) {
        Menu menu = new PopupMenu(landing, landing.getWindow().getDecorView()).getMenu();
        landing.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void checkInToggleIsKeptAcrossRestarts() {
        LandingPageActivity landing = start(LandingPageActivity.class);
        Menu menu = menuOf(landing);
        assertEquals("Check In", menu.getItem(0).getTitle().toString());
        // Selecting the check item flips its title on the same menu.
        landing.onOptionsItemSelected(menu.findItem(R.id.action_log));
        assertEquals("Check Out", menu.getItem(0).getTitle().toString());

        // A new instance reads the stored state, so the title set before survives; toggling again
        // and opening a third instance shows the state back at Check In.
        LandingPageActivity restarted = start(LandingPageActivity.class);
        Menu again = menuOf(restarted);
        assertEquals("Check Out", again.getItem(0).getTitle().toString());
        restarted.onOptionsItemSelected(again.findItem(R.id.action_log));
        assertEquals("Check In", menuOf(start(LandingPageActivity.class)).getItem(0).getTitle().toString());
    }

    @Test
    public void logoutNoKeepsEverythingYesClearsAndGoesHome() {
        signIn();
        LandingPageActivity landing = start(LandingPageActivity.class);
        landing.onOptionsItemSelected(menuOf(landing).findItem(R.id.action_logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's button delivers its click through the main looper, so the looper is idled
        // before the outcome is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Declining keeps the flag and leaves the screen open.
        assertTrue(StoreData.getBoolean(landing, Constants.AUTHENTICATION, false));
        assertFalse(landing.isFinishing());

        landing.onOptionsItemSelected(menuOf(landing).findItem(R.id.action_logout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting clears the flag and the key, opens Home_Page and finishes the landing page.
        assertFalse(StoreData.getBoolean(landing, Constants.AUTHENTICATION, false));
        assertEquals("", StoreData.getString(landing, Constants.AUTHENTICATION_KEY, ""));
        next(landing, Home_Page.class);
        assertTrue(landing.isFinishing());
    }
}
