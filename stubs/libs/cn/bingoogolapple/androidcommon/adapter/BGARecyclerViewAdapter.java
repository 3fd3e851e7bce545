// Stand-in for the BGA adapter library's RecyclerView adapter: rows of one item layout filled by
// fillData, with header and footer views around them and an item click reporting the data index.
package cn.bingoogolapple.androidcommon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are the headers, then the data rows, then the footers; a header or footer gets its own view
 * type from a million up, every data row gets 0, and a click reports the data index with the
 * header count taken off.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 1000000, FOOTER = 2000000;
    private final int itemLayoutId;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private List<M> data = new ArrayList<>();
    private BGAOnRVItemClickListener listener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    public void setData(List<M> data) {
        this.data = data == null ? new ArrayList<M>() : data;
        notifyDataSetChanged();
    }

    public List<M> getData() {
        return data;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /** This adapter itself shows the headers and footers around the rows. */
    public RecyclerView.Adapter getHeaderAndFooterAdapter() {
        // This returns the adapter itself, unlike the library, which wraps it in a separate
        // header-and-footer adapter that is the one set on the RecyclerView.
        return this;
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER + position;
        int footer = position - headers.size() - data.size();
        return footer >= 0 ? FOOTER + footer : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (viewType >= FOOTER) return new Holder(footers.get(viewType - FOOTER));
        if (viewType >= HEADER) return new Holder(headers.get(viewType - HEADER));
        final Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRVItemClick(parent, v, holder.getAdapterPosition() - headers.size());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            int index = position - headers.size();
            fillData(((Holder) holder).helper, index, data.get(index));
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final BGAViewHolderHelper helper;

        Holder(View itemView) {
            super(itemView);
            helper = new BGAViewHolderHelper(itemView);
        }
    }
}
