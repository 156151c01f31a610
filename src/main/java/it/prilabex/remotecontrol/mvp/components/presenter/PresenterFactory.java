/*
 * Creates a presenter of type T from a Context, keyed by a tag and an id.
 */
package it.prilabex.remotecontrol.mvp.components.presenter;

import android.content.Context;

import it.prilabex.remotecontrol.interfaces.IPresenter;

public interface PresenterFactory<T extends IPresenter> {
    String tag();
    int id();
    T create(Context context);
}
