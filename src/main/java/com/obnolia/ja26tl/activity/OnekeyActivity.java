/*
 * A one-tap login entry screen that skips straight to MainActivity when the "isLogin" flag in the
 * private "login_state" preferences is already true. Otherwise the next button makes sure a Realm
 * user with the fixed phone exists, marks that phone as current through UserUtil, sets the flag
 * and opens MainActivity. The privacy and agreement links open AgreementActivity with codes 1 and
 * 2. Both paths depend on the same preferences file and key, so renaming one of them breaks the
 * skip.
 */
package com.obnolia.ja26tl.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.UserUtil;

import io.realm.Realm;

import java.util.Random;

public class OnekeyActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        SharedPreferences prefs = getSharedPreferences("login_state", MODE_PRIVATE);
        boolean isLogin = prefs.getBoolean("isLogin", false);
        // finish() takes this screen off the back stack, so back from MainActivity does not return
        // here; the layout has already been inflated even when the screen is skipped.
        if (isLogin){
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // Each tap opens its own Realm instance, which is closed after the optional write
                // below.
                Realm realm = Realm.getDefaultInstance();
                // nextInt(100) yields 0..99, so the id ranges from 10000 to 10099; a draw of 42
                // gives id 10042 and name suffix 10042.
                int userid = new Random().nextInt(100) + 10000;
                UserModel ownerUser = realm.where(UserModel.class).equalTo("phone", "13800000000").findFirst();
                // The user is created only on the first tap; later taps reuse the stored record,
                // and the freshly drawn id is discarded.
                if (ownerUser == null){
                    realm.beginTransaction();
                    UserModel user = realm.createObject(UserModel.class);
                    user.setName("用户:"+userid);
                    user.setAge(21);
                    user.setId(userid);
                    user.setHeadUrl("http://cdn.example/upload/head.png");
                    user.setGender(1);//1男2女
                    user.setOwner(true);
                    user.setPhone("13800000000");
                    // Setters on a managed Realm object must run between beginTransaction and
                    // commitTransaction; the commit persists them all together.
                    realm.commitTransaction();
                }
                realm.close();
                UserUtil.setUser("13800000000");
                SharedPreferences.Editor editor = getSharedPreferences("login_state", MODE_PRIVATE).edit();
                editor.putBoolean("isLogin",true);
                // apply writes to disk in the background, but the in-memory preferences already
                // return true, so the next onCreate check sees the flag.
                editor.apply();
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case R.id.tv_privacy:
               AgreementActivity.jump(this,1);
                break;
            case R.id.tv_agreement:
                AgreementActivity.jump(this,2);
                break;
        }
    }
}
