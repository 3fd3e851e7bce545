/*
 * Shows each TopicEntity as one plain TextView row reading "#" plus its title, built in code with
 * fixed padding and text size. The list passed in is kept as given, so the caller's later edits
 * appear once the adapter is notified. Each bound row gets a click listener that reports the row's
 * current adapter position to the OnClickListener.
 */
package com.selrono.noventatres.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selrono.noventatres.entity.TopicEntity;

import java.util.ArrayList;

/**
 * Topic rows, "#title"; a tap calls onClick with the row's position.
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnClickListener {
        void onClick(int position);
    }

    private final OnClickListener listener;
    private final ArrayList<TopicEntity> data;

    public TopicAdapter(OnClickListener listener, Context context, ArrayList<TopicEntity> data) {
        this.listener = listener;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(40, 30, 40, 30);
        tv.setTextSize(16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText("#" + data.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, so it stays right
                // after rows move. It is RecyclerView.NO_POSITION (-1) if the row has left the
                // adapter.
                listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
