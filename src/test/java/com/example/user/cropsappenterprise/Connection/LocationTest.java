/*
 * Drives location tracking end to end under Robolectric. The setup step grants fine-location
 * permission and gives the GPS provider a fixed last-known fix. runTracking opens the landing
 * page, takes the service intent that page started and runs GPSService by hand. Each test then
 * checks the result against the test server's locationTraces list, the local GPSLocationDatabase,
 * or the notification posted when GPS is off.
 */
package com.example.user.cropsappenterprise.Connection;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.example.user.cropsappenterprise.AppTestBase;
import com.example.user.cropsappenterprise.LandingPageActivity;
import com.example.user.cropsappenterprise.LocalDB.GPSLocationDatabase;
import com.example.user.cropsappenterprise.NotificationReceiver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landing page starts GPSService, which keeps and posts the location. */
public class LocationTest extends AppTestBase {

    private Application app;
    private LocationManager locationManager;

    /**
     * Runs before every test, so each one starts with permission granted, GPS enabled and this fix
     * as the last known location; the third test switches the provider off again after this.
     */
    @Before
    public void gps() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.85);
        location.setTime(1_700_000_000_000L);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Opens the landing page and runs the service it started. */
    private void runTracking() {
        start(LandingPageActivity.class);
        // Robolectric only records started services, so the intent the landing page sent is taken
        // from the application's queue, and the service is created and given one start command
        // here; without this the service code never runs.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(GPSService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void locationIsKeptThenPostedAndRemoved() {
        signIn();
        runTracking();
        // Idles until the server holds exactly one trace; the latitude and time it received must
        // match the fix set up above.
        idleUntil(() -> SERVER.state("locationTraces").size() == 1);
        JsonObject trace = SERVER.state("locationTraces").get(0).getAsJsonObject();
        assertEquals(18.52, trace.get("latitude").getAsDouble(), 1e-9);
        assertEquals(1_700_000_000_000L, trace.get("time").getAsLong());
        // After a successful post the local copy is expected to be deleted, so the table empties.
        idleUntil(() -> new GPSLocationDatabase(app).getTraces().isEmpty());
    }

    @Test
    public void refusedTracesStayKept() throws Exception {
        // There is no signIn here, so the server is expected to refuse the post.
        runTracking();
        // The expected outcome is an absence, so there is no condition to wait on; a fixed 1.5
        // second window of idling with 20 ms sleeps gives the background work time to run and
        // finish before the counts are read.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(0, SERVER.state("locationTraces").size());
        // The refused trace is still in the local database, with the longitude from the setup fix.
        assertEquals(73.85, new GPSLocationDatabase(app).getTraces().get(0).getLongitude(), 1e-9);
    }

    @Test
    public void gpsOffNotifiesAndTheTapOpensLocationSettings() {
        // With the provider disabled, the service is expected to post one notification and store
        // no trace.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        runTracking();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's tap intent is read from its PendingIntent, and the target activity is
        // built with it to check that it forwards to the system location settings screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        NotificationReceiver receiver = Robolectric.buildActivity(NotificationReceiver.class, tap).setup().get();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(receiver).getNextStartedActivity().getAction());
        assertTrue(new GPSLocationDatabase(app).getTraces().isEmpty());
    }
}
