/*
 * Static UI helpers for a progress dialog tracked in one static field, short toasts and hiding the
 * soft keyboard. Showing stores the new dialog in that field. Hiding dismisses it and clears the
 * field, so a hide with nothing shown does nothing.
 */
package com.jalnoria.eber.driver.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils {
    private static ProgressDialog progressDialog;

    public static void showCustomProgressDialog(Context context, String message, boolean isCancel,
                                                DialogInterface.OnCancelListener cancelListener) {
        // The dialog is indeterminate, a spinner with no progress value. isCancel decides whether
        // back cancels it and calls cancelListener.
        progressDialog = ProgressDialog.show(context, null, message, true, isCancel, cancelListener);
    }

    public static void hideCustomProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
