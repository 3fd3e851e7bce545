package com.selrono.noventatres.dialog;

import android.content.Context;

import com.selrono.noventatres.R;

/**
 * The sex filter: the type list's dialog with the sexes as its items.
 */
public class SecertSexDlg extends SecertTypeDlg {

    public SecertSexDlg(Context context) {
        super(context, R.array.secert_sexes, null);
    }
}
