/*
 * ButterKnife binds the toolbar and the message in onCreateView and unbinds them in onDestroyView,
 * while toolbar() hands the bound toolbar to DrawerToggleFragment. The host becomes the callback
 * from onAttach to onDetach only if it implements NoHeaterInAccountCallbacks; otherwise a tap does
 * nothing.
 */
package it.prilabex.remotecontrol.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.NoHeaterInAccountCallbacks;

/**
 * Shown when the account has no heater: a tap on the message asks the host for a new one.
 */
public class NoHeaterInAccountFragment extends DrawerToggleFragment {

    @BindView(R.id.no_heater_toolbar)
    Toolbar toolbar;
    @BindView(R.id.no_heater_message)
    TextView message;

    private Unbinder unbinder;
    private NoHeaterInAccountCallbacks callbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_no_heater_in_account, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        message.setOnClickListener(v -> {
            // Null before onAttach, after onDetach, or when the host lacks the interface.
            if (callbacks != null) {
                callbacks.onNewHeaterRequested();
            }
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After super, which drops the drawer toggle built on the toolbar, so the toggle is gone
        // before the bound fields are cleared.
        unbinder.unbind();
    }

    @Override
    Toolbar toolbar() {
        return toolbar;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NoHeaterInAccountCallbacks) {
            callbacks = (NoHeaterInAccountCallbacks) context;
        }
    }

    @Override
    public void onDetach() {
        callbacks = null;
        super.onDetach();
    }
}
