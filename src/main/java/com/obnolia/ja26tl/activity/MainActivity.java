/*
 * Runs a four-tab screen over one FrameLayout and, at startup, checks a server for an app update.
 * onCreate binds the views, builds the four tab fragments and shows the first one, then starts a
 * background thread that posts the package name, version and channel and may open UpdateActivity.
 * Each tab click recolours the four labels and icons, then calls switchFragment with the index
 * stored in lastFragment, so lastFragment must always name the fragment now shown. A fragment is
 * added to the container the first time its tab is chosen, and after that it is only hidden or
 * shown.
 */
package com.obnolia.ja26tl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.fragment.ClassroomFragment;
import com.obnolia.ja26tl.fragment.MatchFragment;
import com.obnolia.ja26tl.fragment.MessageFragment;
import com.obnolia.ja26tl.fragment.MyFragment;
import com.obnolia.ja26tl.update.UpdateActivity;
import com.obnolia.ja26tl.update.UpdateBean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.mFl)
    FrameLayout mFl;
    @BindView(R.id.matchIconTv)
    TextView matchIconTv;
    @BindView(R.id.matchTv)
    TextView matchTv;
    @BindView(R.id.matchLl)
    LinearLayout matchLl;
    @BindView(R.id.classroomIconTv)
    TextView classroomIconTv;
    @BindView(R.id.classroomTv)
    TextView classroomTv;
    @BindView(R.id.classroomLl)
    LinearLayout classroomLl;
    @BindView(R.id.messageIconTv)
    TextView messageIconTv;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.messageLl)
    LinearLayout messageLl;
    @BindView(R.id.myIconTv)
    TextView myIconTv;
    @BindView(R.id.myTv)
    TextView myTv;
    @BindView(R.id.myLl)
    LinearLayout myLl;
    private MatchFragment matchFragment;
    private ClassroomFragment classroomFragment;
    private MessageFragment messageFragment;
    private MyFragment myFragment;
    /**
     * The tab order is 0 match, 1 classroom, 2 message, 3 my. onViewClicked passes these indexes
     * to switchFragment, so reordering the array changes which fragment each tab shows.
     */
    private Fragment[] fragments;//总的Fragment

    /**
     * No extras are attached, so the activity always opens on the match tab.
     */
    public static void jump(Context context){
        Intent intent=new Intent(context,MainActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved state is handed on, so no fragments are restored beside the ones initView adds.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // setContentView must run first, because initView's transaction adds the first fragment
        // into the mFl container from this layout.
        initView();
        // Returns at once, because the update check runs on the thread that clientApi starts.
        clientApi();
    }

    private void initView() {
        matchFragment = new MatchFragment();
        classroomFragment = new ClassroomFragment();
        messageFragment = new MessageFragment();
        myFragment = new MyFragment();
        fragments = new Fragment[]{matchFragment,classroomFragment,messageFragment,myFragment};
        // Only the match fragment is added here; the other three stay unattached until
        // switchFragment adds them on first selection.
        getSupportFragmentManager().beginTransaction().add(R.id.mFl,fragments[0]).show(matchFragment).commit();
        lastFragment = 0;
    }

    /**
     * Index into fragments of the tab now shown. initView sets it to 0, and each click sets it
     * after the switch.
     */
    private int lastFragment;//用于记录上个页面的Fragment

    /**
     * Hides fragments[lastFragment] and shows fragments[index] in one transaction, adding the
     * target to mFl first if it is not yet attached. Both indexes must be 0 to 3. Tapping the tab
     * already shown passes the same index twice, so one fragment is hidden and then shown again.
     */
    private void switchFragment(int lastFragment,int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastFragment]);//隐藏上个Fragment
        // isAdded prevents adding the same fragment instance a second time, which the
        // FragmentManager rejects with an exception.
        if(!fragments[index].isAdded()){
            transaction.add(R.id.mFl,fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, but that change is then missing from the saved state.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Each branch colours its own label #FA687D and the other three #1E1E1E, sets the _p icon on
     * its own tab and the _n icons on the rest, then switches fragments. Example: from classroom
     * (lastFragment 1), tapping message calls switchFragment(1, 2), then lastFragment becomes 2.
     */
    @OnClick({R.id.matchLl, R.id.classroomLl, R.id.messageLl, R.id.myLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.matchLl:
                matchTv.setTextColor(Color.parseColor("#FA687D"));
                classroomTv.setTextColor(Color.parseColor("#1E1E1E"));
                messageTv.setTextColor(Color.parseColor("#1E1E1E"));
                myTv.setTextColor(Color.parseColor("#1E1E1E"));
                matchIconTv.setBackgroundResource(R.mipmap.match_p);
                classroomIconTv.setBackgroundResource(R.mipmap.classroom_n);
                messageIconTv.setBackgroundResource(R.mipmap.message_n);
                myIconTv.setBackgroundResource(R.mipmap.my_n);
                //切换Fragment
                switchFragment(lastFragment,0);
                // Updated only after the switch, because switchFragment needs the old index to
                // know which fragment to hide.
                lastFragment = 0;
                break;
            case R.id.classroomLl:
                matchTv.setTextColor(Color.parseColor("#1E1E1E"));
                classroomTv.setTextColor(Color.parseColor("#FA687D"));
                messageTv.setTextColor(Color.parseColor("#1E1E1E"));
                myTv.setTextColor(Color.parseColor("#1E1E1E"));
                matchIconTv.setBackgroundResource(R.mipmap.match_n);
                classroomIconTv.setBackgroundResource(R.mipmap.classroom_p);
                messageIconTv.setBackgroundResource(R.mipmap.message_n);
                myIconTv.setBackgroundResource(R.mipmap.my_n);
                switchFragment(lastFragment,1);
                lastFragment = 1;
                break;
            case R.id.messageLl:
                matchTv.setTextColor(Color.parseColor("#1E1E1E"));
                classroomTv.setTextColor(Color.parseColor("#1E1E1E"));
                messageTv.setTextColor(Color.parseColor("#FA687D"));
                myTv.setTextColor(Color.parseColor("#1E1E1E"));
                matchIconTv.setBackgroundResource(R.mipmap.match_n);
                classroomIconTv.setBackgroundResource(R.mipmap.classroom_n);
                messageIconTv.setBackgroundResource(R.mipmap.message_p);
                myIconTv.setBackgroundResource(R.mipmap.my_n);
                switchFragment(lastFragment,2);
                lastFragment = 2;
                break;
            case R.id.myLl:
                matchTv.setTextColor(Color.parseColor("#1E1E1E"));
                classroomTv.setTextColor(Color.parseColor("#1E1E1E"));
                messageTv.setTextColor(Color.parseColor("#1E1E1E"));
                myTv.setTextColor(Color.parseColor("#FA687D"));
                matchIconTv.setBackgroundResource(R.mipmap.match_n);
                classroomIconTv.setBackgroundResource(R.mipmap.classroom_n);
                messageIconTv.setBackgroundResource(R.mipmap.message_n);
                myIconTv.setBackgroundResource(R.mipmap.my_p);
                switchFragment(lastFragment,3);
                lastFragment = 3;
                break;
        }
    }

    /**
     * Runs on a plain Thread because OkHttp's execute blocks until the reply arrives. Any
     * exception is caught and printed, and then no update screen opens. This covers a failed
     * request, a missing meta-data bundle and a reply that cannot be parsed.
     */
    private void clientApi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String versionName = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),0).versionName);
                    // Reads TD_CHANNEL_ID from the application's manifest meta-data. If the
                    // application declares no meta-data, metaData is null, this line throws, and
                    // the check ends in the catch block.
                    String channel = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA).metaData.getString("TD_CHANNEL_ID");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    FormBody requestBody = new FormBody.Builder()
                            .add("app_name", getApplicationContext().getPackageName())
                            .add("app_version", versionName)
                            .add("app_channel", channel)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://api.update-server.example/checkAppVersion")
                            .post(requestBody)
                            .build();
                    Response response = okHttpClient.newCall(request).execute();
                    // Stays null when the response has no body. Gson then returns a null
                    // UpdateBean, and getCode below throws into the catch block.
                    String responsebody = null;
                    if(response.body()!=null){
                        responsebody = response.body().string();
                    }
                    Log.e("update","responsebody"+responsebody);
                    Gson gson = new Gson();
                    UpdateBean updateBean = gson.fromJson(responsebody,UpdateBean.class);
                    int code = updateBean.getCode();
                    String title = updateBean.getData().getTitle();
                    String description = updateBean.getData().getDescription();
                    String app_download_url = updateBean.getData().getApp_download_url();
                    String color = updateBean.getData().getColor();
                    String backImage = updateBean.getData().getBackground_image();
                    // Opens the update screen only when the code is 1000 and the channel status is
                    // the string "2". The data fields are all read before this test, so a reply
                    // without a data object throws even when no update is due.
                    if(code == 1000 && updateBean.getData().getApp_channel_status().equals("2")){
                        UpdateActivity.jump(getBaseContext(),title,description,app_download_url,
                                color,backImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
