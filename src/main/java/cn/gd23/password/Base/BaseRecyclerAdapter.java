/*
 * Keeps its own list of items, so later changes to a caller's list do not reach the adapter until
 * setList is called again. setList replaces everything and redraws every row, while subclasses
 * supply the view types, holders and binding.
 */
package cn.gd23.password.Base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list of items; subclasses make and bind the rows, clicks go to one listener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<Object> recyclerList = new ArrayList<>();
    protected MyItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null list simply empties the adapter. Items are copied by reference into recyclerList.
     */
    public void setList(List<?> list) {
        recyclerList.clear();
        if (list != null) {
            recyclerList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return recyclerList.size();
    }

    /**
     * Generic listener kept raw in itemClickListener, so each subclass can pass items of its own
     * type.
     */
    public interface MyItemClickListener<T> {
        void onItemClick(T data);
    }
}
