package it.prilabex.remotecontrol.adapters;

import it.prilabex.remotecontrol.adapters.holders.BaseHolder;

/**
 * Every row shows a part of one item. The subclass decides how many rows there are.
 */
public abstract class BaseSingleItemAdapter<ITEM, HOLDER extends BaseHolder<ITEM>> extends BaseAdapter<ITEM, HOLDER> {

    private ITEM mItem;

    /**
     * The same item for every position.
     */
    @Override
    public ITEM getItem(int position) {
        return mItem;
    }

    /**
     * Only stores the item: nothing is rebound here, so a subclass can update its rows in place.
     */
    public void setItem(ITEM item) {
        mItem = item;
    }
}
