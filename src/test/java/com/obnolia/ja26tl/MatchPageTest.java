/*
 * Robolectric tests that drive the match page activity in voice mode and video mode through its
 * record, play, match and back controls. They check views, dialog fragments, shared preferences,
 * shadow media players, toasts and started intents. `open` builds the activity with permissions
 * already granted, and `click` runs posted main-thread work after each tap. `dialog` finds a shown
 * dialog fragment by its class's simple name. The tests share no fields, and each one builds its
 * own activity.
 */
package com.obnolia.ja26tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obnolia.ja26tl.activity.MatchPageActivity;
import com.obnolia.ja26tl.record.PlaybackDialogFragment;
import com.obnolia.ja26tl.record.RecordAudioDialogFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.jzvd.JzvdStd;

import com.tbruyelle.rxpermissions.RxPermissions;

@RunWith(RobolectricTestRunner.class)
public class MatchPageTest {

    private static AppCompatActivity open(boolean isVideo) {
        // Both permissions are granted before the activity exists, so a record tap goes straight
        // to the recorder; the denied-microphone test skips this, so a permission request fragment
        // appears instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The `isVideo` extra picks the mode: false gives the voice page with `pRl` visible, and
        // true gives the video page with `pRl` gone and a capture intent on record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchPageActivity.class).putExtra("isVideo", isVideo);
        // `setup()` takes the activity through create, start and resume, so views and click
        // handlers exist before the test touches them.
        return Robolectric.buildActivity(MatchPageActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after the tap lets posted fragment transactions and handler
        // callbacks run, so the assertions that follow see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(AppCompatActivity activity, Class<?> cls) {
        // Returns null when no fragment with that tag is attached, which is how the tests check
        // that a dialog has closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    @Test
    public void voiceRecordingIsPlayedBackWithItsLength() {
        AppCompatActivity activity = open(false);
        assertEquals("语音配对", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pRl).getVisibility());
        click(activity, R.id.recordRl);
        View record = dialog(activity, RecordAudioDialogFragment.class).getView();
        record.findViewById(R.id.recordTv).performClick();
        // Advancing simulated time by 75 seconds between the start and stop taps gives the
        // recording that length; the media info below reports the same 75000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        record.findViewById(R.id.recordTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorder is expected to store the file path under `audio_path` in `sp_name_audio`;
        // with nothing stored, the empty default fails the `startsWith` check.
        String path = activity.getSharedPreferences("sp_name_audio", 0).getString("audio_path", "");
        assertTrue(path.startsWith(activity.getFilesDir().getPath()));

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is registered before the play tap so that the player created by the
        // playback dialog is captured in `players`.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(75000, 0));
        click(activity, R.id.playRl);
        View play = dialog(activity, PlaybackDialogFragment.class).getView();
        // The 75000 ms duration becomes 75 s, which is 1 min 15 s, shown as `01:15` in mm:ss.
        assertEquals("01:15", ((TextView) play.findViewById(R.id.lengthTv)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void deniedMicrophoneOpensNoRecorder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchPageActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(MatchPageActivity.class, intent).setup().get();
        click(activity, R.id.recordRl);
        // The permission request lives as an `AskFragment` in the framework (non-support) fragment
        // manager, so it is searched for there.
        android.app.Fragment ask = activity.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RxPermissions.AskFragment).findFirst().get();
        // Simulates the user's answer: storage granted and microphone denied. With one permission
        // denied, no recorder dialog may open.
        ask.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity, RecordAudioDialogFragment.class));
    }

    @Test
    public void recordCancelClosesAndPlaybackWithoutRecordingPlaysNothing() {
        AppCompatActivity activity = open(false);
        click(activity, R.id.recordRl);
        // Cancelling closes the recorder without a new recording, so the playback dialog that
        // follows is expected to show `00:00` and to create no player.
        dialog(activity, RecordAudioDialogFragment.class).getView().findViewById(R.id.cancelTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog(activity, RecordAudioDialogFragment.class));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        click(activity, R.id.playRl);
        View play = dialog(activity, PlaybackDialogFragment.class).getView();
        assertEquals("00:00", ((TextView) play.findViewById(R.id.lengthTv)).getText().toString());
        assertTrue(players.isEmpty());
    }

    @Test
    public void videoCaptureResultShowsPlayerWithThumbnail() {
        AppCompatActivity activity = open(true);
        assertEquals("视频配对", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pRl).getVisibility());
        click(activity, R.id.recordRl);
        // In video mode the record tap starts a system video capture intent instead of showing a
        // dialog.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        File video = new File(activity.getCacheDir(), "v.mp4");
        // Registers a 4×3 frame at time 1 for the file's path so that thumbnail extraction returns
        // a bitmap; the file itself is never written.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        // Returning the file URI as an OK result should make the `JzvdStd` player visible, with
        // the file path as its URL and the frame as its thumbnail.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        JzvdStd jz = activity.findViewById(R.id.jz);
        assertEquals(View.VISIBLE, jz.getVisibility());
        assertEquals(video.getPath(), jz.jzDataSource.getCurrentUrl().toString());
        assertNotNull(jz.thumbImageView.getDrawable());
    }

    @Test
    public void videoFromContentUriIsCopiedToCache() throws Exception {
        AppCompatActivity activity = open(true);
        click(activity, R.id.recordRl);
        Uri uri = Uri.parse("content://media/external/video/media/7");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("clip".getBytes()));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        String path = ((JzvdStd) activity.findViewById(R.id.jz)).jzDataSource.getCurrentUrl().toString();
        assertTrue(path.startsWith(activity.getCacheDir().getPath()));
        assertEquals("clip", new String(Files.readAllBytes(Paths.get(path))));
    }

    @Test
    public void matchCountsSecondsThenFailsAndBackFinishes() {
        AppCompatActivity activity = open(false);
        TextView matchTv = activity.findViewById(R.id.matchTv);
        click(activity, R.id.matchTv);
        assertEquals("0s", matchTv.getText().toString());
        // One simulated second moves the counter from `0s` to `1s`; 65 more seconds (66 in all)
        // take it past the match time limit, so the button text resets and the failure toast
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s", matchTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertEquals("开始匹配", matchTv.getText().toString());
        assertEquals("匹配失败~请稍后重试~~", ShadowToast.getTextOfLatestToast());
        // The back control finishes the activity.
        click(activity, R.id.backTv);
        assertTrue(activity.isFinishing());
    }
}
