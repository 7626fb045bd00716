package com.example.user.cropsappenterprise;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;

/**
 * Entry screen: sends a user with a stored authentication flag straight to the landing page,
 * otherwise offers login or an email contact.
 */
public class Home_Page extends AppCompatActivity {

    Button btn_login,btn_get_in_touch;
    Intent intent;
    Boolean isAuthenticated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__page);

        btn_login = (Button)findViewById(R.id.btn_login);
        btn_get_in_touch = (Button)findViewById(R.id.btn_get_in_touch);

        isAuthenticated = StoreData.getBoolean(getApplicationContext(), Constants.AUTHENTICATION,
                false);

        // The flag defaults to false when nothing is stored. finish() removes this screen so Back
        // from the landing page cannot return here.
        if (isAuthenticated) {
            Intent logindone = new Intent(this, LandingPageActivity.class);
            startActivity(logindone);
            finish();


        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Home_Page.this,LoginActivity.class);
                startActivity(intent);
                // Finishing means Back from the login screen leaves the app instead of reopening
                // this page.
                finish();


            }
        });
        btn_get_in_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an email compose screen addressed to the contact, with an empty subject
                // and body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","info@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(intent);
            }
        });
    }
}
