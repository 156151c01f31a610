package it.prilabex.remotecontrol.adapters;

import android.support.v7.widget.RecyclerView;

import it.prilabex.remotecontrol.adapters.holders.BaseHolder;

/**
 * HOLDER must bind ITEM values, so subclasses keep both types matched.
 */
public abstract class BaseAdapter<ITEM, HOLDER extends BaseHolder<ITEM>> extends RecyclerView.Adapter<HOLDER> {
}
