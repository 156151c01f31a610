/*
 * Every public constructor forwards to the private one, filling the handlers it does not take with
 * null. Code in this package calls the four onItem methods; each calls its handler only when that
 * handler is set and isHostAlive holds. A host that is neither a Fragment nor an Activity, or
 * null, counts as always alive, so a view built without a host gets every call.
 */
package it.prilabex.remotecontrol.mvp.components.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import it.prilabex.remotecontrol.interfaces.ICompleted;
import it.prilabex.remotecontrol.interfaces.IError;
import it.prilabex.remotecontrol.interfaces.ILoad;
import it.prilabex.remotecontrol.interfaces.INext;

/**
 * A presenter's view made of handlers; a missing handler is skipped. With a host (an activity or
 * a support fragment) nothing is delivered once the host is gone.
 */
public class MvpView<T> {
    private final INext<T> next;
    private final IError error;
    private final ILoad load;
    private final ICompleted completed;
    /**
     * Held as Object so either host type fits; its kind is checked again on each delivery.
     */
    private final Object host;

    public MvpView(INext<T> next) {
        this(next, null, null, null, null);
    }

    public MvpView(ILoad load) {
        this(null, null, load, null, null);
    }

    public MvpView(INext<T> next, ILoad load) {
        this(next, null, load, null, null);
    }

    public MvpView(IError error, Object host) {
        this(null, error, null, null, host);
    }

    public MvpView(INext<T> next, IError error, Object host) {
        this(next, error, null, null, host);
    }

    public MvpView(IError error, ILoad load, Object host) {
        this(null, error, load, null, host);
    }

    public MvpView(INext<T> next, IError error, ILoad load, Object host) {
        this(next, error, load, null, host);
    }

    /**
     * For work with no item: the completion handler takes the place of the next handler.
     */
    public MvpView(ICompleted completed, IError error, ILoad load, Object host) {
        this(null, error, load, completed, host);
    }

    private MvpView(INext<T> next, IError error, ILoad load, ICompleted completed, Object host) {
        this.next = next;
        this.error = error;
        this.load = load;
        this.completed = completed;
        this.host = host;
    }

    /**
     * A fragment counts only while added, an activity until destroyed; an activity that is
     * finishing but not yet destroyed still receives calls.
     */
    private boolean isHostAlive() {
        if (host instanceof Fragment) {
            return ((Fragment) host).isAdded();
        }
        if (host instanceof Activity) {
            return !((Activity) host).isDestroyed();
        }
        return true;
    }

    /**
     * Package-private, so only code in this package can deliver to the view.
     */
    void onItemNext(T item) {
        if (next != null && isHostAlive()) {
            next.onItemNext(item);
        }
    }

    void onItemError(Throwable exception) {
        if (error != null && isHostAlive()) {
            error.onItemError(exception);
        }
    }

    void onItemLoad(boolean loading) {
        if (load != null && isHostAlive()) {
            load.onItemLoad(loading);
        }
    }

    void onItemCompleted() {
        if (completed != null && isHostAlive()) {
            completed.onItemCompleted();
        }
    }
}
