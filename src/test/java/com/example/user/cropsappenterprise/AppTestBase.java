/*
 * Provides a base for Robolectric tests that drive the real activities against a stub server
 * started in the test JVM. Tests run on the main looper while Volley does its network work on its
 * own threads. The helpers either idle the looper once or poll it until a condition holds. They
 * then read what the app did through Robolectric shadows: started intents, the latest dialog and
 * list rows. signIn, next and awaitNext take started intents off the queue, so each call sees only
 * activities started after the last one taken.
 */
package com.example.user.cropsappenterprise;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stub.EnterpriseServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server once, before Constants is read, and points Constants.DOMAIN at it; each
 * test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server is shared by the tests of every subclass.
     */
    protected static final EnterpriseServer SERVER;

    static {
        try {
            // A static initializer cannot throw a checked exception, so a failed start is wrapped
            // in ExceptionInInitializerError and the test class fails to load.
            SERVER = EnterpriseServer.start(0);
        } catch (java.io.IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("cropsapp.domain", SERVER.url());
    }

    @Before
    public void resetServer() throws Exception {
        SERVER.reset();
    }

    /** Logs in through the stub as the seeded user would, keeping the key the app stores. */
    protected void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_username.setText("field.agent");
        login.et_password.setText("harvest2026");
        login.btn_login.performClick();
        // Only peeks, so the started intent is still on the queue to be taken below.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Checks that the login stored the authentication flag, not merely that some screen
        // opened.
        assertTrue(StoreData.getBoolean(login, Constants.AUTHENTICATION, false));
        // Takes the login's intent off the queue so that later next or awaitNext calls do not pick
        // it up.
        shadowOf(login).getNextStartedActivity();
    }

    /** No active network, as ConnectionDetector sees it. */
    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // After this, a lookup of the active network returns null.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        // Runs only the tasks already posted to the main looper. It does not wait for work still
        // on Volley's threads; idleUntil does that.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are ready to use.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper until the condition holds, while Volley's threads talk to the stub. */
    protected static void idleUntil(BooleanSupplier condition) {
        // The whole wait is limited to 15000 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The condition is checked after each idle, so a Volley response posted to the main
            // thread has been delivered before the test. Because the check comes before the
            // deadline assert, a condition met on the last pass still passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping 20 ms lets the network threads and the stub make progress between
                // passes. At most about 15000 / 20 = 750 passes fit in the limit.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The activity the given one started next, created as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so a second call looks at the activity started after
        // this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // The started class name is used as the failure message, so a failure shows which activity
        // opened instead.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // Built from the started intent, so its extras reach the new activity as they would on a
        // device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next started activity of the given one. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        // Only peeks, leaving the intent for next to take and check.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    protected static String alertMessage() {
        // Takes whatever dialog was shown last, without waiting. A ProgressDialog is also an
        // AlertDialog and would pass this cast, so call this once the progress dialog is gone.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no alert", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    protected static void awaitAlert(String message) {
        // ProgressDialog extends AlertDialog, so it is ruled out; otherwise a progress message
        // could end the wait. The wait ends only when the latest dialog is an alert with exactly
        // this message.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                && message.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    /** No progress dialog is left showing over the screen. */
    protected static void assertNoProgress() {
        // Looks at every dialog shown so far, not only the latest, because an alert shown over a
        // progress dialog would hide it from getLatestDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    /** Taps a date field and sets the date (month 0-based) in the picker it opens. */
    protected static void pickDate(View field, int year, int month, int day) {
        // The click must open the picker at once, since the latest dialog is taken on the next
        // line.
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing the positive button fires the app's date listener, and idle then runs anything
        // that listener posted.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String rowText(ListView list, int position, int id) {
        // Asks the adapter for a fresh row with no recycled view, so the list need not be laid
        // out. The id must name a TextView in that row, or the cast fails.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
