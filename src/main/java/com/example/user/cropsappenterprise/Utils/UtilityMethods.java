/*
 * Static helpers share one piece of state, the current progress dialog. The show method replaces
 * any dialog already up, and the dismiss method closes it and clears the reference.
 * exceptionHandler turns a Volley failure into a message that messageAlert shows.
 */
package com.example.user.cropsappenterprise.Utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Dialogs shared by every screen: one progress dialog at a time, message alerts, and the alert for
 * a failed Volley request; and the reading of an optional whole-number field.
 */
public class UtilityMethods {

    /**
     * The only dialog the class tracks, and null when none is up. Because it is static, every
     * screen shares it, and like any dialog it is touched on the main thread.
     */
    private static ProgressDialog progressDialog;

    public static void progressDialogShow(Context context, String title, String message) {
        // Closes the previous dialog first. Without this, a second call would leave the first
        // dialog on screen with no reference left to dismiss it.
        progressDialogDismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // The back button cannot close it, so every path that shows it, on success or on error,
        // must end in progressDialogDismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Safe to call when nothing is shown.
     */
    public static void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later calls find nothing to close.
        progressDialog = null;
    }

    public static void messageAlert(Context context, String title, String message) {
        // The OK button has no listener and simply closes the alert. Showing it needs a context
        // that can display windows, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The whole number in the text, or 0 when it is empty, as a credit field may be while payment on
     * delivery is No.
     */
    public static int intOrZero(String text) {
        // Trims first, so " 12 " gives 12 and "   " gives 0. Text that is not a whole number, such
        // as "1.5", throws NumberFormatException, and null text throws NullPointerException.
        return text.trim().equals("") ? 0 : Integer.parseInt(text.trim());
    }

    /**
     * Tells the kinds of Volley error apart; the subclasses are tested before their parents.
     */
    public static void exceptionHandler(VolleyError error, Context context) {
        String message;
        // NoConnectionError is also a NetworkError, so it is tested before NetworkError to get its
        // own message. The final branch covers a plain VolleyError and any other kind.
        if (error instanceof TimeoutError) {
            message = "The server took too long to answer. Please try again.";
        } else if (error instanceof NoConnectionError) {
            message = "No connection to the server. Please check your internet connection.";
        } else if (error instanceof AuthFailureError) {
            message = "Your session is not authorised. Please login again.";
        } else if (error instanceof ServerError) {
            message = "The server could not process the request.";
        } else if (error instanceof NetworkError) {
            message = "Network error. Please try again.";
        } else if (error instanceof ParseError) {
            message = "The server's answer could not be read.";
        } else {
            message = "Something went wrong. Please try again.";
        }
        // The alert is always titled Error, and the text of the VolleyError itself is never shown.
        messageAlert(context, "Error", message);
    }
}
