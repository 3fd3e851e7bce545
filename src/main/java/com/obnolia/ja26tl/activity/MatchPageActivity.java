/*
 * Runs a voice or video pairing screen, chosen by the isVideo extra that jump puts in the Intent.
 * Recording goes through RxPermissions: once RECORD_AUDIO is granted, video mode launches a camera
 * capture and voice mode opens RecordAudioDialogFragment. onActivityResult loads the returned clip
 * into the jz player. The play button rebuilds a RecordingItem from the path and length saved in
 * the sp_name_audio preferences and shows it in PlaybackDialogFragment. The match button starts a
 * once-a-second counter on a Handler, and onDestroy removes its pending tick.
 */
package com.obnolia.ja26tl.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.record.PlaybackDialogFragment;
import com.obnolia.ja26tl.record.RecordAudioDialogFragment;
import com.obnolia.ja26tl.record.RecordingItem;
import com.obnolia.ja26tl.utils.VideoUtils;
import com.obnolia.ja26tl.view.JIAOZIVideoPlayer;

import rx.functions.Action1;

public class MatchPageActivity extends AppCompatActivity {
    @BindView(R.id.backTv)
    TextView backTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTitleTv)
    TextView contentTitleTv;
    @BindView(R.id.playRl)
    RelativeLayout playRl;
    @BindView(R.id.recordRl)
    RelativeLayout recordRl;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.matchTv)
    TextView matchTv;
    @BindView(R.id.mLl)
    LinearLayout mLl;
    @BindView(R.id.videoCoverIv)
    ImageView videoCoverIv;
    @BindView(R.id.videoPlayTv)
    TextView videoPlayTv;
    @BindView(R.id.jz)
    JIAOZIVideoPlayer jz;
    @BindView(R.id.pRl)
    LinearLayout pRl;
    private boolean isVideo;

    private static final String TAG = "MatchPageActivity";
    /**
     * initView reads the extra back with a default of false, so an Intent without it opens voice
     * mode.
     */
    public static void jump(Context context, boolean isVideo) {
        Intent intent = new Intent(context, MatchPageActivity.class);
        intent.putExtra("isVideo", isVideo);
        context.startActivity(intent);

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_page);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        if (isVideo) {
            titleTv.setText("视频配对");
            contentTitleTv.setText("录制一段视频吧~");
            pRl.setVisibility(View.GONE);
        } else {
            pRl.setVisibility(View.VISIBLE);
            titleTv.setText("语音配对");
            contentTitleTv.setText("讲一个冷笑话吧~");
        }

    }

    @OnClick({R.id.backTv, R.id.playRl, R.id.recordRl,R.id.videoPlayTv,R.id.matchTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.matchTv:
                // Removing the callback first means a repeated tap restarts the single tick chain
                // instead of starting a second chain. time is not reset here, so a tap mid-count
                // carries on from the current value.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
                break;
            case R.id.playRl:
                RecordingItem item=new RecordingItem();
                // If nothing has been saved, the item gets the defaults: an empty path and a
                // length of 0.
                SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                String filePath = sharedPreferences.getString("audio_path", "");
                long elpased = sharedPreferences.getLong("elpased", 0);
                item.setFilePath(filePath);
                item.setLength((int)elpased);
                PlaybackDialogFragment newInstance = PlaybackDialogFragment.newInstance(item);
                newInstance.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
                break;
            case R.id.recordRl:
                // requestEach emits one Permission per request, so call runs once for storage and
                // once for audio. Recording starts only on a granted RECORD_AUDIO emission, and a
                // denied storage permission does not block it.
                RxPermissions.getInstance(this)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Permission>() {
                            @Override
                            public void call(Permission permission) {
                                if (permission.name.equals(Manifest.permission.RECORD_AUDIO) && permission.granted) {
                                    if(isVideo){
                                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                        // Quality 0 asks for low quality. The limits cap the clip
                                        // at 10*1024*1024 = 10485760 bytes and 10 seconds.
                                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
                                        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,(long)(10*1024*1024));
                                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                                        // onActivityResult checks for 10010 to pick out this
                                        // capture's result.
                                        startActivityForResult(intent, 10010);
                                    }else {
                                        RecordAudioDialogFragment recordAudioDialog = RecordAudioDialogFragment.newInstance();
                                        recordAudioDialog.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
                                        // The listener is set after show, and its cancel callback
                                        // dismisses that same dialog.
                                        recordAudioDialog.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                recordAudioDialog.dismiss();
                                            }
                                        });
                                    }

                                }
                            }
                        });

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code, and captures that did not return RESULT_OK, are
        // ignored.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                jz.setVisibility(View.VISIBLE);
                Uri uri = data.getData();
                // uriToFile runs once here for the player path and again below for the thumbnail
                // source.
                jz.setUp(VideoUtils.uriToFile(uri, this).getAbsolutePath(), "");
                jz.thumbImageView.setImageBitmap(VideoUtils.getVideoThumb(VideoUtils.uriToFile(uri, this).getAbsolutePath()));

            }
        }
    }

    //开始时间
    private int time = 0;
    //结束时间
    private int max_time = 60;
    //创建handler对象
    Handler handler = new Handler();
    //创建runnable
    Runnable runnable = new Runnable() {
        // Each tick shows time, increments it and reposts itself one second later, so the label
        // counts from 0s to 60s over about 61 seconds. On the next tick time is 61, which exceeds
        // max_time. The counter then resets, the label returns to its start text, a failure toast
        // appears, and no further tick is posted.
        @Override
        public void run() {
            if (time <= max_time) {
                matchTv.setText(time + "s");
                time++;
                //延迟一秒
                handler.postDelayed(runnable, 1000);
            } else {
                // The reset lets the next tap on matchTv start again from 0s.
                time=0;
                matchTv.setText("开始匹配");
                Toast.makeText(MatchPageActivity.this, "匹配失败~请稍后重试~~", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick so the runnable does not fire and touch matchTv after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
    }
}
