/*
 * Gives access to the platform AccountManager and finds this app's accounts by name. Only accounts
 * of the type read from the authenticator_account_type resource are considered.
 */
package it.prilabex.remotecontrol.mvp.repository;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import it.prilabex.remotecontrol.R;
import it.prilabex.remotecontrol.interfaces.IRepository;

public class AuthenticatorRepository implements IRepository {
	private final AccountManager mAccountManager;
	protected final String mAccountType;

	public AuthenticatorRepository(Context context) {
		mAccountManager = AccountManager.get(context);
		// Fixed at construction, so account() only ever searches accounts of this single type.
		mAccountType = context.getString(R.string.authenticator_account_type);
	}

	public AccountManager accountManager() {
		return mAccountManager;
	}

	/**
	 * The app's account with this name, or null when there is none.
	 */
	public Account account(String name) {
		for (Account account : mAccountManager.getAccountsByType(mAccountType)) {
			if (account.name.equals(name)) {
				return account;
			}
		}
		return null;
	}

	@Override
	public void onDestroy() {

	}
}
