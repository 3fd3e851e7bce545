/*
 * Shows a two-column grid of users loaded from Realm, each tile with an avatar, a name and a
 * random count, and opens ClassroomActivity with the user's id when a tile is tapped. The fragment
 * opens a Realm instance when its view is created and closes it in onDestroyView. The RealmResults
 * handed to the adapter are read while the grid is shown, so they rely on that instance staying
 * open. The inner adapter uses the fragment's layout inflater, so it is tied to this fragment.
 */
package com.obnolia.ja26tl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.ClassroomActivity;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.ScreenUtil;
import com.obnolia.ja26tl.utils.SpacesItemDecoration;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Random;

public class ClassroomFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mRlv)
    RecyclerView mRlv;
    private Context context;
    private Realm realm;
    private ClassRoomAdapter classRoomAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_classroom, container, false);
        context = container.getContext();
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        titleTv.setText("讲堂");
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRlv.setLayoutManager(layoutManager);
        // 10 dp is converted to pixels for both gaps, so the spacing looks the same on any screen
        // density.
        int w = ScreenUtil.dip2px(context, 10);
        int h = ScreenUtil.dip2px(context, 10);
        mRlv.addItemDecoration(new SpacesItemDecoration(w, h));
        classRoomAdapter = new ClassRoomAdapter();
        // Picks one id from 20 to 59; the list holds the users up to that id.
        int ran = 20 + new Random().nextInt(40);
        // The filter keeps only users whose id is at most ran, so with ran at most 59, users with
        // ids of 1001 and above, as created by the registration and one-tap screens, are never
        // listed.
        RealmResults<UserModel> userModels = realm.where(UserModel.class).lessThanOrEqualTo("id", ran).findAll();
        mRlv.setAdapter(classRoomAdapter);
        // userModels must be set before the grid first lays out, because getItemCount reads it
        // directly.
        classRoomAdapter.setData(userModels);
        classRoomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the bindings and the Realm instance are created in onCreateView, so both are
        // released once per view lifetime.
        unbinder.unbind();
        realm.close();
    }

    class ClassRoomAdapter extends RecyclerView.Adapter<ClassRoomAdapter.ViewHolder> {

        private Context context;
        /**
         * Holds the RealmResults passed to setData; they remain readable only while the fragment's
         * Realm is open.
         */
        private List<UserModel> userModels;

        public void setData(List<UserModel> userModels) {
            this.userModels = userModels;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_classroom, parent, false);
            // Kept for onBindViewHolder, which uses it for Glide and for starting
            // ClassroomActivity.
            context = parent.getContext();
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            Glide.with(context).load(userModels.get(position).getHeadUrl()).into(holder.headIv);
            holder.nameTv.setText(userModels.get(position).getName());
            // The count is 50..99 and is drawn again on every bind, so a tile's number can change
            // when it scrolls back into view.
            int ran = 50 + new Random().nextInt(50);
            holder.numTv.setText(ran + "人");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time to read the user's id.
                    ClassroomActivity.jump(context,userModels.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return userModels.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.headIv)
            ImageView headIv;
            @BindView(R.id.nameTv)
            TextView nameTv;
            @BindView(R.id.numTv)
            TextView numTv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binding happens once per created row view, not on each onBindViewHolder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
