package it.prilabex.remotecontrol.mvp.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import it.prilabex.remotecontrol.interfaces.IRepository;

/**
 * Base for the repositories kept in the default shared preferences. A change of the key named by
 * listenOn() calls onPrefChanged() until onDestroy.
 */
public abstract class PrefRepository implements IRepository {
	private final SharedPreferences mPref;
	/**
	 * Kept in a field because SharedPreferences holds its listeners only weakly.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener mListener;

	public PrefRepository(Context context) {
		mPref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		mListener = (prefs, key) -> {
			if (listenOn().equals(key)) {
				onPrefChanged();
			}
		};
		mPref.registerOnSharedPreferenceChangeListener(mListener);
	}

	protected SharedPreferences pref() {
		return mPref;
	}

	protected SharedPreferences.Editor editor() {
		return mPref.edit();
	}

	protected abstract void onPrefChanged();

	protected abstract String listenOn();

	@Override
	public void onDestroy() {
		mPref.unregisterOnSharedPreferenceChangeListener(mListener);
	}
}
