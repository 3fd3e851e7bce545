/*
 * Builds a dialog holding a vertical column of text rows, one per entry of a string-array
 * resource, in array order. A tap on a row dismisses the dialog and then passes that row's text to
 * onSelect, if a listener was given. builder must run before show.
 */
package com.selrono.noventatres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrono.noventatres.R;

/**
 * A list of secret types; a tap closes the dialog and hands the type to onSelect.
 */
public class SecertTypeDlg {

    public interface OnClickListener {
        void onSelect(String type);
    }

    private final Context context;
    /**
     * Resource id of the string array that supplies the rows.
     */
    private final int items;
    private final OnClickListener listener;
    private Dialog dialog;

    public SecertTypeDlg(Context context, OnClickListener listener) {
        this(context, R.array.secert_types, listener);
    }

    /**
     * Package-private so a subclass can pick another array. SecertSexDlg uses it with a null
     * listener, so its rows only close the dialog.
     */
    SecertTypeDlg(Context context, int items, OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public SecertTypeDlg builder() {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(0xFF2B2540);
        for (final String item : context.getResources().getStringArray(items)) {
            TextView tv = new TextView(context);
            tv.setText(item);
            tv.setTextColor(0xFFFFFFFF);
            tv.setPadding(60, 30, 60, 30);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads the dialog field at tap time. builder sets that field
                    // after the loop, so it is set by the time a row can be tapped.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                }
            });
            ll.addView(tv);
        }
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(ll);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
