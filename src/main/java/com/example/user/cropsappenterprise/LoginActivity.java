package com.example.user.cropsappenterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.user.cropsappenterprise.App.app.AppController;
import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;
import com.example.user.cropsappenterprise.Utils.UtilityMethods;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the employee in: on SUCCESS keeps the authentication flag and the key that every later
 * request sends as its Authorization header, then opens the landing page.
 */
public class LoginActivity extends AppCompatActivity {

    EditText et_username, et_password;
    Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = et_username.getText().toString().trim();
                String password = et_password.getText().toString();
                if (username.equals("")) {
                    UtilityMethods.messageAlert(LoginActivity.this, "Warning", "Please Enter User Name");
                } else if (password.equals("")) {
                    UtilityMethods.messageAlert(LoginActivity.this, "Warning", "Please Enter Password");
                } else {
                    login(username, password);
                }
            }
        });
    }

    private void login(String username, String password) {
        UtilityMethods.progressDialogShow(this, "Please Wait....!", "Signing In..");
        JSONObject obj = new JSONObject();
        try {
            obj.put("userName", username);
            obj.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.POST, Constants.LOGIN, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        UtilityMethods.progressDialogDismiss();
                        JSONObject message = response.optJSONObject(Constants.MESSAGE);
                        if (message != null && Constants.SUCCESS.equals(message.optString(Constants.STATUS_MESSAGE))) {
                            StoreData.putBooelan(getApplicationContext(), Constants.AUTHENTICATION, true);
                            StoreData.putString(getApplicationContext(), Constants.AUTHENTICATION_KEY,
                                    response.optString("authenticationKey"));
                            startActivity(new Intent(LoginActivity.this, LandingPageActivity.class));
                            finish();
                        } else {
                            UtilityMethods.messageAlert(LoginActivity.this, "Login Failed",
                                    "Invalid User Name or Password");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UtilityMethods.progressDialogDismiss();
                UtilityMethods.exceptionHandler(error, LoginActivity.this);
            }
        });
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        AppController.getInstance().addToRequestQueue(loginRequest, "LoginActivity");
    }
}
