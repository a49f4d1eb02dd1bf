package com.jalrotro.library.rvlib;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * description： 只有数据条目的通用适配器，条目布局的数据变量id为3
 */
public class PureAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * 条目布局中数据变量的id
     */
    protected static final int ITEM_VARIABLE_ID = 3;

    private final List<T> data = new ArrayList<>();
    /**
     * The no-argument constructor leaves this 0, so the view type must then come from a subclass,
     * as CommonAdapter does with its provider.
     */
    private int layoutId;
    protected BindListener bindListener;
    protected ClickListener clickListener;

    public PureAdapter() {
    }

    public PureAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Appends rather than replaces; null is ignored. Every call refreshes the whole list.
     */
    public PureAdapter<T> addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
        return this;
    }

    public PureAdapter<T> setBindListener(BindListener bindListener) {
        this.bindListener = bindListener;
        return this;
    }

    public PureAdapter<T> setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PureAdapter<T> bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * The live internal list; changes made through it need a notify call to show.
     */
    public List<T> getData() {
        return data;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the layout id, so onCreateViewHolder can inflate it directly.
        return layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item layout must be a data binding layout, since holders use getBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because it may have changed since binding;
                // NO_POSITION clicks are dropped.
                int position = holder.getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getBinding().setVariable(ITEM_VARIABLE_ID, data.get(position));
        // Applies the binding now, so bindListener runs after it and its changes override the
        // binding.
        holder.getBinding().executePendingBindings();
        if (bindListener != null) {
            bindListener.onBind(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface BindListener {
        void onBind(ViewHolder holder, Integer position);
    }

    public interface ClickListener {
        void onItemClick(Integer position);
    }
}
