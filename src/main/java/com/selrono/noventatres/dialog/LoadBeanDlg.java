/*
 * Shows a full-width dialog holding one rounded image that the user can tap, with an optional
 * close button. The caller passes a context, an image path, the close flag and a tap listener,
 * then calls builder() before show() or dissmiss(), because builder() creates the view and the
 * Dialog that both of them use. Tapping the image always runs the listener. The dialog then closes
 * only when ConfigUtil.config() is present and its force state is 0.
 */
package com.selrono.noventatres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.selrono.noventatres.R;
import com.selrono.noventatres.utils.ConfigUtil;
import com.selrono.noventatres.utils.ScreenUtil;

public class LoadBeanDlg {

    private Context context;
    private Dialog dialog;
    private View view;
    private OnClickListener listener;
    private String imgPath;
    private boolean showClose;

    public interface OnClickListener{
        void onClick();
    }

    public LoadBeanDlg(Context context, String imgPath, boolean showClose, OnClickListener listener) {
        this.context = context;
        this.imgPath = imgPath;
        this.showClose = showClose;
        this.listener = listener;
    }

    /**
     * Inflates the layout and loads imgPath into img_content through Glide, with corners rounded
     * by 10 dp converted to pixels. It then wires both taps, sets the close button's visibility
     * and wraps the view in a dialog. Returns this so show() can be chained.
     */
    public LoadBeanDlg builder(){
        view = LayoutInflater.from(context).inflate(R.layout.dialog_loadbean,null);
        Glide.with(context).load(imgPath)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtil.dip2px(context, 10)))).into((ImageView) view.findViewById(R.id.img_content));

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmiss();
            }
        });
        view.findViewById(R.id.img_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first; when the config is null or its force state is not 0,
                // the dialog stays open after the tap.
                listener.onClick();
                if (ConfigUtil.config() != null){
                    if (ConfigUtil.config().getForceState() == 0){
                        dialog.dismiss();
                    }
                }
            }
        });
        if (showClose){
            view.findViewById(R.id.img_close).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.img_close).setVisibility(View.GONE);
        }

        dialog = new Dialog(context, R.style.DialogStyle);
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setDimAmount(0.5f);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // A MATCH_PARENT width together with the zero decor padding above lets the content span
        // the whole window width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(view);
        return this;
    }

    public void show(){
        dialog.show();
    }

    public void dissmiss(){
        // These checks make dissmiss() do nothing before builder() has run or when the dialog is
        // already hidden.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
