package it.prilabex.remotecontrol.widgets;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.prilabex.remotecontrol.R;

/**
 * A list under pull-to-refresh, with a text shown while the list is empty and a progress indicator
 * shown instead while it is empty and loading. Subclasses set their adapter and layout manager in
 * initialize, which both constructors call.
 */
public abstract class RecyclerLayout<A extends RecyclerView.Adapter, LM extends RecyclerView.LayoutManager> extends FrameLayout {

    protected A mAdapter;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private TextView mEmptyText;
    private ProgressBar mLoading;
    private boolean mListLoading;

    /**
     * Follows every change of the adapter's rows, so the empty text and progress stay in step.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public RecyclerLayout(Context context) {
        super(context);
        init();
    }

    public RecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Context context = getContext();

        mRecyclerView = new RecyclerView(context);
        // The list hands its scrolls up through the refresh layout, so a CoordinatorLayout above
        // can collapse its app bar.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Text and progress sit at the top: under a collapsing app bar this view reaches below the
        // screen, so its centre would be low.
        int padding = getResources().getDimensionPixelSize(R.dimen._16dp);
        mEmptyText = new TextView(context);
        mEmptyText.setGravity(Gravity.CENTER);
        mEmptyText.setPadding(padding, padding, padding, padding);
        mEmptyText.setVisibility(GONE);
        addView(mEmptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        mLoading = new ProgressBar(context);
        mLoading.setIndeterminate(true);
        mLoading.setPadding(padding, padding, padding, padding);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        initialize();
        updateEmptyState();
    }

    /**
     * Runs inside the constructor, before the subclass's own fields are initialized.
     */
    protected abstract void initialize();

    public A getAdapter() {
        return mAdapter;
    }

    public void setAdapter(A adapter) {
        if (mAdapter != null)
            mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null)
            mAdapter.registerAdapterDataObserver(mObserver);
        mRecyclerView.setAdapter(adapter);
        updateEmptyState();
    }

    public void setLayoutManager(LM layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setEmptyText(@StringRes int text) {
        mEmptyText.setText(text);
    }

    /**
     * While loading, an empty list shows the progress instead of the empty text. Rows already
     * shown stay as they are. The end of a load also ends a pull's refresh indicator.
     */
    public void setListLoading(boolean listLoading) {
        mListLoading = listLoading;
        if (!listLoading) mRefreshLayout.setRefreshing(false);
        updateEmptyState();
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Room below the last row, for example so that a floating button does not cover it. The rows
     * still scroll through it.
     */
    public void setBottomPadding(@DimenRes int padding) {
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(), getResources().getDimensionPixelSize(padding));
    }

    private void updateEmptyState() {
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        mEmptyText.setVisibility(empty && !mListLoading ? VISIBLE : GONE);
        mLoading.setVisibility(empty && mListLoading ? VISIBLE : GONE);
    }
}
