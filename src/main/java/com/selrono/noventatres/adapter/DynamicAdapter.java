/*
 * Binds circle posts to rows inflated from item_dynamic, loading the avatar and picture with Glide
 * and filling the text views from each CircleEntity. It keeps the caller's list by reference and
 * reads its size on each getItemCount, so changes show after a notify call. Taps come back as
 * adapter positions through OnClickListener.
 */
package com.selrono.noventatres.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selrono.noventatres.R;
import com.selrono.noventatres.entity.CircleEntity;
import com.selrono.noventatres.view.LoadMoreRecycleView;

import java.util.ArrayList;

/**
 * Circle rows: avatar, nick, sex, time, content, first image and count. A tap on the row calls
 * onClick, one on the comment control onComment.
 */
public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.Holder> {

    public interface OnClickListener {
        void onClick(int position);

        void onComment(int position);
    }

    private final Context context;
    /**
     * Typed as Object, but each element must be a CircleEntity, because onBindViewHolder casts
     * without a check.
     */
    private final ArrayList<Object> data;
    private final OnClickListener listener;

    public DynamicAdapter(Context context, ArrayList<Object> data, OnClickListener listener, LoadMoreRecycleView recycleView) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        CircleEntity entity = (CircleEntity) data.get(position);
        Glide.with(context).load(entity.getFace()).into(holder.avatar);
        Glide.with(context).load(entity.getImg()).into(holder.pic);
        holder.nick.setText(entity.getNick());
        // A sex of 1 shows 男; any other value shows 女.
        holder.sex.setText(entity.getSex() == 1 ? "男" : "女");
        holder.time.setText(entity.getTime());
        holder.content.setText(entity.getContent());
        holder.count.setText(String.valueOf(entity.getCount()));
        // Listeners are set on every bind because holders are reused. getAdapterPosition is read
        // at tap time, so it stays correct after inserts or removals, and it is NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(holder.getAdapterPosition());
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onComment(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the current size of the shared list.
        return data.size();
    }

    /**
     * Looks up each row's views once, so binding needs no findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final ImageView pic;
        final TextView nick;
        final TextView sex;
        final TextView time;
        final TextView content;
        final TextView count;
        final TextView comment;

        Holder(View view) {
            super(view);
            avatar = view.findViewById(R.id.img_avatar);
            pic = view.findViewById(R.id.img_pic);
            nick = view.findViewById(R.id.tv_nick);
            sex = view.findViewById(R.id.tv_sex);
            time = view.findViewById(R.id.tv_time);
            content = view.findViewById(R.id.tv_content);
            count = view.findViewById(R.id.tv_count);
            comment = view.findViewById(R.id.tv_comment);
        }
    }
}
