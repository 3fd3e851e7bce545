/*
 * Shows a titled list with two fixed rows and, on a tap, starts MatchPageActivity with a flag
 * saying which row was chosen. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView. The Context taken from the container there is kept for building the list and for
 * the click.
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

import com.obnolia.ja26tl.R;
import com.obnolia.ja26tl.activity.MatchPageActivity;

import java.util.Arrays;

/**
 * 匹配: row 0 opens the voice match, row 1 the video match.
 */
public class MatchFragment extends Fragment implements BGAOnRVItemClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mRlv)
    RecyclerView mRlv;
    /**
     * Returned by bind in onCreateView and released in onDestroyView, so the bound views are not
     * held once the view is gone.
     */
    Unbinder unbinder;

    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_match, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Precondition: container is non-null, as it is when the fragment is placed in a view
        // container.
        context = container.getContext();
        initView();
        return view;
    }

    private void initView() {
        titleTv.setText("匹配");
        mRlv.setLayoutManager(new LinearLayoutManager(context));
        MatchAdapter matchAdapter = new MatchAdapter(mRlv);
        mRlv.setAdapter(matchAdapter.getHeaderAndFooterAdapter());
        // The fragment itself handles row taps through onRVItemClick.
        matchAdapter.setOnRVItemClickListener(this);
        // Row order matters: onRVItemClick turns the row index into the flag passed on.
        matchAdapter.setData(Arrays.asList("语音匹配", "视频匹配"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Position 1, the second label, passes true; position 0 passes false.
        MatchPageActivity.jump(context, position == 1);
    }

    class MatchAdapter extends BGARecyclerViewAdapter<String> {

        public MatchAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_match);
        }

        @Override
        protected void fillData(BGAViewHolderHelper helper, int position, String model) {
            // Each row shows only its label string.
            helper.setText(R.id.nameTv, model);
        }
    }
}
