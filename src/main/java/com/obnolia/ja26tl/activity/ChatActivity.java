/*
 * Shows a chat between the current user and one other user, read from and written to the default
 * Realm. jump opens a normal conversation keyed by the partner's id, and systemMessageJump opens a
 * read-only view with a single welcome message and the input row hidden. Sending stores a
 * MessageModel, creates or updates the matching ChatModel so its lastChatId points at the new
 * message, and then reloads the list by querying both directions and sorting by id.
 */
package com.obnolia.ja26tl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.model.ChatModel;
import com.obnolia.ja26tl.model.MessageModel;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.UserUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天: the messages between the current user and toUserId, or the system messages.
 */
public class ChatActivity extends AppCompatActivity {

    private RecyclerView mRlv;
    private EditText sendEt;

    private Realm realm;
    private ChatAdapter chatAdapter;
    private UserModel user;
    /**
     * Stays -1 when the activity was opened through systemMessageJump, which passes no toUserId.
     */
    private int toUserId;
    /**
     * Shown in the title and as the sender name of every message not sent by the current user.
     */
    private String toName;

    public static void jump(Context context, int toUserId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("toUserId", toUserId);
        context.startActivity(intent);
    }

    public static void systemMessageJump(Context context, boolean isSystem) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("isSystem", isSystem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Kept open for the activity's whole life and closed in onDestroy; managed results read
        // through it are valid only while it is open.
        realm = Realm.getDefaultInstance();
        user = UserUtil.getUser();
        toUserId = getIntent().getIntExtra("toUserId", -1);
        mRlv = findViewById(R.id.mRlv);
        sendEt = findViewById(R.id.sendEt);
        mRlv.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatAdapter(mRlv);
        mRlv.setAdapter(chatAdapter.getHeaderAndFooterAdapter());

        // A system chat gets no send listener and never calls initData, so it reads no messages
        // from Realm.
        if (getIntent().getBooleanExtra("isSystem", false)) {
            toName = "系统消息";
            findViewById(R.id.inputLl).setVisibility(View.GONE);
            MessageModel welcome = new MessageModel();
            welcome.setContent("欢迎~");
            chatAdapter.setData(Collections.singletonList(welcome));
        } else {
            // Precondition: a UserModel with this toUserId must be stored, since the name is read
            // straight from findFirst's result.
            toName = realm.where(UserModel.class).equalTo("id", toUserId).findFirst().getName();
            findViewById(R.id.sendTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
            initData();
        }
        ((TextView) findViewById(R.id.titleTv)).setText(toName);
    }

    /**
     * Fetches each direction with its own query, then merges them. Sorting by id puts the list in
     * send order, because send gives each new message the current total plus one. For example, ids
     * 3 (sent) and 2 (received) become [2, 3], and the view scrolls to index 1, the newest.
     */
    private void initData() {
        List<MessageModel> messages = new ArrayList<>(realm.where(MessageModel.class)
                .equalTo("fromUserId", user.getId()).equalTo("toUserId", toUserId).findAll());
        messages.addAll(realm.where(MessageModel.class)
                .equalTo("fromUserId", toUserId).equalTo("toUserId", user.getId()).findAll());
        Collections.sort(messages, (a, b) -> a.getId() - b.getId());
        chatAdapter.setData(messages);
        mRlv.scrollToPosition(messages.size() - 1);
    }

    private void send() {
        String content = sendEt.getText().toString().trim();
        if (content.equals("")) {
            Toast.makeText(this, "不能发送空白哦~", Toast.LENGTH_SHORT).show();
            return;
        }
        // The next id is the number of stored messages across all chats plus one, so 5 stored
        // messages give id 6; it is counted before the transaction opens.
        int id = realm.where(MessageModel.class).findAll().size() + 1;
        realm.beginTransaction();
        MessageModel message = realm.createObject(MessageModel.class);
        message.setId(id);
        message.setContent(content);
        message.setCreateTime(System.currentTimeMillis());
        message.setFromUserId(user.getId());
        message.setToUserId(toUserId);
        // Reuses the ChatModel for this sender and partner if one exists, and creates one only
        // when none matches.
        ChatModel chat = realm.where(ChatModel.class).equalTo("userId", user.getId()).equalTo("toUserId", toUserId).findFirst();
        if (chat == null) {
            chat = realm.createObject(ChatModel.class);
            chat.setUserId(user.getId());
            chat.setToUserId(toUserId);
        }
        // lastChatId now holds the id of the newest message sent from this side of the
        // conversation.
        chat.setLastChatId(id);
        realm.commitTransaction();
        sendEt.setText("");
        // Reloads from Realm instead of appending, so the new message lands in its sorted place.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; nothing read through it may be used after this.
        realm.close();
    }

    class ChatAdapter extends BGARecyclerViewAdapter<MessageModel> {

        public ChatAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_chat);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, MessageModel model) {
            // Messages sent by the current user show that user's name; all others show toName,
            // which is the fixed title in a system chat.
            helper.setText(R.id.nameTv, model.getFromUserId() == user.getId() ? user.getName() : toName);
            helper.setText(R.id.contentTv, model.getContent());
        }
    }
}
