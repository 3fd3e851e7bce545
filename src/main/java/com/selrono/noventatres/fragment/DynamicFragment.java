/*
 * Shows a feed screen with two top tabs. The first tab switches between hot, topic and new
 * sub-lists; the second shows four secret filter buttons plus type and sex pickers. After the
 * activity is created, it prepares the topic data, builds three RecyclerViews and requests page 1
 * of the hot and new lists. Each LoadMoreRecycleView then asks for further pages, which are
 * appended to that list's own data. Item taps route through ARouter to detail screens, carrying
 * the tapped entity. The click handler records which tab and sub-tab are showing, and the publish
 * button reads both to pick its target screen.
 */
package com.selrono.noventatres.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selrono.noventatres.R;
import com.selrono.noventatres.activity.BaseActivity;
import com.selrono.noventatres.adapter.DynamicAdapter;
import com.selrono.noventatres.adapter.TopicAdapter;
import com.selrono.noventatres.dialog.QuickCommentDlg;
import com.selrono.noventatres.dialog.SecertSexDlg;
import com.selrono.noventatres.dialog.SecertTypeDlg;
import com.selrono.noventatres.entity.CircleEntity;
import com.selrono.noventatres.entity.CircleListRespone;
import com.selrono.noventatres.entity.TopicEntity;
import com.selrono.noventatres.http.NetWordResult;
import com.selrono.noventatres.http.NetWorkCallBack;
import com.selrono.noventatres.http.request.NetWorkRequest;
import com.selrono.noventatres.utils.GsonUtil;
import com.selrono.noventatres.utils.TopicDataUtil;
import com.selrono.noventatres.view.LoadMoreRecycleView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tab 1 holds three lists: hot (rlv), topic (rlv1) and new (rlv2). Tab 2 holds the secret filters.
 * nowPos is the top tab and subTab the sub-tab; together they choose the publish route.
 */
public class DynamicFragment extends SupportFragment {


