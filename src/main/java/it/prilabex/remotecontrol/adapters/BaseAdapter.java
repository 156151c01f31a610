package it.prilabex.remotecontrol.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.adapters.holders.BaseHolder;

/**
 * HOLDER must bind ITEM values, so subclasses keep both types matched.
 */
public abstract class BaseAdapter<ITEM, HOLDER extends BaseHolder<ITEM>> extends RecyclerView.Adapter<HOLDER> {

    /**
     * Subclasses choose the holder by view type in getHolder.
     */
    @Override
    public HOLDER onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    /**
     * Every full bind goes through bindItem, so subclasses add to it rather than to this.
     */
    @Override
    public void onBindViewHolder(HOLDER holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    /**
     * Hands the item to the holder. Overrides call super where the holder must show the item.
     */
    public void bindItem(HOLDER holder, ITEM item, int position) {
        holder.bindItem(item, position);
    }

    public abstract ITEM getItem(int position);

    protected abstract HOLDER getHolder(ViewGroup parent, int viewType);

    protected LayoutInflater inflater(Context context) {
        return LayoutInflater.from(context);
    }
}
