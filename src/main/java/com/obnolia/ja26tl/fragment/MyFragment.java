/*
 * Profile screen for the signed-in user: onCreateView binds the views and fills in the name,
 * avatar, age, gender styling and app version from UserUtil.getUser(). Three bound rows go to
 * onViewClicked. Logging out clears the saved login flag and returns to OnekeyActivity, and the
 * other two rows open AgreementActivity with different modes. onDestroyView unbinds the views and
 * closes the Realm instance opened in initView.
 */
package com.obnolia.ja26tl.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.AgreementActivity;
import com.obnolia.ja26tl.activity.OnekeyActivity;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.UserUtil;
import com.obnolia.ja26tl.verificationCode.VerificationCode;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

public class MyFragment extends Fragment {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.myRl)
    RelativeLayout myRl;
    @BindView(R.id.maritalStatusTv)
    TextView maritalStatusTv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.quitRl)
    RelativeLayout quitRl;
    Unbinder unbinder;
    @BindView(R.id.headCiv)
    CircleImageView headCiv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.genderTv)
    TextView genderTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.genderLl)
    LinearLayout genderLl;

    private Context context;
    /**
     * Opened in initView and closed in onDestroyView.
     */
    private Realm realm;
    private UserModel user;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Taken from the parent container; a null container would throw here.
        context = container.getContext();

        initView();

        return view;
    }

    private void initView() {
        realm = Realm.getDefaultInstance();

        user = UserUtil.getUser();
        nameTv.setText(user.getName());
        Glide.with(this).load(user.getHeadUrl()).into(headCiv);
        // A gender of 1 selects the boy backgrounds; any other value, including 0, selects the
        // girl ones, and the same test drives genderTv below.
        genderLl.setBackgroundResource(user.getGender() == 1 ? R.drawable.bg_boy : R.drawable.bg_girl);
        // Appending an empty string selects the CharSequence overload of setText; passing the int
        // alone would be read as a string resource id.
        ageTv.setText(user.getAge() + "");
        genderTv.setBackgroundResource(user.getGender() == 1 ? R.mipmap.boy : R.mipmap.girl);
        maritalStatusTv.setText("**");
        versionTv.setText(VerificationCode.getAppVersion(context));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        realm.close();
    }

    @OnClick({R.id.quitRl, R.id.privance, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.quitRl:

                // Starts the login screen, then finishes the host activity so that going back does
                // not return to this profile.
                startActivity(new Intent(context, OnekeyActivity.class));
                getActivity().finish();
                // Clears isLogin in the private login_state preferences; apply writes in the
                // background, so the click is not blocked on disk.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("login_state", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isLogin", false);
                editor.apply();
                break;
            case R.id.agreement:

                // The agreement row passes mode 2; the privance row below passes mode 1.
                AgreementActivity.jump(getContext(), 2);
                break;
            case R.id.privance:

                AgreementActivity.jump(getContext(), 1);
                break;
        }
    }
}
