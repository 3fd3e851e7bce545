/*
 * A registration form that collects an avatar, nickname, gender, age and address, and stores them
 * in Realm as an owner user keyed by the phone from the launch intent. The avatar goes through a
 * storage permission request, the Matisse picker with request code 1010 and then onActivityResult,
 * which sets headPath and the head flag that the finish button checks first. The Realm instance is
 * opened in initView and closed in onDestroy, so it lives as long as the activity. If a user with
 * that phone already exists, the form values are not written and that existing user becomes
 * current.
 */
package com.obnolia.ja26tl.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.Glide4Engine;
import com.obnolia.ja26tl.utils.UserUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.functions.Action1;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.cameraRl)
    RelativeLayout cameraRl;
    @BindView(R.id.nickEt)
    EditText nickEt;
    @BindView(R.id.boyTv)
    TextView boyTv;
    @BindView(R.id.girlTv)
    TextView girlTv;
    @BindView(R.id.ageEt)
    EditText ageEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.finishTv)
    TextView finishTv;
    @BindView(R.id.headCiv)
    CircleImageView headCiv;

    /**
     * Replaced in initView by the "phone" intent extra, which is null when the activity is started
     * without that extra.
     */
    private String phone = "13900000000";
    private Realm realm;
    private String headPath;
    /**
     * Starts at 1, so a form submitted without tapping either gender button records 1.
     */
    private int gender = 1;//性别
    /**
     * Becomes true only after a successful pick in onActivityResult; the finish button refuses to
     * save while it is false.
     */
    private boolean head = false;//头像

    /**
     * The "phone" extra key must match the one read in initView, since the stored user is keyed by
     * that value.
     */
    public static void jump(Context context,String phone){
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run after setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        phone = getIntent().getStringExtra("phone");
    }

    @OnClick({R.id.cameraRl, R.id.boyTv, R.id.girlTv, R.id.finishTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cameraRl://相机
                // The picker opens only when the callback reports the permission as granted; a
                // denial leaves the form unchanged.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // maxSelectable(1) guarantees that onActivityResult only needs
                                    // the first path of the result.
                                    Matisse.from(RegisterActivity.this)
                                            .choose(MimeType.ofImage())
                                            .showSingleMediaType(true)
                                            .maxSelectable(1)
                                            .imageEngine(new Glide4Engine())
                                            .forResult(1010);
                                }
                            }
                        });
                break;
            case R.id.boyTv:
                boyTv.setBackgroundResource(R.drawable.bg_register_boy);
                girlTv.setBackgroundResource(R.drawable.bg_register);
                gender = 1;
                break;
            case R.id.girlTv:
                girlTv.setBackgroundResource(R.drawable.bg_register_girl);
                boyTv.setBackgroundResource(R.drawable.bg_register);
                gender = 2;
                break;
            case R.id.finishTv:
                // Checks run in the order avatar, nickname, age, address; the first missing value
                // shows a short toast and returns without saving.
                if (!head) {
                    Toast.makeText(this, "请添加头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nickEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ageEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入年龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (addressEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Looking up by phone means a repeat submission for the same number reuses the
                // record instead of creating a second one.
                UserModel user = realm.where(UserModel.class).equalTo("phone", phone).findFirst();
                if (user == null) {
                    RealmResults<UserModel> ownerUser = realm.where(UserModel.class).equalTo("isOwner", true).findAll();
                    // The id is 1001 plus the number of owner users: with none it stays 1001, and
                    // with two existing owners it becomes 1003.
                    int userId = 1001;
                    if (ownerUser != null && ownerUser.size() > 0) {
                        userId = 1001 + ownerUser.size();
                    }
                    realm.beginTransaction();
                    UserModel newUser = realm.createObject(UserModel.class);
                    newUser.setId(userId);
                    newUser.setName(nickEt.getText().toString().trim());
                    newUser.setPhone(phone);
                    newUser.setGender(gender);//1男2女
                    newUser.setOwner(true);
                    newUser.setHeadUrl(headPath);
                    newUser.setAge(Integer.parseInt(ageEt.getText().toString().trim()));
                    newUser.setAddress(addressEt.getText().toString().trim());
                    realm.commitTransaction();
                }
                // Called with the phone whether the record was just created or already existed.
                UserUtil.setUser(phone);
                MainActivity.jump(this);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and RESULT_OK must match, so cancelling the picker leaves head
        // false and headPath unchanged.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);

            // The chosen image is shown in the round avatar view, and the same path is kept so it
            // can be saved as headUrl.
            Glide.with(RegisterActivity.this).load(mSelected.get(0)).into(headCiv);
            headPath = mSelected.get(0);
            head = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in initView; the query results used in onViewClicked depend
        // on it staying open until here.
        realm.close();
    }
}
