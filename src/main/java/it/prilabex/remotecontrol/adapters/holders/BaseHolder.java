/*
 * Base row holder for RecyclerView lists. The constructor can wire the row as its own click and
 * long-click target, then binds the annotated view fields. Both kinds of click go to one
 * ClickListener, with the layout position and a long-click flag; nothing is reported until
 * setClickListener is called.
 */
package it.prilabex.remotecontrol.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    protected ClickListener clickListener;

    public BaseHolder(View view, boolean initListeners) {
        super(view);
        if (initListeners) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
        // This runs inside the constructor, so a subclass's bindView override executes before that
        // subclass's own constructor body.
        bindView(view);
    }

    public BaseHolder(View view) {
        this(view, true);
    }

    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    public abstract void bindItem(T item, int index);

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v, getLayoutPosition(), false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v, getLayoutPosition(), true);
        }
        // Long clicks are consumed even when no listener is set, so no plain click follows them.
        return true;
    }

    public interface ClickListener {
        void onClick(View view, int position, boolean longClick);
    }
}
