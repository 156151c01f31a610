package it.prilabex.remotecontrol.adapters;

import it.prilabex.remotecontrol.adapters.holders.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per item of a list. Until setItems is called the list is empty.
 */
public abstract class BaseListAdapter<ITEM, HOLDER extends BaseHolder<ITEM>> extends BaseAdapter<ITEM, HOLDER> {

    private List<ITEM> mItems;

    @Override
    public ITEM getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    /**
     * Replaces the whole list and rebinds every row; null empties it. The adapter keeps a copy:
     * the list given may be changed later off the main thread, which the rows must not see
     * before they are told.
     */
    public void setItems(List<ITEM> items) {
        mItems = items != null ? new ArrayList<>(items) : null;
        notifyDataSetChanged();
    }
}
