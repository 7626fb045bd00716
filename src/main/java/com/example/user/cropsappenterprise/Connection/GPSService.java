package com.example.user.cropsappenterprise.Connection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.LocalDB.GPSLocationDatabase;
import com.example.user.cropsappenterprise.NotificationReceiver;
import com.example.user.cropsappenterprise.Pojo.Customer.Elocation;
import com.example.user.cropsappenterprise.Pojo.Customer.LocationTrace;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Location tracking: keeps the GPS location as a trace in GPSLocationDatabase and posts every
 * kept trace to the server, removing them once it answers SUCCESS. With GPS off it posts a
 * notification whose tap opens NotificationReceiver (the location settings).
 */
public class GPSService extends Service {

    static final String CHANNEL_ID = "location";
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GPSLocationDatabase locationdb = new GPSLocationDatabase(this);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            notifyGpsOff();
        } else {
            Location location = new AppLocationService(this).getLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                LocationTrace trace = new LocationTrace();
                trace.setLatitude(location.getLatitude());
                trace.setLongitude(location.getLongitude());
                trace.setTime(location.getTime());
                locationdb.addTrace(trace);
            }
        }
        sendTraces(locationdb);
        return START_NOT_STICKY;
    }

    private void sendTraces(final GPSLocationDatabase locationdb) {
        List<LocationTrace> traces = locationdb.getTraces();
        if (traces.isEmpty()) {
            return;
        }
        // Only the traces sent are removed on SUCCESS: the times only grow.
        final long lastTime = traces.get(traces.size() - 1).getTime();
        Elocation elocation = new Elocation();
        elocation.setLocationTraces(traces);
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GPS_SENT,
                    new JSONObject(new Gson().toJson(elocation)), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject message = response.optJSONObject(Constants.MESSAGE);
                    if (message != null && Constants.SUCCESS.equals(message.optString(Constants.STATUS_MESSAGE))) {
                        locationdb.removeTracesUpTo(lastTime);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The traces stay kept for the next start.
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    headers.put("Authorization", StoreData.getString(getApplicationContext(),
                            Constants.AUTHENTICATION_KEY, "false"));
                    return headers;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
            AppController.getInstance().addToRequestQueue(request, "GPSService");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void notifyGpsOff() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Location",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openSettings = PendingIntent.getActivity(this, 0,
                new Intent(this, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_map)
                .setContentTitle("GPS is off")
                .setContentText("Tap to turn on location")
                .setContentIntent(openSettings)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
