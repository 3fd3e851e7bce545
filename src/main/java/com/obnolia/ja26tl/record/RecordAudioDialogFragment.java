/*
 * Records microphone audio to a fixed file in the app's files directory. One button toggles: the
 * first tap starts the recorder and a chronometer, and the next stops both, saves the file path
 * and elapsed milliseconds to SharedPreferences, and dismisses. A cancel button calls the
 * listener. A null recorder means not recording, and onDestroyView releases any recorder still
 * running.
 */
package com.obnolia.ja26tl.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.obnolia.ja26tl.R;

import java.io.File;
import java.io.IOException;

public class RecordAudioDialogFragment extends DialogFragment {
    /**
     * Must be set before the cancel button is tapped, because the click calls it directly.
     */
    private OnAudioCancelListener listener;
    /**
     * Non-null only while recording; the toggle and onDestroyView both test it.
     */
    private MediaRecorder recorder;
    private File file;
    private Chronometer chronometer;

    public interface OnAudioCancelListener {
        void onCancel();
    }

    public static RecordAudioDialogFragment newInstance() {
        return new RecordAudioDialogFragment();
    }

    public void setOnCancelListener(OnAudioCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record_audio, container, false);
        chronometer = view.findViewById(R.id.chronometer);
        TextView recordTv = view.findViewById(R.id.recordTv);
        recordTv.setOnClickListener(v -> {
            // If prepare fails, start returns false, recorder stays null and the label is left
            // unchanged, so the next tap tries again.
            if (recorder == null) {
                if (start()) {
                    recordTv.setText("停止录音");
                }
            } else {
                stop();
            }
        });
        view.findViewById(R.id.cancelTv).setOnClickListener(v -> listener.onCancel());
        return view;
    }

    private boolean start() {
        // Uses the same file name every time, so each recording overwrites the previous one.
        file = new File(getContext().getFilesDir(), "audio.m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return false;
        }
        recorder.start();
        // The base marks the start; stop subtracts it from the current elapsed time to get the
        // duration.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        return true;
    }

    private void stop() {
        recorder.stop();
        recorder.release();
        recorder = null;
        chronometer.stop();
        // Stopping 12.5 s after start saves 12500 under "elpased" together with the absolute path;
        // readers must use exactly these key spellings.
        getContext().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).edit()
                .putString("audio_path", file.getAbsolutePath())
                .putLong("elpased", SystemClock.elapsedRealtime() - chronometer.getBase())
                .apply();
        // Dismissing leads to onDestroyView, where recorder is already null.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recorder != null) {
            // Releases without stop, which covers a dialog closed while still recording.
            recorder.release();
            recorder = null;
        }
    }
}
