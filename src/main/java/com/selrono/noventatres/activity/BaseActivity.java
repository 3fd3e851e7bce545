/*
 * Base FragmentActivity with two helpers: one focuses an EditText and asks for the soft keyboard,
 * the other shows a short toast.
 */
package com.selrono.noventatres.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    public void showSoftInput(EditText et) {
        // Focus comes first, since the keyboard is shown for the focused view; SHOW_IMPLICIT lets
        // the system ignore the request.
        et.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showCustomToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
