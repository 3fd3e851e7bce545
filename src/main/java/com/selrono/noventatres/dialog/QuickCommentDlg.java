/*
 * Builds a dialog whose whole content is one EditText, pinned to the bottom of the window at full
 * width. builder must run before show, because show uses the dialog and the field that builder
 * creates. show displays the dialog and then passes the EditText to onComment, and any later close
 * reaches onDissmiss.
 */
package com.selrono.noventatres.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.selrono.noventatres.R;
import com.selrono.noventatres.activity.BaseActivity;

/**
 * A comment box at the bottom of the screen. On show its EditText goes to onComment so the host
 * can raise the keyboard; onDissmiss runs when it closes.
 */
public class QuickCommentDlg {

    public interface QuickCommentListener {
        void onDissmiss();

        void onComment(EditText et);
    }

    private final BaseActivity activity;
    private final QuickCommentListener listener;
    private Dialog dialog;
    private EditText et;

    public QuickCommentDlg(BaseActivity activity, QuickCommentListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public QuickCommentDlg builder() {
        et = new EditText(activity);
        et.setHint("说点什么…");
        et.setBackgroundColor(0xFFFFFFFF);
        et.setTextColor(0xFF333333);
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(et);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // As a dismiss listener it fires for every dismissal, not only for one close path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDissmiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
        // Called after dialog.show, so the EditText is already in a showing window when the host
        // acts on it.
        listener.onComment(et);
    }
}
