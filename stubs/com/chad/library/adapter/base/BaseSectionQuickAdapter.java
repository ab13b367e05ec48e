// Stand-in for BaseRecyclerViewAdapterHelper 2.x, of which only 3.x (another API) is served: a list
// adapter that inflates the header or item layout by row kind, binds rows through convertHead and
// convert, and reports item clicks with their position.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, HEADER = 1;

    public interface OnItemClickListener {
        void onItemClick(BaseSectionQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId, sectionHeadResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.sectionHeadResId = sectionHeadResId;
        // Null data is kept as given, so getItemCount throws on it, unlike BRVAH 2.x, which
        // replaces a null list with an empty one.
        this.data = data;
    }

    protected abstract void convert(K holder, T item);

    protected abstract void convertHead(K holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // This only sets the adapter, unlike BRVAH 2.x, which also keeps the RecyclerView and
        // throws if it is bound twice.
        recyclerView.setAdapter(this);
    }

    /**
     * Whether an empty view stands in for an empty list: this adapter shows none, so there is nothing to turn off.
     */
    public void isUseEmpty(boolean useEmpty) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isHeader ? HEADER : ITEM;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == HEADER ? sectionHeadResId : layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == HEADER) {
            convertHead(holder, data.get(position));
        } else {
            convert(holder, data.get(position));
        }
    }
}
