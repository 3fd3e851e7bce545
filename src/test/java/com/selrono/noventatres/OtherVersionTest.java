/*
 * Robolectric tests for `DynamicFragment`, hosted in a `BaseActivity`. They cover its hot, new and
 * topic lists fed by `CircleService`, the tab and secret-filter controls, the filter and comment
 * dialogs, paging and failure toasts, plus `LoadBeanDlg` on its own. `setUp` writes `Lost` into
 * ARouter's `Warehouse` maps by reflection as the `DegradeService`, so every navigation to a path
 * with no route ends up in the static `lost` list for the test to inspect. `tearDown` removes
 * those entries and clears `CircleService.maintenance`, which the failure tests set to make the
 * service answer with that message.
 */
package com.selrono.noventatres;

import static com.obnolia.ja26tl.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.obnolia.ja26tl.standin.CircleService;
import com.obnolia.ja26tl.standin.StandInServices;
import com.selrono.noventatres.activity.BaseActivity;
import com.selrono.noventatres.dialog.LoadBeanDlg;
import com.selrono.noventatres.dialog.SecertTypeDlg;
import com.selrono.noventatres.entity.CircleEntity;
import com.selrono.noventatres.entity.TopicEntity;
import com.selrono.noventatres.fragment.DynamicFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {

    /** What ARouter handed over for paths it has no route for (the app has none of these). */
    static final List<Postcard> lost = new ArrayList<>();

    /**
     * ARouter builds this provider from the route meta registered in `setUp`; `onLost` only
     * records the postcard, so navigation never starts an activity.
     */
    public static class Lost implements DegradeService {
        @Override
        public void onLost(Context context, Postcard postcard) {
            lost.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }

    private BaseActivity activity;
    private DynamicFragment fragment;
    private View root;

    @Before
    public void setUp() throws Exception {
        StandInServices.start();
        // `lost` is static, so it is cleared before each test to keep postcard counts per test.
        lost.clear();
        // The meta is registered twice: under the `DegradeService` interface name in
        // `providersIndex` so that lookup by type finds it, and under its path in `routes`.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, Lost.class, "/test/lost", "test", -1, 0);
        warehouse("providersIndex").put(DegradeService.class.getName(), meta);
        warehouse("routes").put("/test/lost", meta);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String name) throws Exception {
        // `Warehouse` holds static maps, so the fields are read with a null receiver after being
        // made accessible.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }

    @After
    public void tearDown() throws Exception {
        CircleService.maintenance = null;
        warehouse("providersIndex").remove(DegradeService.class.getName());
        warehouse("routes").remove("/test/lost");
    }

    private void open() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        fragment = new DynamicFragment();
        // `commitNow` attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private void openWithFeeds() {
        open();
        // Each feed's first page holds 20 items and arrives asynchronously, so the test polls
        // until both adapters report 20.
        waitFor(() -> list(R.id.rlv).getAdapter().getItemCount() == 20 && list(R.id.rlv2).getAdapter().getItemCount() == 20);
    }

    private RecyclerView list(int id) {
        return root.findViewById(id);
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int list, int position) {
        RecyclerView rv = list(list);
        // Idling runs the pending layout; `findViewHolderForAdapterPosition` only returns holders
        // for rows that have been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedsFromCircleServiceFillHotAndNewLists() {
        openWithFeeds();
        // The second row of the hot list is expected to show the service's data for that entry:
        // nickname, sex, a `MM-dd HH:mm` time, content and count.
        View hot = row(R.id.rlv, 1);
        assertEquals("晴天", text(hot, R.id.tv_nick));
        assertEquals("女", text(hot, R.id.tv_sex));
        assertEquals("03-10 14:06", text(hot, R.id.tv_time));
        assertEquals("楼下的小狗很可爱", text(hot, R.id.tv_content));
        assertEquals("13", text(hot, R.id.tv_count));
        click(R.id.ll_new);
        assertEquals("今天只想说说话", text(row(R.id.rlv2, 0), R.id.tv_content));
        assertEquals("刚看完一部老电影", text(row(R.id.rlv2, 1), R.id.tv_content));
    }

    @Test
    public void topicsShowInRlv1() {
        open();
        click(R.id.ll_topic);
        String[] topics = activity.getResources().getStringArray(R.array.topics);
        assertEquals(topics.length, list(R.id.rlv1).getAdapter().getItemCount());
        // Topic rows show the resource string prefixed with `#`, and the list holds exactly one
        // row per entry in `R.array.topics`.
        assertEquals("#" + topics[2], ((TextView) row(R.id.rlv1, 2)).getText().toString());
    }

    @Test
    public void switchingListsTabsAndSecretFilters() {
        open();
        click(R.id.ll_new);
        assertShown(R.id.rlv2, R.id.view_new);
        // The selected list tab's text is opaque white, and an unselected one is white with 0x66
        // alpha.
        assertEquals(0x66FFFFFF, ((TextView) root.findViewById(R.id.tv_hot)).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((TextView) root.findViewById(R.id.tv_new)).getCurrentTextColor());
        click(R.id.ll_topic);
        assertShown(R.id.rlv1, R.id.view_topic);
        click(R.id.ll_hot);
        assertShown(R.id.rlv, R.id.view_hot);

        click(R.id.tv_tab2);
        TextView tab1 = root.findViewById(R.id.tv_tab1), tab2 = root.findViewById(R.id.tv_tab2);
        // The selected sub-tab gets the larger text; the secret sub-tab shows its filter row and
        // the type and sex icons, and hides the first sub-tab's row.
        assertTrue(tab2.getTextSize() > tab1.getTextSize());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_tab2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_tab1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_type).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_sex).getVisibility());
        click(R.id.tv_secrect3);
        LinearLayout filters = root.findViewById(R.id.ll_tab2);
        // Only the chosen filter, child index 2 for `tv_secrect3`, gets `0xFFFA687D`; the other
        // three keep `0x33FFFFFF`.
        for (int i = 0; i < 4; i++) {
            int colour = ((GradientDrawable) filters.getChildAt(i).getBackground()).getColor().getDefaultColor();
            assertEquals(i == 2 ? 0xFFFA687D : 0x33FFFFFF, colour);
        }
        click(R.id.tv_tab1);
        assertTrue(tab1.getTextSize() > tab2.getTextSize());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_tab1).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.img_type).getVisibility());
    }

    private void assertShown(int list, int underline) {
        // Exactly one list and its matching underline may be visible; each of the other four views
        // must be gone.
        for (int id : new int[] {R.id.rlv, R.id.rlv1, R.id.rlv2, R.id.view_hot, R.id.view_topic, R.id.view_new}) {
            assertEquals(id == list || id == underline ? View.VISIBLE : View.GONE, root.findViewById(id).getVisibility());
        }
    }

    @Test
    public void filterDialogsAndQuickCommentKeyboard() {
        openWithFeeds();
        click(R.id.tv_tab2);
        click(R.id.img_sex);
        Dialog sexes = ShadowDialog.getLatestDialog();
        assertEquals("女", ((TextView) choice(sexes, 2)).getText().toString());
        // Picking a choice dismisses the dialog.
        choice(sexes, 2).performClick();
        assertFalse(sexes.isShowing());
        click(R.id.img_type);
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types.isShowing());
        choice(types, 1).performClick();
        assertFalse(types.isShowing());
        List<String> picked = new ArrayList<>();
        // Built directly with a collecting callback, so the test checks that the second choice
        // hands its label to the listener.
        new SecertTypeDlg(activity, picked::add).builder().show();
        choice(ShadowDialog.getLatestDialog(), 1).performClick();
        assertEquals(List.of("情感"), picked);

        click(R.id.tv_tab1);
        row(R.id.rlv, 0).findViewById(R.id.tv_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        assertTrue(comment.isShowing());
        // Index −1 returns the comment dialog's content itself, an `EditText` that must have focus
        // with the soft keyboard shown.
        EditText et = (EditText) choice(comment, -1);
        assertTrue(et.hasFocus());
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    /** The dialog's content view, or its child at index (-1: the content itself). */
    private static View choice(Dialog dialog, int index) {
        // The first child of the dialog's content frame is the root of the layout it inflated.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return index < 0 ? content : ((ViewGroup) content).getChildAt(index);
    }

    @Test
    public void rowsHandArouterThePathAndData() {
        openWithFeeds();
        // Each row click navigates through ARouter; with no routes, all three postcards land in
        // `lost` in click order, carrying the entity under `entity` or the topic under `topic`.
        row(R.id.rlv, 0).performClick();
        click(R.id.ll_new);
        row(R.id.rlv2, 0).performClick();
        click(R.id.ll_topic);
        row(R.id.rlv1, 2).performClick();
        assertEquals(3, lost.size());
        assertEquals("/app/dynamic", lost.get(0).getPath());
        assertEquals("周一综合症又来了", ((CircleEntity) lost.get(0).getExtras().getSerializable("entity")).getContent());
        assertEquals("今天只想说说话", ((CircleEntity) lost.get(1).getExtras().getSerializable("entity")).getContent());
        assertEquals("/app/topic", lost.get(2).getPath());
        assertEquals("晒晒我的宠物", ((TopicEntity) lost.get(2).getExtras().getSerializable("topic")).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void publishPathFollowsTabAndSubTab() {
        open();
        // Publish targets are traced by tab: hot gives `/app/publish`, topic `/app/publishtopic`,
        // new `/app/publish`, and new with the secret sub-tab `/app/publishsecret`.
        click(R.id.img_publish);
        click(R.id.ll_topic);
        click(R.id.img_publish);
        click(R.id.ll_new);
        click(R.id.img_publish);
        click(R.id.tv_tab2);
        click(R.id.img_publish);
        List<String> paths = new ArrayList<>();
        for (Postcard p : lost) {
            paths.add(p.getPath());
        }
        assertEquals(List.of("/app/publish", "/app/publishtopic", "/app/publish", "/app/publishsecret"), paths);
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() {
        openWithFeeds();
        // Calling `row` first lays the list out so the large scroll reaches the end; the next page
        // adds 5 items, giving 25.
        row(R.id.rlv, 0);
        list(R.id.rlv).scrollBy(0, 100_000);
        waitFor(() -> list(R.id.rlv).getAdapter().getItemCount() == 25);
        click(R.id.ll_new);
        row(R.id.rlv2, 0);
        list(R.id.rlv2).scrollBy(0, 100_000);
        waitFor(() -> list(R.id.rlv2).getAdapter().getItemCount() == 25);
    }

    @Test
    public void failedLoadMoreAsksTheSamePageAgain() {
        openWithFeeds();
        row(R.id.rlv, 0);
        // The failure is set after the first page, so only the load-more request fails and shows
        // the service's message.
        CircleService.maintenance = "服务器维护中";
        list(R.id.rlv).scrollBy(0, 100_000);
        waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        CircleService.maintenance = null;
        // Scrolling back up and down again triggers load-more once more; a count of 25, not 30,
        // means the same second page was requested again.
        list(R.id.rlv).scrollBy(0, -100);
        list(R.id.rlv).scrollBy(0, 100_000);
        waitFor(() -> list(R.id.rlv).getAdapter().getItemCount() == 25);
    }

    @Test
    public void failedRequestShowsTheServiceMessage() {
        // Set before opening so the first request fails; the list stays empty and the message is
        // shown as a toast.
        CircleService.maintenance = "服务器维护中";
        open();
        waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(R.id.rlv).getAdapter().getItemCount());
    }

    @Test
    public void failureArrivingAfterTheFragmentLeftShowsNothing() {
        CircleService.maintenance = "服务器维护中";
        open();
        // A one-element array lets the anonymous observer count changes.
        int[] changes = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        list(R.id.rlv).getAdapter().registerAdapterDataObserver(counter);
        list(R.id.rlv2).getAdapter().registerAdapterDataObserver(counter);
        // The fragment is removed before the failing request returns; the wait ends once each
        // adapter has reported one change, and by then no toast may have appeared.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> changes[0] == 2);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void loadBeanDialog() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        int[] taps = {0};
        // The arguments are an image URL, whether to show the close button, and the tap callback;
        // tapping the image runs the callback once and dismisses.
        new LoadBeanDlg(activity, "http://cdn.example/bean.png", true, () -> taps[0]++).builder().show();
        Dialog withClose = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, withClose.findViewById(R.id.img_close).getVisibility());
        withClose.findViewById(R.id.img_content).performClick();
        assertEquals(1, taps[0]);
        assertFalse(withClose.isShowing());

        new LoadBeanDlg(activity, "http://cdn.example/bean.png", false, () -> taps[0]++).builder().show();
        // With the flag false, the close button is gone.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.img_close).getVisibility());
        LoadBeanDlg closable = new LoadBeanDlg(activity, "http://cdn.example/bean.png", true, () -> taps[0]++).builder();
        closable.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing dismisses without the callback, so `taps` stays at 1.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, taps[0]);
    }
}
