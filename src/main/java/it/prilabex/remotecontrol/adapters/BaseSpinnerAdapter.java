package it.prilabex.remotecontrol.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.prilabex.remotecontrol.adapters.holders.BaseHolder;

import java.util.List;

/**
 * Spinner adapter over a list whose rows are bound by a BaseHolder kept in the view's tag.
 */
public abstract class BaseSpinnerAdapter<ITEM, HOLDER extends BaseHolder<ITEM>> extends android.widget.BaseAdapter {

    private List<ITEM> mItems;

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public ITEM getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Replaces the whole list; null empties it.
     */
    public void setItems(List<ITEM> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * The position of the first item whose getItemId is id, or -1 when there is none.
     */
    public int getPosition(long id) {
        for (int i = 0; i < getCount(); i++) {
            if (getItemId(i) == id)
                return i;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return modifyDropDownView(bindView(position, convertView, parent));
    }

    @SuppressWarnings("unchecked")
    private View bindView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HOLDER holder;
        if (view == null) {
            view = inflateView(LayoutInflater.from(parent.getContext()), parent);
            holder = createHolder(view);
            view.setTag(holder);
        } else {
            // Only this method sets the tag, always to a HOLDER.
            holder = (HOLDER) view.getTag();
        }
        holder.bindItem(getItem(position), position);
        return view;
    }

    protected abstract View inflateView(LayoutInflater inflater, ViewGroup parent);

    protected abstract HOLDER createHolder(View view);

    /**
     * Adapts a row bound for the drop-down list, which may need more room than the closed spinner.
     */
    protected abstract View modifyDropDownView(View convertView);
}
