/*
 * Shows the signed-in user's conversation list: a fixed system-message row sits as a header above
 * one row per ChatModel whose userId matches the current user. onCreateView binds the views, opens
 * a Realm instance and fills the list, and onResume runs the same query again so the list picks up
 * chats changed while the fragment was hidden. The inner adapter looks up the other user and the
 * last message in that same Realm for every row, so the Realm has to stay open while the list is
 * shown. onDestroyView unbinds the views and closes the Realm, and tapping a chat row or the
 * header opens ChatActivity.
 */
package com.obnolia.ja26tl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.ChatActivity;
import com.obnolia.ja26tl.model.ChatModel;
import com.obnolia.ja26tl.model.MessageModel;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageFragment extends Fragment implements BGAOnRVItemClickListener {

    @BindView(R.id.mRlv)
    RecyclerView mRlv;

    /**
     * Returned by ButterKnife.bind in onCreateView; calling unbind in onDestroyView clears mRlv.
     */
    Unbinder unbinder;

    private Context context;
    private MessageAdapter messageAdapter;
    /**
     * Opened in initView each time the view is created and closed in onDestroyView; fillData
     * queries it too.
     */
    private Realm realm;
    private UserModel user;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after onCreateView has run, so this skips a resume that has no
        // view; on the first show it repeats the query initData has just made.
        if (messageAdapter != null) {
            user = UserUtil.getUser();
            RealmResults<ChatModel> chatModels = realm.where(ChatModel.class).equalTo("userId", user.getId()).findAll();
            messageAdapter.setData(chatModels);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The context comes from the parent container, so a null container would throw here.
        context = container.getContext();
        initView();
        return view;
    }

    private void initView() {
        realm = Realm.getDefaultInstance();
        mRlv.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageAdapter(mRlv);
        // The RecyclerView gets the wrapping header/footer adapter rather than messageAdapter
        // itself; that is what lets the header from initSystemMessage appear above the rows.
        mRlv.setAdapter(messageAdapter.getHeaderAndFooterAdapter());
        messageAdapter.setOnRVItemClickListener(this);
        // Both calls need messageAdapter, which is created just above.
        initSystemMessage();
        initData();
    }

    private void initData() {

        user = UserUtil.getUser();
        // Rows are all ChatModel records whose userId equals the current user's id; an empty
        // result leaves only the header row.
        RealmResults<ChatModel> chatModels = realm.where(ChatModel.class).equalTo("userId", user.getId()).findAll();
        messageAdapter.setData(chatModels);
    }

    private void initSystemMessage() {
        // The header reuses the chat row layout; mRlv is passed only for layout params, since
        // attachToRoot is false.
        View view = getLayoutInflater().inflate(R.layout.item_message, mRlv, false);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView recordTv = view.findViewById(R.id.recordTv);
        TextView timeTv = view.findViewById(R.id.timeTv);
        CircleImageView headCiv = view.findViewById(R.id.headCiv);

        Glide.with(context).load("https://cdn.example/images/systemMessage.png").into(headCiv);
        nameTv.setText("系统消息");
        recordTv.setText("欢迎~");

        messageAdapter.addHeaderView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.systemMessageJump(context, true);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Closes the Realm opened in initView, which the adapter's fillData also queries.
        realm.close();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Maps the clicked position to the adapter's ChatModel list and opens a chat with that
        // row's toUserId.
        ChatActivity.jump(context, messageAdapter.getData().get(position).getToUserId());
    }

    class MessageAdapter extends BGARecyclerViewAdapter<ChatModel> {

        public MessageAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_message);
        }


        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, ChatModel model) {
            // Each row resolves the other user by toUserId and the last message by lastChatId in
            // the shared realm.
            UserModel userModel = realm.where(UserModel.class).equalTo("id", model.getToUserId()).findFirst();
            MessageModel messageModel = realm.where(MessageModel.class).equalTo("id", model.getLastChatId()).findFirst();
            CircleImageView headCiv = helper.getView(R.id.headCiv);
            Glide.with(context).load(userModel.getHeadUrl()).into(headCiv);
            helper.setText(R.id.nameTv, userModel.getName());
            // Without a last message the record and time texts are not set.
            if (messageModel != null) {
                helper.setText(R.id.recordTv, messageModel.getContent());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // With a four-digit year the formatted string is 19 characters, so substring(5,
                // length - 3) drops the leading year and dash and the trailing colon and seconds.
                String time=format.format(new Date(messageModel.getCreateTime()));
                // shows "MM-dd HH:mm"
                helper.setText(R.id.timeTv, time.substring(5, time.length() - 3));
            }


        }
    }
}
