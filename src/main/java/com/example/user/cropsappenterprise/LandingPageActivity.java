package com.example.user.cropsappenterprise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.user.cropsappenterprise.Connection.AppLocationService;
import com.example.user.cropsappenterprise.Connection.GPSService;
import com.example.user.cropsappenterprise.LocalDB.GPSLocationDatabase;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;

import java.util.ArrayList;

/**
 * Top-level menu shown after login. It also manages the Check In/Check Out toggle and logout, and
 * starts location tracking.
 */
public class LandingPageActivity extends AppCompatActivity {
GridView gv;
    Location gpsLocation;
    AppLocationService appLocationService;
    GPSLocationDatabase locationdb ;

    /**
     * Parallel arrays: entry i of each forms grid tile i. Keep the order in step with onItemClick,
     * where position 2 (SALES) is the only tile that opens a screen.
     */
    String names[] = {"HUMAN RESOURCE","ACCOUNTS","SALES","REPORTS","MANUFACTURING","STORES"};
    int images[] = {R.drawable.hr80,R.drawable.accounts80,R.drawable.sales80,R.drawable.reports80,
                    R.drawable.manufacturing80,R.drawable.stores80};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        GridView gridView  = (GridView)findViewById(R.id.gridview);
        MyAdapter myAdapter = new MyAdapter(this, getDEtails());


        gridView.setAdapter(myAdapter);

        setGeoLocation();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Only the SALES tile leads anywhere. All other positions are ignored.
                if(pos==2){
                    Intent i = new Intent(LandingPageActivity.this,MainActivity.class);
                    startActivity(i);
                }

            }
        });
    }

    /**
     * Builds exactly six tiles, so both arrays need at least six entries.
     */
    private ArrayList<GridViewDetails> getDEtails() {
        ArrayList<GridViewDetails> gridViewDetailses = new ArrayList<>();

        gridViewDetailses.add(new GridViewDetails(names[0],images[0]));
        gridViewDetailses.add(new GridViewDetails(names[1],images[1]));
        gridViewDetailses.add(new GridViewDetails(names[2],images[2]));
        gridViewDetailses.add(new GridViewDetails(names[3],images[3]));
        gridViewDetailses.add(new GridViewDetails(names[4],images[4]));
        gridViewDetailses.add(new GridViewDetails(names[5],images[5]));

        return gridViewDetailses;
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Assumes the first menu item is the check-in toggle. Its title is restored from the
        // stored value, or "Check In" if nothing was saved.
        MenuItem menuitem = menu.getItem(0);
        menuitem.setTitle(StoreData.getString(getApplicationContext(), Constants.CHECKINOUT,"Check In"));
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean result = true;
        if(id == R.id.action_logout) {
            logoutPopUp().show();
        }
        else if( id == R.id.action_log){
            // The toggle is decided by the current title text, so the titles must match these
            // literals exactly or nothing happens. Each change is stored so onCreateOptionsMenu
            // shows it next time.
            if(item.toString().equals("Check In")) {
                item.setTitle("Check Out");
                StoreData.putString(getApplicationContext(), Constants.CHECKINOUT,"Check Out");
            }
            else if(item.toString().equals("Check Out")) {
                item.setTitle("Check In");
                StoreData.putString(getApplicationContext(), Constants.CHECKINOUT,"Check In");
            }

        }
        else
            result = super.onOptionsItemSelected(item);
        return result;
    }
    private Dialog logoutPopUp() {

        View layout = View.inflate(this, R.layout.popup_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Logout");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Clears stored preferences, then returns to Home_Page. Finishing stops Back from
                // reopening this screen.
                StoreData.clearSharedPreference(LandingPageActivity.this);
                Intent loginIntent = new Intent(LandingPageActivity.this, Home_Page.class);
                startActivity(loginIntent);
                finish();

            }
        });

        // "No" only dismisses the dialog.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setView(layout);
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }
    /**
     * Requests a GPS location from AppLocationService into gpsLocation, then starts GPSService.
     */
    private void setGeoLocation() {
        appLocationService = new AppLocationService(this);

            gpsLocation = appLocationService
                        .getLocation(LocationManager.GPS_PROVIDER);
            Intent i = new Intent(LandingPageActivity.this, GPSService.class);

            startService(i);

    }
}
