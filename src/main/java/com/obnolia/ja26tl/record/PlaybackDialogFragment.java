/*
 * Shows a recording's length as mm:ss and, if the item has a file path, plays that file at once.
 * The item travels as a Serializable argument. The MediaPlayer lives from onCreateView to
 * onDestroyView, where it is released.
 */
package com.obnolia.ja26tl.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnolia.ja26tl.R;

import java.io.IOException;
import java.util.Locale;

public class PlaybackDialogFragment extends DialogFragment {
    private MediaPlayer player;

    /**
     * Uses arguments instead of constructor fields, because the system recreates fragments through
     * the no-argument constructor.
     */
    public static PlaybackDialogFragment newInstance(RecordingItem item) {
        PlaybackDialogFragment fragment = new PlaybackDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecordingItem item = (RecordingItem) getArguments().getSerializable("item");
        TextView lengthTv = (TextView) inflater.inflate(R.layout.dialog_playback, container, false);
        // Treats length as milliseconds: 125000 gives 125 s, shown as 02:05.
        long seconds = item.getLength() / 1000;
        lengthTv.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
        if (!TextUtils.isEmpty(item.getFilePath())) {
            player = new MediaPlayer();
            try {
                player.setDataSource(item.getFilePath());
                // If setDataSource or prepare fails, the error is only printed and nothing plays,
                // but the length is still shown.
                player.prepare();
                player.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lengthTv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            // Stops playback and frees the native player when the dialog's view goes away.
            player.release();
            player = null;
        }
    }
}
