package it.prilabex.remotecontrol.mvp.components.presenter;

import it.prilabex.remotecontrol.interfaces.IModel;
import it.prilabex.remotecontrol.interfaces.IPresenter;
import it.prilabex.remotecontrol.utils.Logs;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every presenter. It keeps its views, the loading flag and the last item, and delivers
 * items, errors and completion to the views on the main thread. A view that attaches gets the
 * current loading flag and the last item at once. A new loading cancels the one before, unless
 * multiple subscriptions are allowed.
 */
public abstract class Presenter<T, M extends IModel> implements IPresenter<T>, Observer<T> {
    private final M model;
    private final List<MvpView<T>> views = new ArrayList<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private T item;
    private boolean loading;

    /**
     * For sources that never complete, such as the database queries: each item also ends the
     * loading.
     */
    private boolean publishLoadFinishedOnNext;
    private boolean allowMultipleSubscription;
    /**
     * For one-off results: an item is forgotten once delivered, so a view that attaches later does
     * not get it again.
     */
    private boolean resetItemAfterPublish;

    public Presenter(M model) {
        this.model = model;
    }

    protected M model() {
        return model;
    }

    protected abstract String tag();

    protected abstract Observable<T> loadItemsInternal(boolean isRefresh);

    protected void setPublishLoadFinishedOnNext(boolean publishLoadFinishedOnNext) {
        this.publishLoadFinishedOnNext = publishLoadFinishedOnNext;
    }

    protected void setAllowMultipleSubscription(boolean allowMultipleSubscription) {
        this.allowMultipleSubscription = allowMultipleSubscription;
    }

    protected void setResetItemAfterPublish(boolean resetItemAfterPublish) {
        this.resetItemAfterPublish = resetItemAfterPublish;
    }

    @Override
    public void addView(MvpView<T> view) {
        views.add(view);
        view.onItemLoad(loading);
        if (item != null) {
            view.onItemNext(item);
        }
    }

    @Override
    public void removeView(MvpView<T> view) {
        views.remove(view);
    }

    @Override
    public void load() {
        beginLoading(loadItemsInternal(true));
    }

    @Override
    public void loadIfNeeded() {
        if (item == null && !loading) {
            beginLoading(loadItemsInternal(false));
        }
    }

    protected void beginCustomLoading(Observable<T> observable) {
        beginLoading(observable);
    }

    protected void beginCustomLoading(Single<T> single) {
        beginLoading(single.toObservable());
    }

    /**
     * Cancels what is loading and forgets the last item.
     */
    protected void reset() {
        subscriptions.clear();
        item = null;
        setLoading(false);
    }

    private void beginLoading(Observable<T> observable) {
        Logs.presenter(tag() + ": loading");
        if (!allowMultipleSubscription) {
            subscriptions.clear();
        }
        setLoading(true);
        subscriptions.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this));
    }

    private void setLoading(boolean loading) {
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        for (MvpView<T> view : new ArrayList<>(views)) {
            view.onItemLoad(loading);
        }
    }

    @Override
    public void onNext(T next) {
        item = next;
        for (MvpView<T> view : new ArrayList<>(views)) {
            view.onItemNext(next);
        }
        if (resetItemAfterPublish) {
            item = null;
        }
        if (publishLoadFinishedOnNext) {
            setLoading(false);
        }
    }

    @Override
    public void onError(Throwable error) {
        Logs.presenter(tag() + ": " + error);
        setLoading(false);
        for (MvpView<T> view : new ArrayList<>(views)) {
            view.onItemError(error);
        }
    }

    @Override
    public void onCompleted() {
        setLoading(false);
        for (MvpView<T> view : new ArrayList<>(views)) {
            view.onItemCompleted();
        }
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        views.clear();
        model.onDestroy();
    }
}
