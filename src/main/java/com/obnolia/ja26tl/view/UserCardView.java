/*
 * Inflates a user card layout into this FrameLayout and fills it from the locally stored UserModel
 * whose id was passed in. The constructor binds the views with ButterKnife and only then calls
 * initView, which opens the default Realm, reads the model once, copies its fields into the views
 * and closes the Realm again. The chat button opens ChatActivity for the same id.
 */
package com.obnolia.ja26tl.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.ChatActivity;
import com.obnolia.ja26tl.model.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

public class UserCardView extends FrameLayout {

    @BindView(R.id.userCardIv)
    ImageView userCardIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.genderIconTv)
    TextView genderIconTv;
    @BindView(R.id.genderRl)
    RelativeLayout genderRl;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.signTv)
    TextView signTv;
    @BindView(R.id.headCiv)
    CircleImageView headCiv;
    /**
     * This is the only public bound view, so classes outside this package can reach the dismiss
     * control.
     */
    @BindView(R.id.dismissTv)
    public TextView dismissTv;
    @BindView(R.id.toChat)
    TextView toChat;
    private Context context;

    // 用户ID
    private int id;
    private UserModel userModel;
    /**
     * The Realm is opened and closed within initView and is not read again afterwards.
     */
    private Realm realm;

    public UserCardView(@NonNull Context context, int id) {
        super(context);
        this.id = id;
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.user_card, this);
        // Binding must come before initView, because initView writes into the bound views.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no stored user has this id, and the card then keeps whatever
        // the layout shows by default.
        userModel = realm.where(UserModel.class).equalTo("id", id).findFirst();
        if (userModel != null) {
            Glide.with(context).load(userModel.getHeadUrl()).into(headCiv);
            Glide.with(context).load("https://cdn.example/user_card_bg.png").into(userCardIv);
            nameTv.setText(userModel.getName());
            // Gender 1 selects the boy icon, background and label, and 2 selects the girl ones;
            // any other value leaves the gender views untouched.
            if (userModel.getGender() == 1) {
                genderIconTv.setBackgroundResource(R.mipmap.boy);
                genderRl.setBackgroundResource(R.drawable.bg_circle_boy);
                genderTv.setText("男");
            } else if (userModel.getGender() == 2) {
                genderIconTv.setBackgroundResource(R.mipmap.girl);
                genderRl.setBackgroundResource(R.drawable.bg_circle_girl);
                genderTv.setText("女");
            }
            // An age of 25 is shown as 25岁.
            ageTv.setText(userModel.getAge() + "岁");
            addressTv.setText(userModel.getAddress());
        }
        // The Realm is closed on every path, including when no user was found.
        realm.close();
    }


    @OnClick(R.id.toChat)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toChat:
                // the Realm is already closed, so the managed model can no longer be read
                ChatActivity.jump(context, id);
                break;
        }
    }
}
