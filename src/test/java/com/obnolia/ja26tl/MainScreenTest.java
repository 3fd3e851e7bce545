/*
 * Drives the main screen under Robolectric. Each test starts by tapping tv_next on OnekeyActivity
 * and building MainActivity from the intent that tap started. It then works the tabs, rooms and
 * chats through real clicks. Helpers open tabs, lay out lists so their rows exist, follow the next
 * started activity, and read or write users, messages and chats in the default Realm. Assertions
 * check shown texts, colours, started intents and stored Realm records.
 */
package com.obnolia.ja26tl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnolia.ja26tl.activity.ChatActivity;
import com.obnolia.ja26tl.activity.ClassroomActivity;
import com.obnolia.ja26tl.activity.MainActivity;
import com.obnolia.ja26tl.activity.OnekeyActivity;
import com.obnolia.ja26tl.fragment.ClassroomFragment;
import com.obnolia.ja26tl.fragment.MatchFragment;
import com.obnolia.ja26tl.fragment.MessageFragment;
import com.obnolia.ja26tl.fragment.MyFragment;
import com.obnolia.ja26tl.model.ChatModel;
import com.obnolia.ja26tl.model.MessageModel;
import com.obnolia.ja26tl.model.UserModel;
import com.obnolia.ja26tl.standin.StandInServices;
import com.obnolia.ja26tl.utils.UserUtil;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Kept as a controller, not just the activity, so a test can recreate it or pause and resume
     * it.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void login() {
        StandInServices.start();
        OnekeyActivity onekey = Robolectric.buildActivity(OnekeyActivity.class).setup().get();
        // Tapping tv_next must start MainActivity; otherwise next fails the setup.
        onekey.findViewById(R.id.tv_next).performClick();
        mainController = Robolectric.buildActivity(MainActivity.class, next(onekey, MainActivity.class)).setup();
        main = mainController.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call sees the following
     * one. The class check fails the test when a tap opened the wrong screen.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * performClick may post work to the main looper. Idling the looper runs that work before the
     * test reads the result.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so views inside the activity's fragments are found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Taps the tab, then returns the first fragment of the wanted class. An AssertionError naming
     * the class means no such fragment was added.
     */
    private <F extends Fragment> F tab(int tabId, Class<F> cls) {
        click(main.findViewById(tabId));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls);
    }

    /**
     * RecyclerView creates its rows only during layout. Measuring and laying it out at 1000 by
     * 2000 pixels makes getChildAt return rows. Every list used here is expected to have the id
     * mRlv.
     */
    private static RecyclerView list(View root) {
        RecyclerView rv = root.findViewById(R.id.mRlv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    /**
     * Returns null when no user has that id, and the later getName calls would then throw.
     */
    private static UserModel user(int id) {
        return Realm.getDefaultInstance().where(UserModel.class).equalTo("id", id).findFirst();
    }

    /**
     * Writes one message and a chat record whose lastChatId points at it, both in one transaction.
     */
    private static void store(int id, String content, long time, int from, int to) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MessageModel m = realm.createObject(MessageModel.class);
        m.setId(id);
        m.setContent(content);
        m.setCreateTime(time);
        m.setFromUserId(from);
        m.setToUserId(to);
        ChatModel chat = realm.createObject(ChatModel.class);
        chat.setUserId(UserUtil.getUser().getId());
        // The other party becomes toUserId. A message from the current user to 21 gives 21, and
        // one from 22 to the current user gives 22.
        chat.setToUserId(from == chat.getUserId() ? to : from);
        chat.setLastChatId(id);
        realm.commitTransaction();
    }

    /**
     * Opens a room the way the app does, through ClassroomActivity.jump, then builds the activity
     * from the intent that call started.
     */
    private ClassroomActivity classroom(int id) {
        ClassroomActivity.jump(main, id);
        return Robolectric.buildActivity(ClassroomActivity.class, next(main, ClassroomActivity.class)).setup().get();
    }

    private ChatActivity chat(int toUserId) {
        ChatActivity.jump(main, toUserId);
        return Robolectric.buildActivity(ChatActivity.class, next(main, ChatActivity.class)).setup().get();
    }

    @Test
    public void tabsShowOneFragmentAndRecolour() {
        MessageFragment message = tab(R.id.messageLl, MessageFragment.class);
        assertTrue(message.isVisible());
        // The selected tab's text is 0xFFFA687D and the others are 0xFF1E1E1E. The selected icon
        // uses the _p mipmap and the others the _n one.
        assertEquals(0xFFFA687D, ((TextView) main.findViewById(R.id.messageTv)).getCurrentTextColor());
        assertEquals(0xFF1E1E1E, ((TextView) main.findViewById(R.id.matchTv)).getCurrentTextColor());
        assertEquals(R.mipmap.message_p, shadowOf(main.findViewById(R.id.messageIconTv).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.match_n, shadowOf(main.findViewById(R.id.matchIconTv).getBackground()).getCreatedFromResId());
        MyFragment my = tab(R.id.myLl, MyFragment.class);
        assertTrue(my.isVisible());
        // Switching tabs hides the earlier fragment rather than removing it, so the same
        // MessageFragment instance reports isHidden.
        assertTrue(message.isHidden());
        assertEquals(0xFF1E1E1E, ((TextView) main.findViewById(R.id.messageTv)).getCurrentTextColor());

        main = mainController.recreate().get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) shown.add(f);
        }
        // After recreation exactly one fragment is visible. It is MatchFragment with its tab
        // recoloured, not the MyFragment that was open before.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof MatchFragment);
        assertEquals(0xFFFA687D, ((TextView) main.findViewById(R.id.matchTv)).getCurrentTextColor());
    }

    @Test
    public void matchRowsOpenVoiceAndVideoMatch() {
        MatchFragment match = tab(R.id.matchLl, MatchFragment.class);
        RecyclerView rv = list(match.getView());
        assertEquals("匹配", text(match.getView(), R.id.titleTv));
        click(rv.getChildAt(0));
        // Row 0 must send isVideo false, and the default of true makes a missing extra fail. Row 1
        // checks the opposite case with a default of false.
        assertFalse(next(main, com.obnolia.ja26tl.activity.MatchPageActivity.class).getBooleanExtra("isVideo", true));
        click(rv.getChildAt(1));
        assertTrue(next(main, com.obnolia.ja26tl.activity.MatchPageActivity.class).getBooleanExtra("isVideo", false));
    }

    @Test
    public void classroomGridOpensTheSeededUsersRoom() {
        ClassroomFragment fragment = tab(R.id.classroomLl, ClassroomFragment.class);
        View row = list(fragment.getView()).getChildAt(0);
        click(row);
        // The first grid cell opens room 20 and shows that user's name as stored in Realm.
        assertEquals(20, next(main, ClassroomActivity.class).getIntExtra("id", -1));
        assertEquals(user(20).getName(), text(row, R.id.nameTv));
    }

    @Test
    public void classroomSeatsChatPictureVoiceCardAndQuit() throws Exception {
        ClassroomActivity room = classroom(20);
        String host = user(20).getName();
        // The host's name appears both in the title and in seat 1, the current user sits in seat
        // 2, and the room chat starts with one item.
        assertEquals(host, text(room, R.id.nameTv));
        assertEquals(host, text(room, R.id.name1));
        assertEquals(UserUtil.getUser().getName(), text(room, R.id.name2));
        RecyclerView chat = room.findViewById(R.id.vRlv);
        assertEquals(1, chat.getAdapter().getItemCount());

        // Moving to seat 5 shows its a5 marker and hides a2, the seat the current user held
        // before.
        click(room.findViewById(R.id.l5));
        assertEquals(View.VISIBLE, room.findViewById(R.id.a5).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.a2).getVisibility());

        ((EditText) room.findViewById(R.id.sendEt)).setText("  大家好  ");
        // Sent text is trimmed, so the padded input appears as the second row without its spaces.
        click(room.findViewById(R.id.sendTv));
        // Laid out again so that the new row exists as a child.
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 2000);
        assertEquals("大家好", text(chat.getChildAt(1), R.id.contentTv));

        click(room.findViewById(R.id.pictureRl));
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("pic", ".png"))));
        // Returning a picked file adds one item, taking the count from 2 to 3.
        assertEquals(3, chat.getAdapter().getItemCount());

        click(room.findViewById(R.id.voiceRl));
        assertEquals("暂时未开放发送语音功能哦~", ShadowToast.getTextOfLatestToast());

        click(room.findViewById(R.id.rRl));
        // rRl opens a card dialog about the host, with name, gender, age and address texts and a
        // gender badge of colour 0xFF4A90E2. dismissTv closes it.
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals(host, text(card.getWindow().getDecorView(), R.id.nameTv));
        assertEquals("男", text(card.getWindow().getDecorView(), R.id.genderTv));
        assertEquals("19岁", text(card.getWindow().getDecorView(), R.id.ageTv));
        assertEquals("北京", text(card.getWindow().getDecorView(), R.id.addressTv));
        assertEquals(0xFF4A90E2, ((GradientDrawable) card.findViewById(R.id.genderRl).getBackground()).getColor().getDefaultColor());
        click(card.findViewById(R.id.dismissTv));
        assertFalse(card.isShowing());
        // A second card is opened to test toChat, which starts ChatActivity for the host's id 20.
        click(room.findViewById(R.id.rRl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.toChat));
        assertEquals(20, next(room, ChatActivity.class).getIntExtra("toUserId", -1));

        click(room.findViewById(R.id.quitTv));
        assertTrue(room.isFinishing());
    }

    @Test
    public void messageTabShowsSystemHeaderAndChats() {
        // Stored before the tab opens, so the list shows the chat on its first load.
        store(1, "你好", System.currentTimeMillis(), UserUtil.getUser().getId(), 21);
        MessageFragment fragment = tab(R.id.messageLl, MessageFragment.class);
        RecyclerView rv = list(fragment.getView());
        // Row 0 is the system header. The chat with user 21 follows it, showing the stored text as
        // its record.
        assertEquals("系统消息", text(rv.getChildAt(0), R.id.nameTv));
        assertEquals(user(21).getName(), text(rv.getChildAt(1), R.id.nameTv));
        assertEquals("你好", text(rv.getChildAt(1), R.id.recordTv));
        click(rv.getChildAt(1));
        assertEquals(21, next(main, ChatActivity.class).getIntExtra("toUserId", -1));

        // The header also opens ChatActivity, but as the system chat: the title is the header
        // name, the input row is GONE, and the first message is the expected welcome text.
        click(rv.getChildAt(0));
        ChatActivity system = Robolectric.buildActivity(ChatActivity.class, next(main, ChatActivity.class)).setup().get();
        assertEquals("系统消息", text(system, R.id.titleTv));
        assertEquals(View.GONE, system.findViewById(R.id.inputLl).getVisibility());
        assertEquals("欢迎~", text(list(system.getWindow().getDecorView()).getChildAt(0), R.id.contentTv));
    }

    @Test
    public void chatSendStoresMessageAndChat() {
        int me = UserUtil.getUser().getId();
        // Seeds message id 1 from user 22 at time 1000, so the chat already has an older message
        // and an existing chat record.
        store(1, "在吗", 1000L, 22, me);
        ChatActivity chat = chat(22);
        assertEquals(user(22).getName(), text(chat, R.id.titleTv));
        EditText input = chat.findViewById(R.id.sendEt);
        input.setText("  在的  ");
        // Clicked without idling the looper; the Realm checks below expect each send to be stored
        // synchronously.
        chat.findViewById(R.id.sendTv).performClick();
        input.setText("晚安");
        chat.findViewById(R.id.sendTv).performClick();

        Realm realm = Realm.getDefaultInstance();
        // New message ids follow the stored one, so the first send is id 2 and the second is id 3.
        // The first send is stored trimmed, with a creation time within ten seconds of now.
        MessageModel sent = realm.where(MessageModel.class).equalTo("id", 2).findFirst();
        assertEquals("在的", sent.getContent());
        assertEquals(me, sent.getFromUserId());
        assertEquals(22, sent.getToUserId());
        assertTrue(System.currentTimeMillis() - sent.getCreateTime() < 10_000);
        List<ChatModel> chats = realm.where(ChatModel.class).equalTo("userId", me).equalTo("toUserId", 22).findAll();
        // Only one chat record may exist for this pair, now pointing at message 3. Sending
        // therefore updates the existing chat instead of adding another.
        assertEquals(1, chats.size());
        assertEquals(3, chats.get(0).getLastChatId());

        // A fresh ChatActivity lists all three messages with the seeded one at the top. The last
        // row carries the current user's name.
        RecyclerView rv = list(chat(22).getWindow().getDecorView());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("在吗", text(rv.getChildAt(0), R.id.contentTv));
        assertEquals(UserUtil.getUser().getName(), text(rv.getChildAt(2), R.id.nameTv));
    }

    @Test
    public void myTabShowsUserLinksAndLogsOut() {
        MyFragment my = tab(R.id.myLl, MyFragment.class);
        View root = my.getView();
        assertEquals(UserUtil.getUser().getName(), text(root, R.id.nameTv));
        assertEquals("21", text(root, R.id.ageTv));
        assertEquals("1.0.0", text(root, R.id.versionTv));
        assertEquals(0xFF4A90E2, ((GradientDrawable) root.findViewById(R.id.genderLl).getBackground()).getColor().getDefaultColor());
        // privance opens AgreementActivity with type 1 and agreement opens it with type 2. The
        // default of 0 makes a missing extra fail.
        click(root.findViewById(R.id.privance));
        assertEquals(1, next(main, com.obnolia.ja26tl.activity.AgreementActivity.class).getIntExtra("type", 0));
        click(root.findViewById(R.id.agreement));
        assertEquals(2, next(main, com.obnolia.ja26tl.activity.AgreementActivity.class).getIntExtra("type", 0));
        // Quitting starts OnekeyActivity, finishes main and stores isLogin false in login_state.
        // The default of true makes a missing key fail.
        click(root.findViewById(R.id.quitRl));
        next(main, OnekeyActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(main.getSharedPreferences("login_state", Context.MODE_PRIVATE).getBoolean("isLogin", true));
    }

    @Test
    public void roomOfUnknownUserOpensWithoutCard() {
        // Id 999 has no user. The room still puts the current user in seat 2, and tapping rRl
        // shows no dialog at all.
        ClassroomActivity room = classroom(999);
        assertEquals(UserUtil.getUser().getName(), text(room, R.id.name2));
        click(room.findViewById(R.id.rRl));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void seatMoveKeepsSameSeatAndHidesPrevious() {
        ClassroomActivity room = classroom(20);
        // Tapping seat 2 keeps its marker shown. Tapping seat 4 twice leaves it selected rather
        // than toggling it off. Moving on to seat 7 hides both a4 and name4 and shows name7.
        click(room.findViewById(R.id.l2));
        assertEquals(View.VISIBLE, room.findViewById(R.id.a2).getVisibility());
        click(room.findViewById(R.id.l4));
        click(room.findViewById(R.id.l4));
        assertEquals(View.VISIBLE, room.findViewById(R.id.a4).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.a2).getVisibility());
        click(room.findViewById(R.id.l7));
        assertEquals(View.GONE, room.findViewById(R.id.a4).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.name4).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.name7).getVisibility());
    }

    @Test
    public void blankMessagesAreNotSent() {
        ClassroomActivity room = classroom(20);
        ((EditText) room.findViewById(R.id.sendEt)).setText("   ");
        click(room.findViewById(R.id.sendTv));
        // Whitespace-only input shows the blank-input toast and adds nothing, so the room chat
        // stays at one item.
        assertEquals("不能发送空白哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.vRlv)).getAdapter().getItemCount());

        // Cleared so the next assertion cannot pass on the toast the room already showed.
        ShadowToast.reset();
        ChatActivity chat = chat(20);
        ((EditText) chat.findViewById(R.id.sendEt)).setText(" \n ");
        // A newline counts as blank too. The empty tables checked after this show that no message
        // or chat record was written.
        chat.findViewById(R.id.sendTv).performClick();
        assertEquals("不能发送空白哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(Realm.getDefaultInstance().where(MessageModel.class).findAll().isEmpty());
        assertTrue(Realm.getDefaultInstance().where(ChatModel.class).findAll().isEmpty());
    }

    @Test
    public void chatListShowsTimeAndRefreshesOnResume() {
        MessageFragment fragment = tab(R.id.messageLl, MessageFragment.class);
        // Before anything is stored, the list holds only the system header.
        assertEquals(1, list(fragment.getView()).getAdapter().getItemCount());
        // Calendar months count from zero, so the month argument 2 shows as 03, and the row time
        // reads month-day hour:minute.
        store(1, "明天见", new GregorianCalendar(2024, 2, 5, 9, 7).getTimeInMillis(), UserUtil.getUser().getId(), 23);
        // Pausing and then resuming must reload the list, taking it to two items.
        mainController.pause().resume();
        RecyclerView rv = list(fragment.getView());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("03-05 09:07", text(rv.getChildAt(1), R.id.timeTv));
    }
}
