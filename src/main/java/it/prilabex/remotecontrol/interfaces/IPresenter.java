/*
 * Presenter that attaches and detaches MvpViews of T and loads data either unconditionally or only
 * when needed.
 */
package it.prilabex.remotecontrol.interfaces;

import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;

public interface IPresenter<T> {
    void addView(MvpView<T> view);
    void removeView(MvpView<T> view);
    void load();
    void loadIfNeeded();
    void onDestroy();
}
