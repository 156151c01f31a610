package it.prilabex.remotecontrol.fragments;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, the hosts of their PresenterManagers and MvpViews.
 */
public class BaseFragment extends Fragment {
}
