/*
 * Runs a room screen with eight seats, a chat list and an input bar. It looks up the user whose id
 * came in through jump, shows that user in seat 1, in the top bar and in a greeting header, and
 * places the current user from UserUtil in seat 2. Taps on seats 2 to 8 move the current user's
 * avatar through selectSeat, which works with the field last that records the occupied seat. Typed
 * text and images picked with Matisse (request code 100, handled in onActivityResult) are added as
 * footer views of the RecyclerView, not as adapter items. The Realm opened in initView stays open
 * until onDestroy closes it.
 */
package com.obnolia.ja26tl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.utils.Glide4Engine;
import com.obnolia.ja26tl.utils.UserUtil;
import com.obnolia.ja26tl.view.UserCardView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.List;

/**
 * 教室
 */
public class ClassroomActivity extends AppCompatActivity {

    /**
     * Tapping this layout opens the card of the looked-up user (see the rRl case in
     * onViewClicked).
     */
    @BindView(R.id.rRl)
    RelativeLayout rRl;

    /**
     * Seat containers. Only l2 to l8 are in the click list, so seat 1 cannot be chosen.
     */
    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.l2)
    LinearLayout l2;
    @BindView(R.id.l3)
    LinearLayout l3;
    @BindView(R.id.l4)
    LinearLayout l4;
    @BindView(R.id.l5)
    LinearLayout l5;
    @BindView(R.id.l6)
    LinearLayout l6;
    @BindView(R.id.l7)
    LinearLayout l7;
    @BindView(R.id.l8)
    LinearLayout l8;

    @BindView(R.id.bgIv)
    ImageView bgIv;

    @BindView(R.id.userHeadCiv)
    CircleImageView userHeadCiv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.quitTv)
    TextView quitTv;

    /**
     * Seat avatars; a1 to a8 pair by number with the seats l1 to l8 and the labels name1 to name8.
     */
    @BindView(R.id.a1)
    CircleImageView a1;
    @BindView(R.id.a2)
    CircleImageView a2;
    @BindView(R.id.a3)
    CircleImageView a3;
    @BindView(R.id.a4)
    CircleImageView a4;
    @BindView(R.id.a5)
    CircleImageView a5;
    @BindView(R.id.a6)
    CircleImageView a6;
    @BindView(R.id.a7)
    CircleImageView a7;
    @BindView(R.id.a8)
    CircleImageView a8;

    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.name5)
    TextView name5;
    @BindView(R.id.name6)
    TextView name6;
    @BindView(R.id.name7)
    TextView name7;
    @BindView(R.id.name8)
    TextView name8;

    @BindView(R.id.vRlv)
    RecyclerView vRlv;
    @BindView(R.id.sendEt)
    EditText sendEt;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.pictureRl)
    RelativeLayout pictureRl;
    @BindView(R.id.voiceRl)
    RelativeLayout voiceRl;

    /**
     * Opened in initView and closed in onDestroy; userModel is read from this instance, so it has
     * to stay open while userModel is used.
     */
    private Realm realm;

    private ClassroomAdapter classroomAdapter;
    /**
     * The current user, who sends messages and moves between seats 2 to 8.
     */
    private UserModel user;
    /**
     * The user found by userId in initView; null when no record matches, and every use of it
     * checks for that.
     */
    private UserModel userModel;
    /**
     * The id passed through jump, or -1 when the intent carries no "id" extra.
     */
    private int userId;

    /**
     * Starts the screen and puts id under the "id" key, the same key onCreate reads back.
     */
    public static void jump(Context context, int id) {
        Intent intent = new Intent(context, ClassroomActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        ButterKnife.bind(this);
        // A missing extra gives -1, and initView then queries Realm for id -1.
        userId = getIntent().getIntExtra("id", -1);
        initView();
    }

    /**
     * Realm and the current user are loaded before any view is filled. The adapter is created
     * before initHead runs, because initHead adds its header to that adapter.
     */
    private void initView() {
        realm = Realm.getDefaultInstance();
        userModel = realm.where(UserModel.class).equalTo("id", userId).findFirst();
        user = UserUtil.getUser();

        // With no matching record, seat 1, the top-bar avatar and the top-bar name stay as the
        // layout defines them.
        if(userModel != null) {
            Glide.with(this).load(userModel.getHeadUrl()).into(userHeadCiv);
            Glide.with(this).load(userModel.getHeadUrl()).into(a1);
            name1.setText(userModel.getName());
            nameTv.setText(userModel.getName());
            name1.setVisibility(View.VISIBLE);
        }

        Glide.with(this).load("https://cdn.example/images/bg_class.png").into(bgIv);

        // The current user starts in seat 2, the same seat that last starts at.
        a2.setVisibility(View.VISIBLE);
        Glide.with(this).load(user.getHeadUrl()).into(a2);
        name2.setText(user.getName());
        name2.setVisibility(View.VISIBLE);

        vRlv.setLayoutManager(new LinearLayoutManager(this));
        classroomAdapter = new ClassroomAdapter(vRlv);
        // The wrapper adapter is set, not classroomAdapter itself, so that the header and footer
        // views added later are drawn.
        vRlv.setAdapter(classroomAdapter.getHeaderAndFooterAdapter());

        initHead();
    }

    /**
     * Adds a greeting card from the looked-up user as the list header. Without that user nothing
     * is added.
     */
    private void initHead() {
        if (userModel == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.view_classroom_chat, vRlv, false);
        CircleImageView avatarCiv = view.findViewById(R.id.headCiv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView messageTv = view.findViewById(R.id.contentTv);

        Glide.with(this).load(userModel.getHeadUrl()).into(avatarCiv);
        nameTv.setText(userModel.getName());
        messageTv.setText("欢迎光临我的房间~等人齐之后就开始我们的Party哦！");

        classroomAdapter.addHeaderView(view);
    }

    /**
     * Handles taps on the seats and the input bar. Each seat case calls selectSeat before it
     * updates last, because selectSeat compares the new seat with last and hides the seat last
     * names. Updating last first would hit its early return. Example: with the user in seat 2, a
     * tap on l5 runs selectSeat(5), which shows a5 and hides a2, and only then sets last to 5.
     */
    @OnClick({R.id.l2, R.id.l3, R.id.l4, R.id.l5, R.id.l6, R.id.l7, R.id.l8, R.id.sendTv
            , R.id.pictureRl, R.id.voiceRl, R.id.quitTv, R.id.rRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.l2:
                selectSeat(2);
                last = 2;
                break;
            case R.id.l3:
                selectSeat(3);
                last = 3;
                break;
            case R.id.l4:
                selectSeat(4);
                last = 4;
                break;
            case R.id.l5:
                selectSeat(5);
                last = 5;
                break;
            case R.id.l6:
                selectSeat(6);
                last = 6;
                break;
            case R.id.l7:
                selectSeat(7);
                last = 7;
                break;
            case R.id.l8:
                selectSeat(8);
                last = 8;
                break;
            case R.id.sendTv:
                // Input that is empty or only whitespace is refused with a toast. The trimmed text
                // is what gets sent.
                if (sendEt.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "不能发送空白哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
                View v = LayoutInflater.from(this).inflate(R.layout.view_classroom_chat, vRlv, false);
                CircleImageView headCiv = v.findViewById(R.id.headCiv);
                TextView nameTv = v.findViewById(R.id.nameTv);
                TextView conTv = v.findViewById(R.id.contentTv);

                Glide.with(this).load(user.getHeadUrl()).into(headCiv);
                nameTv.setText(user.getName());
                conTv.setText(sendEt.getText().toString().trim());
                // Each message becomes a new footer view, so messages show in the order they were
                // sent. The input is cleared only after the footer is added.
                classroomAdapter.addFooterView(v);
                sendEt.setText("");
                break;
            case R.id.voiceRl:
                Toast.makeText(this, "暂时未开放发送语音功能哦~", Toast.LENGTH_SHORT).show();
                break;
            case R.id.pictureRl:
                // Opens an image picker limited to one image. Request code 100 has to match the
                // check in onActivityResult.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .countable(true)
                        .maxSelectable(1)
                        .imageEngine(new Glide4Engine())
                        .forResult(100);
                break;
            case R.id.quitTv:
                finish();
                break;
            case R.id.rRl:
                // Shows the looked-up user's card as a dialog pinned to the bottom; with no such
                // user there is no card.
                if (userModel == null) {
                    break;
                }
                UserCardView userCardView = new UserCardView(this, userModel.getId());
                final AlertDialog alertDialog = new AlertDialog.Builder(this).setView(userCardView).create();
                // The dialog sits at the bottom. The zero decor padding and the MATCH_PARENT width
                // together make the card span the full screen width, and the transparent
                // background leaves only the card's own drawing visible.
                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                Window window = alertDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparency);
                // The card's dismiss view closes this dialog, so the final alertDialog reference
                // is kept for the listener.
                userCardView.dismissTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Seat number, from 2 to 8, that now holds the current user. It starts at 2 to match the seat
     * initView fills.
     */
    private int last = 2;

    /**
     * Moves the current user to seat. A repeat tap on the occupied seat does nothing. Otherwise
     * the new seat is filled first and the seat stored in last is then hidden. A seat outside 2 to
     * 8 matches no branch, so it shows nothing.
     */
    private void selectSeat(int seat) {
        if(seat == last) {
            return;
        }
        if (seat == 2) {
            a2.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a2);
            name2.setText(user.getName());
            name2.setVisibility(View.VISIBLE);
        } else if (seat == 3) {
            a3.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a3);
            name3.setText(user.getName());
            name3.setVisibility(View.VISIBLE);
        } else if (seat == 4) {
            a4.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a4);
            name4.setText(user.getName());
            name4.setVisibility(View.VISIBLE);
        } else if (seat == 5) {
            a5.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a5);
            name5.setText(user.getName());
            name5.setVisibility(View.VISIBLE);
        } else if (seat == 6) {
            a6.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a6);
            name6.setText(user.getName());
            name6.setVisibility(View.VISIBLE);
        } else if (seat == 7) {
            a7.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a7);
            name7.setText(user.getName());
            name7.setVisibility(View.VISIBLE);
        } else if (seat == 8) {
            a8.setVisibility(View.VISIBLE);
            Glide.with(this).load(user.getHeadUrl()).into(a8);
            name8.setText(user.getName());
            name8.setVisibility(View.VISIBLE);
        }
        // Hides the avatar and name of the seat being left. This works only because the caller has
        // not yet moved last to the new seat.
        if(last == 2) {
            a2.setVisibility(View.GONE);
            name2.setVisibility(View.GONE);
        } else if(last == 3) {
            a3.setVisibility(View.GONE);
            name3.setVisibility(View.GONE);
        } else if(last == 4) {
            a4.setVisibility(View.GONE);
            name4.setVisibility(View.GONE);
        } else if(last == 5) {
            a5.setVisibility(View.GONE);
            name5.setVisibility(View.GONE);
        } else if(last == 6) {
            a6.setVisibility(View.GONE);
            name6.setVisibility(View.GONE);
        } else if(last == 7) {
            a7.setVisibility(View.GONE);
            name7.setVisibility(View.GONE);
        } else if(last == 8) {
            a8.setVisibility(View.GONE);
            name8.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on result code OK for request 100, so a cancelled pick adds nothing. Only the
     * first path is used, because the picker allowed one image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            View view = LayoutInflater.from(this).inflate(R.layout.view_classroom_image, vRlv, false);
            CircleImageView headCiv = view.findViewById(R.id.headCiv);
            TextView nameTv = view.findViewById(R.id.nameTv);
            ImageView imageIv = view.findViewById(R.id.imgIv);
            Glide.with(this).load(user.getHeadUrl()).into(headCiv);
            nameTv.setText(user.getName());
            Glide.with(this).load(path.get(0)).into(imageIv);
            classroomAdapter.addFooterView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Here it only holds the header and footer views; no item list is given to it in this class,
     * and fillData writes nothing.
     */
    class ClassroomAdapter extends BGARecyclerViewAdapter<UserModel> {

        public ClassroomAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, UserModel model) {

        }
    }

}
