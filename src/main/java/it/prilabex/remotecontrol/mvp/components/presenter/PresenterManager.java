package it.prilabex.remotecontrol.mvp.components.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.ViewModelStoreOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import it.prilabex.remotecontrol.interfaces.IPresenter;

import rx.functions.Action1;

/**
 * Keeps a presenter across configuration changes in a Loader of its host, by the factory's id.
 * The presenter is destroyed when the host is gone for good. onReady runs once with the presenter
 * after bindTo, when the host starts; the manager never loads by itself.
 */
public class PresenterManager<P extends IPresenter> implements LoaderManager.LoaderCallbacks<P> {
    private final Context mContext;
    private final PresenterFactory<P> mFactory;
    private final Action1<P> mOnReady;
    private LoaderManager mLoaderManager;
    private boolean mReadyCalled;

    public PresenterManager(FragmentActivity activity, PresenterFactory<P> factory, Action1<P> onReady) {
        this((Context) activity, factory, onReady);
    }

    public PresenterManager(Fragment fragment, PresenterFactory<P> factory, Action1<P> onReady) {
        this(fragment.getContext(), factory, onReady);
    }

    private PresenterManager(Context context, PresenterFactory<P> factory, Action1<P> onReady) {
        mContext = context.getApplicationContext();
        mFactory = factory;
        mOnReady = onReady;
    }

    /**
     * The host's LoaderManager keeps this manager, so it lives as long as the host even when the
     * caller does not store it.
     */
    public <H extends LifecycleOwner & ViewModelStoreOwner> PresenterManager<P> bindTo(H host) {
        mLoaderManager = LoaderManager.getInstance(host);
        mLoaderManager.initLoader(mFactory.id(), null, this);
        return this;
    }

    /**
     * The presenter, available as soon as bindTo has run; null before.
     */
    @SuppressWarnings("unchecked")
    public P get() {
        if (mLoaderManager == null) {
            return null;
        }
        Loader<P> loader = mLoaderManager.getLoader(mFactory.id());
        return loader == null ? null : ((PresenterLoader<P>) loader).presenter();
    }

    @NonNull
    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(mContext, mFactory);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<P> loader, P presenter) {
        if (!mReadyCalled) {
            mReadyCalled = true;
            if (mOnReady != null) {
                mOnReady.call(presenter);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<P> loader) {
    }

    private static class PresenterLoader<P extends IPresenter> extends Loader<P> {
        private final PresenterFactory<P> mFactory;
        private P mPresenter;

        PresenterLoader(Context context, PresenterFactory<P> factory) {
            super(context);
            mFactory = factory;
        }

        P presenter() {
            if (mPresenter == null) {
                mPresenter = mFactory.create(getContext());
            }
            return mPresenter;
        }

        @Override
        protected void onStartLoading() {
            deliverResult(presenter());
        }

        @Override
        protected void onReset() {
            if (mPresenter != null) {
                mPresenter.onDestroy();
                mPresenter = null;
            }
        }
    }
}