    @BindView(R.id.tv_hot)
    TextView tv_hot;
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.view_hot)
    View view_hot;
    @BindView(R.id.view_new)
    View view_new;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindView(R.id.view_topic)
    View view_topic;
    @BindView(R.id.rlv)
    LoadMoreRecycleView rlv;
    @BindView(R.id.rlv1)
    RecyclerView rlv1;
    @BindViews({R.id.tv_secrect1,R.id.tv_secrect2,R.id.tv_secrect3,R.id.tv_secrect4})
    List<TextView> tvs;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.img_sex)
    ImageView img_sex;
    @BindView(R.id.ll_tab1)
    LinearLayout ll_tab1;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.tv_tab1)
    TextView tv_tab1;
    @BindView(R.id.tv_tab2)
    TextView tv_tab2;
    @BindView(R.id.rlv2)
    LoadMoreRecycleView rlv2;
    /**
     * Adapter over newData, shown in rlv2; paired with hotAdapter, which does the same for hotData
     * in rlv.
     */
    private DynamicAdapter newAdapter;

    private DynamicAdapter hotAdapter;
    private TopicAdapter topicAdapter;
    /**
     * Becomes true only at the end of onActivityCreated; until then onSupportVisible leaves the
     * lists alone.
     */
    private boolean createView = false;
    private ArrayList<TopicEntity> topicData = new ArrayList<>();
    /**
     * Starts at 1; only the tv_tab1 and tv_tab2 clicks change it, to 1 or 2.
     */
    private int nowPos = 1;
    /**
     * 1 for hot, 2 for topic, 3 for new; set by the ll_hot, ll_topic and ll_new clicks. Switching
     * top tabs does not reset it.
     */
    private int subTab = 1;
    /**
     * The hot and new lists page independently. Both start at page 1, and each load-more adds one
     * to its own counter.
     */
    private int hotPage = 1;
    private int newPage = 1;
    /**
     * Both list requests send this size, so each load-more asks for the next 20 items.
     */
    private final int PAGE_SIZE = 20;

    //采集热门数据
    private ArrayList<Object> hotData = new ArrayList<>();
    /**
     * Each list is shared by its adapter and by the item-click handler, which casts the item at
     * the tapped position to CircleEntity; loads only ever append.
     */
    private ArrayList<Object> newData = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic,container,false);
        // Binds the @BindView fields and the @OnClick handler to this view; onActivityCreated
        // relies on them being bound.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initView, which copies TopicDataUtil.topicEntities into topicData.
        TopicDataUtil.initData();
        initView();
        //获取动态列表
        loadHot();
        // The hot and new first pages are requested one after the other without waiting, and each
        // fills its own list whenever it returns.
        loadNew();
        createView = true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (createView){
            // Reached only once createView is set, so both lists are bound and already have their
            // adapters and load-more listeners.
            rlv.notifyLoadMoreSuccessful(true);
            rlv2.notifyLoadMoreSuccessful(true);
        }
    }

    private void initView(){
        // Topic click positions index into this copy, so it must stay in the same order as the
        // topic adapter's items.
        topicData.addAll(TopicDataUtil.topicEntities);
        rlv.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rlv1.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rlv2.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // A topic tap opens /app/topic with the TopicEntity at that position as the "topic" extra.
        topicAdapter = new TopicAdapter(new TopicAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                ARouter.getInstance().build("/app/topic").withSerializable("topic",topicData.get(position)).navigation(getActivity());
            }
        },getContext(),topicData);
        // The hot list's adapter also receives rlv. Its tap opens /app/dynamic with the tapped
        // CircleEntity as the "entity" extra.
        hotAdapter = new DynamicAdapter(getContext(),hotData, new DynamicAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                CircleEntity entity = (CircleEntity) hotData.get(position);
                ARouter.getInstance().build("/app/dynamic").withSerializable("entity",entity).navigation(getActivity());
            }

            @Override
            public void onComment(int position) {
                //弹出评论框
                new QuickCommentDlg((BaseActivity) getActivity(), new QuickCommentDlg.QuickCommentListener() {
                    @Override
                    public void onDissmiss() {

                    }

                    @Override
                    public void onComment(EditText et) {
                        ((BaseActivity) getActivity()).showSoftInput(et);
                    }
                }).builder().show();
            }
        },rlv);
         // Same wiring as the hot list, but over newData and rlv2; here the comment callback has
         // an empty body.
         newAdapter = new DynamicAdapter(getContext(),newData, new DynamicAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                CircleEntity entity = (CircleEntity) newData.get(position);
                ARouter.getInstance().build("/app/dynamic").withSerializable("entity",entity).navigation(getActivity());
            }

            @Override
            public void onComment(int position) {

            }
        },rlv2);
        rlv.setAdapter(hotAdapter);
        rlv1.setAdapter(topicAdapter);
        rlv2.setAdapter(newAdapter);
        rlv.setLoadMoreListener(new LoadMoreRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多动态
                hotPage++;
                loadHot();
            }
        });

        rlv2.setLoadMoreListener(new LoadMoreRecycleView.AutoLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多动态
                newPage++;
                loadNew();
            }
        });

    }

    /**
     * Requests page hotPage with order 1 and turns every returned item into a CircleEntity
     * appended to hotData.
     */
    private void loadHot(){
        // Hot and new send the same page size; the last argument is the list's order, 1 for hot
        // and 3 for new, as in subTab. Results are appended and never cleared.
        NetWorkRequest.getCircleList(hotPage, PAGE_SIZE, 0,1, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Each item needs a circleVo and a userVo. The first resource's URL, if any, becomes
                // the image. The count is comments plus likes added as longs and then cast to int:
                // 3 comments and 5 likes give 8. Sex is narrowed to a byte.
                List<CircleListRespone> list = GsonUtil.GsonToList(result.getData(), CircleListRespone.class);
                for (int i = 0; i < list.size(); i++) {
                    hotData.add(new CircleEntity( list.get(i).getCircleVo().getId(),
                            list.get(i).getUserVo().getFace(), list.get(i).getUserVo().getNick(),
                            (byte) list.get(i).getUserVo().getSex(), list.get(i).getCircleVo().getCreateTime(),
                            list.get(i).getCircleVo().getContent(), list.get(i).getCircleResourceVos().isEmpty() ? null : list.get(i).getCircleResourceVos().get(0).getUrl(),
                            (int) (list.get(i).getCircleVo().getComments() + list.get(i).getCircleVo().getLikes()),
                            0,(int) list.get(i).getCircleVo().getLikes(),list.get(i).getUserVo()));
                }
                // Signalled after the whole page has been appended, including when the page held
                // no items.
                rlv.notifyLoadMoreSuccessful(true);
            }

            // A failed load-more gives its page back and lets the list ask again. The toast needs
            // the host activity, a BaseActivity, so a fragment that has left shows none.
            @Override
            public void onFail(NetWordResult result, String msg) {
                // The check keeps the counter at 1 or above. For example, a failed request for
                // page 3 sets hotPage back to 2, so the next load-more asks for page 3 again.
                if (hotPage > 1) {
                    hotPage--;
                }
                rlv.notifyLoadMoreSuccessful(true);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showCustomToast(msg);
                }
            }
        }));
    }

    /**
     * Mirrors loadHot, but for the new list: it uses newPage, order 3, newData and rlv2.
     */
    private void loadNew(){
        NetWorkRequest.getCircleList(newPage, PAGE_SIZE, 0,3, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(NetWordResult result) {
                // Each item maps the same way as in loadHot: id, face, nick, sex narrowed to a
                // byte, create time, content, the first resource URL or null, comments plus likes,
                // 0, likes, and the userVo.
                List<CircleListRespone> list = GsonUtil.GsonToList(result.getData(), CircleListRespone.class);
                for (int i = 0; i < list.size(); i++) {
                    newData.add(new CircleEntity(list.get(i).getCircleVo().getId(),
                            list.get(i).getUserVo().getFace(), list.get(i).getUserVo().getNick(),
                            (byte) list.get(i).getUserVo().getSex(), list.get(i).getCircleVo().getCreateTime(),
                            list.get(i).getCircleVo().getContent(), list.get(i).getCircleResourceVos().isEmpty() ? null : list.get(i).getCircleResourceVos().get(0).getUrl(),
                            (int) (list.get(i).getCircleVo().getComments() + list.get(i).getCircleVo().getLikes()),
                            0,(int) list.get(i).getCircleVo().getLikes(),list.get(i).getUserVo()));
                }
                rlv2.notifyLoadMoreSuccessful(true);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                // For example, a failed page 2 sets newPage back to 1, so the next load-more
                // requests page 2 again; page 1 stays at 1.
                if (newPage > 1) {
                    newPage--;
                }
                rlv2.notifyLoadMoreSuccessful(true);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showCustomToast(msg);
                }
            }
        }));
    }

    /**
     * One handler serves every clickable view and switches on its id. The sub-tab cases restyle
     * labels and lists, the publish case routes by tab, and the secret and top-tab cases restyle
     * their buttons.
     */
    @OnClick({R.id.tv_tab1,R.id.tv_tab2,R.id.ll_hot,R.id.ll_topic,R.id.ll_new,R.id.img_sex,R.id.img_type,R.id.img_publish
    ,R.id.tv_secrect1,R.id.tv_secrect2,R.id.tv_secrect3,R.id.tv_secrect4})
    public void onClick(View v){
        switch (v.getId()){
            // The chosen sub-tab's label turns opaque white and the other two drop to alpha 0x66
            // (about 40%). Only the chosen tab's indicator and list stay visible.
            case R.id.ll_hot:
                tv_hot.setTextColor(0xffffffff);
                tv_topic.setTextColor(0x66FFFFFF);
                tv_new.setTextColor(0x66FFFFFF);
                view_hot.setVisibility(View.VISIBLE);
                view_topic.setVisibility(View.GONE);
                view_new.setVisibility(View.GONE);
                rlv.setVisibility(View.VISIBLE);
                rlv1.setVisibility(View.GONE);
                rlv2.setVisibility(View.GONE);
                subTab = 1;
                break;
            case R.id.ll_topic:
                tv_topic.setTextColor(0xffffffff);
                tv_hot.setTextColor(0x66FFFFFF);
                tv_new.setTextColor(0x66FFFFFF);
                view_hot.setVisibility(View.GONE);
                view_topic.setVisibility(View.VISIBLE);
                view_new.setVisibility(View.GONE);
                rlv.setVisibility(View.GONE);
                rlv1.setVisibility(View.VISIBLE);
                rlv2.setVisibility(View.GONE);
                subTab = 2;
                break;
            case R.id.ll_new:
                tv_topic.setTextColor(0x66FFFFFF);
                tv_hot.setTextColor(0x66FFFFFF);
                tv_new.setTextColor(0xffffffff);
                view_hot.setVisibility(View.GONE);
                view_topic.setVisibility(View.GONE);
                view_new.setVisibility(View.VISIBLE);
                rlv.setVisibility(View.GONE);
                rlv1.setVisibility(View.GONE);
                rlv2.setVisibility(View.VISIBLE);
                subTab = 3;
                break;
            // The route comes from both tab fields. nowPos 1 with subTab 2 opens
            // /app/publishtopic; nowPos 1 with subTab 1 or 3 opens /app/publish; nowPos 2 opens
            // /app/publishsecret.
            case R.id.img_publish:
                if (nowPos == 1){
                    if (subTab == 2){
                        //发布话题
                        ARouter.getInstance().build("/app/publishtopic").navigation(getActivity());
                    }else {
                        //发布动态
                        ARouter.getInstance().build("/app/publish").navigation(getActivity());
                    }
                }else if (nowPos == 2){
                    //发布小秘密
                    ARouter.getInstance().build("/app/publishsecret").navigation(getActivity());
                }
                break;
            // The type the user picks in this dialog is not stored or used here.
            case R.id.img_type:
                new SecertTypeDlg(getContext(), new SecertTypeDlg.OnClickListener() {
                    @Override
                    public void onSelect(String type) {
                    }
                }).builder().show();
                break;
            case R.id.img_sex:
                new SecertSexDlg(getContext()).builder().show();
                break;
            // Every secret button first gets bg_focused, then the tapped one gets btn_enable, so
            // after any tap exactly one of the four is highlighted. The indexes follow the
            // @BindViews order, secret1 to secret4.
            case R.id.tv_secrect1:
                for (int i = 0; i < tvs.size(); i++) {
                    tvs.get(i).setBackgroundResource(R.drawable.bg_focused);
                }
                tvs.get(0).setBackgroundResource(R.drawable.btn_enable);
                break;
            case R.id.tv_secrect2:
                for (int i = 0; i < tvs.size(); i++) {
                    tvs.get(i).setBackgroundResource(R.drawable.bg_focused);
                }
                tvs.get(1).setBackgroundResource(R.drawable.btn_enable);
                break;
            case R.id.tv_secrect3:
                for (int i = 0; i < tvs.size(); i++) {
                    tvs.get(i).setBackgroundResource(R.drawable.bg_focused);
                }
                tvs.get(2).setBackgroundResource(R.drawable.btn_enable);
                break;
            case R.id.tv_secrect4:
                for (int i = 0; i < tvs.size(); i++) {
                    tvs.get(i).setBackgroundResource(R.drawable.bg_focused);
                }
                tvs.get(3).setBackgroundResource(R.drawable.btn_enable);
                break;
            // Tab 1 becomes 24 sp and opaque white while tab 2 drops to 20 sp at alpha 0x99. It
            // shows ll_tab1 and hides both pickers; subTab keeps its last value for the publish
            // button.
            case R.id.tv_tab1:
                tv_tab1.setTextSize(24);
                tv_tab1.setTextColor(0xffffffff);
                tv_tab2.setTextSize(20);
                tv_tab2.setTextColor(0x99ffffff);
                ll_tab1.setVisibility(View.VISIBLE);
                ll_tab2.setVisibility(View.GONE);
                img_sex.setVisibility(View.GONE);
                img_type.setVisibility(View.GONE);
                nowPos = 1;
                break;
            // The reverse of tab 1: it enlarges tab 2, shows ll_tab2 and the type and sex pickers,
            // and sets nowPos to 2 so publish opens the secret screen.
            case R.id.tv_tab2:
                tv_tab2.setTextSize(24);
                tv_tab2.setTextColor(0xffffffff);
                tv_tab1.setTextSize(20);
                tv_tab1.setTextColor(0x99ffffff);
                ll_tab2.setVisibility(View.VISIBLE);
                ll_tab1.setVisibility(View.GONE);
                img_sex.setVisibility(View.VISIBLE);
                img_type.setVisibility(View.VISIBLE);
                nowPos = 2;
                break;
        }
    }
}
