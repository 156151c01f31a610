/*
 * Generic contract for a widget that edits named attributes, exposing a value of type T and its
 * Android view.
 */
package it.prilabex.remotecontrol.interfaces;

import android.view.View;

public interface AttributeSelector<T> {
    String[] getAttribute();
    void setAttribute(String attribute);
    T getValue();
    void setCurrentValue(T currentValue);
    View getView();
}
