/*
 * Runs a phone-number sign-in screen. It checks the typed number, asks VerificationCode to send a
 * code, shows the typed code across six digit cells, and submits the code for checking. Results
 * come back through the IdentifyingCodeView callbacks getCodeSuccess, checkCodeSuccess and
 * requestFail. A successful send starts a one-second resend countdown on the shared handler, and a
 * successful check opens the RegisterActivity in the activity package. A number already stored in
 * Realm, or the test number in a debuggable build, skips the code and goes straight to
 * MainActivity. On creation, a background thread also asks a server about a newer app version and
 * may open UpdateActivity.
 */
package com.obnolia.ja26tl.verificationCode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.MainActivity;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.update.UpdateActivity;
import com.obnolia.ja26tl.update.UpdateBean;
import com.obnolia.ja26tl.utils.UserUtil;

import io.realm.Realm;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RegisterActivity extends AppCompatActivity implements IdentifyingCodeView {
    /**
     * Seconds left in the resend countdown. The runnable lowers it once per second and puts it
     * back to RESEND_TIME when it reaches zero, so every new send counts down from 60 again.
     */
    private int mResendTime = RESEND_TIME;
    static final int RESEND_TIME = 60;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edit_account)
    EditText edit_account;
    @BindView(R.id.n1)
    TextView n1;
    @BindView(R.id.n2)
    TextView n2;
    @BindView(R.id.n3)
    TextView n3;
    @BindView(R.id.n4)
    TextView n4;
    @BindView(R.id.n5)
    TextView n5;
    @BindView(R.id.n6)
    TextView n6;
    @BindView(R.id.get_verification)
    TextView get_verification;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.edit_verification)
    EditText edit_verification;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.nAll)
    LinearLayout nAll;
    @BindView(R.id.rCv)
    CardView rCv;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.lCv)
    CardView lCv;
    @BindView(R.id.pLl)
    LinearLayout pLl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_rl);
        // Binding has to follow setContentView so the views exist, and initView needs the bound
        // fields before it adds the watchers.
        ButterKnife.bind(this);
        // The version check runs on its own thread, so the blocking network call never holds up
        // onCreate.
        clientApi();
        initView();
    }

    private void initView() {
        edit_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button follows the number only while rCv is showing. Once getCode
                // hides rCv, only the countdown changes get_verification.
                if (rCv.getVisibility() == View.VISIBLE) {
                    if (StringUtil.isMobileNO(s.toString())) {
                        get_verification.setEnabled(true);
                        rCv.setCardBackgroundColor(Color.parseColor("#000000"));
                    } else {
                        get_verification.setEnabled(false);
                        rCv.setCardBackgroundColor(Color.parseColor("#D3D3D3"));
                    }
                }
                // The test phone signs in without a code only in debug builds.
                if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && s.toString().equals("13800000000")) {
                    // Enabling tv_register lets a tap reach getCode, whose first branch signs this
                    // number in.
                    tv_register.setEnabled(true);
                    rCv.setCardBackgroundColor(Color.parseColor("#000000"));
                    tv_register.setText("登录");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        edit_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each branch fills the first N cells with the first N characters and clears the
                // rest. For example, "482" puts 4, 8 and 2 into n1 to n3 and clears n4 to n6. A
                // length of 0 or more than 6 falls to the last branch, which clears all six cells.
                if (s.toString().length() == 1) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText("");
                    n3.setText("");
                    n4.setText("");
                    n5.setText("");
                    n6.setText("");
                } else if (s.toString().length() == 2) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText(s.toString().substring(1, 2));
                    n3.setText("");
                    n4.setText("");
                    n5.setText("");
                    n6.setText("");
                } else if (s.toString().length() == 3) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText(s.toString().substring(1, 2));
                    n3.setText(s.toString().substring(2, 3));
                    n4.setText("");
                    n5.setText("");
                    n6.setText("");
                } else if (s.toString().length() == 4) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText(s.toString().substring(1, 2));
                    n3.setText(s.toString().substring(2, 3));
                    n4.setText(s.toString().substring(3, 4));
                    n5.setText("");
                    n6.setText("");
                } else if (s.toString().length() == 5) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText(s.toString().substring(1, 2));
                    n3.setText(s.toString().substring(2, 3));
                    n4.setText(s.toString().substring(3, 4));
                    n5.setText(s.toString().substring(4, 5));
                    n6.setText("");
                } else if (s.toString().length() == 6) {
                    n1.setText(s.toString().substring(0, 1));
                    n2.setText(s.toString().substring(1, 2));
                    n3.setText(s.toString().substring(2, 3));
                    n4.setText(s.toString().substring(3, 4));
                    n5.setText(s.toString().substring(4, 5));
                    n6.setText(s.toString().substring(5, 6));
                } else {
                    n1.setText("");
                    n2.setText("");
                    n3.setText("");
                    n4.setText("");
                    n5.setText("");
                    n6.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every view listed here is routed to this method by RegisterActivity_ViewBinding.
     */
    @OnClick({R.id.clean, R.id.get_verification, R.id.tv_login, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean:
                edit_account.setText("");
                break;
            case R.id.get_verification:
                getCode();
                break;
            case R.id.tv_register:
                getCode();
                break;
            case R.id.tv_login:
                checkCode();
                break;
            // The digit cells only display the code, which is typed into edit_verification. A tap
            // on any cell therefore focuses that field and raises the keyboard.
            case R.id.n1:
            case R.id.n2:
            case R.id.n3:
            case R.id.n4:
            case R.id.n5:
            case R.id.n6:
                showSoftInput(edit_verification);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // For the debuggable test number, a local test user is created if missing, then the app
        // signs in with no request sent.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && edit_account.getText().toString().trim().equals("13800000000")) {
            Realm mRealm = Realm.getDefaultInstance();
            UserModel model = mRealm.where(UserModel.class).equalTo("phone", "13800000000").findFirst();
            // The user is inserted only when no record has this phone, so later runs reuse the
            // same record and never duplicate it.
            if (model == null) {
                //在一个新的事务中增加用户
                mRealm.beginTransaction();
                UserModel user = mRealm.createObject(UserModel.class);
                user.setName("测试");
                user.setAge(11);
                user.setId(10100);
                user.setHeadUrl("http://files.example//subpackage/upload/100-25/15670639931681221.png");
                user.setGender(1);
                user.setOwner(true);
                user.setPhone("13800000000");
                mRealm.commitTransaction();
            }
            // Each Realm.getDefaultInstance is paired with a close before the activity leaves.
            mRealm.close();
            UserUtil.setUser("13800000000");
            MainActivity.jump(this);
            finish();
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        // The lookup result is kept as a boolean before close because Realm objects can't be read
        // after their instance is closed. Any number already saved locally signs in without a
        // code.
        boolean stored = realm.where(UserModel.class).equalTo("phone", edit_account.getText().toString()).findFirst() != null;
        realm.close();
        if (stored) {
            UserUtil.setUser(edit_account.getText().toString().trim());
            MainActivity.jump(this);
            finish();
            return;
        }

        String phoneNumber = edit_account.getText().toString();
        // The empty check and the format check come after the local lookups, so they guard only
        // the network request.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.isMobileNO(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, "输入的号码不符合手机号码规则", Toast.LENGTH_SHORT).show();
            return;
        }
        // Switches the layout to code entry. The phone section and rCv are hidden, and the digit
        // cells, get_verification and lCv are shown.
        pLl.setVisibility(View.GONE);
        nAll.setVisibility(View.VISIBLE);
        rCv.setVisibility(View.GONE);
        get_verification.setVisibility(View.VISIBLE);
        lCv.setVisibility(View.VISIBLE);
        // The activity passes itself as the callback, so the outcome arrives in getCodeSuccess or
        // requestFail.
        VerificationCode.getVerification(RegisterActivity.this, edit_account.getText().toString(), RegisterActivity.this);
    }

    /**
     * 检验验证码
     */
    private void checkCode() {
        // tv_register is disabled first to block a second submit. It is enabled again by
        // checkCodeSuccess on a non-zero code or by requestFail.
        tv_register.setEnabled(false);
        String phoneNumber = edit_account.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        String verifyCode = edit_verification.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result comes back through checkCodeSuccess or requestFail.
        VerificationCode.checkIdentifyingCode(phoneNumber, verifyCode, RegisterActivity.this);
    }

    /**
     * The handler is created together with the activity on the main thread, so the runnable runs
     * there and can touch views.
     */
    Handler handler = new Handler();
    /**
     * Each run lowers the count and reschedules itself one second later. Starting from 60, the
     * first run shows 59s and the sixtieth shows 0s. The next run finds zero, restores the button
     * and resets the count.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mResendTime > 0) {
                mResendTime--;
                get_verification.setTextColor(Color.parseColor("#D3D3D3"));
                get_verification.setEnabled(false);
                get_verification.setText("重新发送" + "(" + mResendTime + "s)");
                handler.postDelayed(this, 1000);
            } else {
                get_verification.setTextColor(Color.parseColor("#000000"));
                get_verification.setText("获取验证码");
                get_verification.setEnabled(true);
                mResendTime = RESEND_TIME;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts stops the countdown from running against the views of a destroyed
        // activity.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void getCodeSuccess(String s) {
        // Only a code of 0 starts the countdown. Any other code leaves the button as it is.
        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
        if (baseModel.getCode() == 0) {
            // post moves the countdown onto the main-thread handler, whatever thread this callback
            // runs on.
            handler.post(runnable);
        }
    }

    @Override
    public void checkCodeSuccess(String s) {
        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
        if (baseModel.getCode() == 0) {
            // On code 0, the trimmed number is passed to the RegisterActivity in the activity
            // package and this screen closes.
            com.obnolia.ja26tl.activity.RegisterActivity.jump(this, edit_account.getText().toString().trim());
            finish();
        } else {
            // The server message and the re-enabling are done through runOnUiThread because they
            // touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(RegisterActivity.this, baseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    tv_register.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void requestFail(Exception e) {
        // Any request exception shows the same network-failure toast and enables tv_register again
        // so the user can retry.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                tv_register.setEnabled(true);
            }
        });
    }

    private void clientApi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries the package name, the version name and the channel from
                    // the TD_CHANNEL_ID meta-data.
                    String app_version_name = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName);
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    String app_channel = applicationInfo.metaData.getString("TD_CHANNEL_ID");
                    OkHttpClient client = new OkHttpClient();
                    RequestBody formBody = new FormBody.Builder()
                            .add("app_name", getApplicationContext().getPackageName())
                            .add("app_version", app_version_name)
                            .add("app_channel", app_channel).build();

                    Request.Builder builder = new Request.Builder().url("https://api.example/checkAppVersion").post(formBody);
                    // The blocking execute is used because this already runs on a worker thread.
                    Response response = client.newCall(builder.build()).execute();
                    String json = null;
                    if (response.body() != null) {
                        json = response.body().string();
                    }
                    Gson gson = new Gson();
                    Log.e("update-------", "run: " + json);
                    UpdateBean updateBean = gson.fromJson(json, UpdateBean.class);
                    int code = updateBean.getCode();
                    String title = updateBean.getData().getTitle();
                    String description = updateBean.getData().getDescription();
                    String downloadUrl = updateBean.getData().getApp_download_url();
                    String titlebar_color = updateBean.getData().getColor();
                    String backGroundUrl = updateBean.getData().getBackground_image();
                    // UpdateActivity opens only for response code 1000 with app_channel_status
                    // "2". It receives the returned title, description, download URL, title bar
                    // color and background image.
                    if (code == 1000 && updateBean.getData().getApp_channel_status().equals("2")) {
                        UpdateActivity.jump(getBaseContext(), title, description, downloadUrl, titlebar_color, backGroundUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //设置获取焦点并且弹出输入键盘
    public void showSoftInput(EditText editText) {
        // The field is focused before showSoftInput because the keyboard attaches to the focused
        // view. If the service is unavailable, nothing happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }
}
