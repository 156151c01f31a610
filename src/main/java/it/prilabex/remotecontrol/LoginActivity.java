/*
 * Each button first checks the fields with isValid, then passes the trimmed email and the raw
 * password to the log-in or the password-reset presenter, each kept by a PresenterManager. The two
 * MvpViews are added to their presenters in onResume and removed in onPause. A token from a log-in
 * or a registration reaches onLoggedIn, which writes the account to the AccountManager, records it
 * as the last account, answers the caller and finishes; errors show in a snackbar and loading
 * toggles the progress view.
 */
package it.prilabex.remotecontrol;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import it.prilabex.remotecontrol.mvp.components.presenter.MvpView;
import it.prilabex.remotecontrol.mvp.components.presenter.PresenterManager;
import it.prilabex.remotecontrol.mvp.repository.AuthenticatorRepository;
import it.prilabex.remotecontrol.mvp.repository.PrefLastAccountRepository;
import it.prilabex.remotecontrol.mvp.usecases.login.LoginMVP;
import it.prilabex.remotecontrol.mvp.usecases.passwordreset.PasswordResetMVP;
import it.prilabex.remotecontrol.utils.ErrorSnackbar;
import it.prilabex.remotecontrol.utils.Matcher;

/**
 * Log in, create an account or ask for a password reset. The account that logs in is stored in the
 * AccountManager with its password and token, becomes the last account, and is handed back to the
 * authenticator that opened this screen.
 */
public class LoginActivity extends BaseActivity {

    private View root;
    private EditText email;
    private EditText password;
    private View progress;

    private PresenterManager<LoginMVP.Presenter> loginPresenterManager;
    private PresenterManager<PasswordResetMVP.Presenter> resetPresenterManager;

    /**
     * The token of a log-in or registration is this view's item; with this activity as host
     * nothing arrives after it is destroyed.
     */
    private final MvpView<String> iLoginView = new MvpView<>(this::onLoggedIn, this::onError, this::onLoading, this);
    /**
     * No loading handler here, so a reset request never shows the progress view; the item says
     * whether the reset was sent.
     */
    private final MvpView<Boolean> iResetView = new MvpView<>(this::onPasswordResetAnswered, this::onError, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        root = findViewById(R.id.login_root);
        email = findViewById(R.id.login_email);
        password = findViewById(R.id.login_password);
        progress = findViewById(R.id.login_progress);
        findViewById(R.id.login_button).setOnClickListener(v -> {
            // Log-in and registration need a password as well as the email; the reset below needs
            // only the email.
            if (isValid(true)) {
                loginPresenterManager.get().onLoginRequested(email(), password());
            }
        });
        findViewById(R.id.login_register_button).setOnClickListener(v -> {
            if (isValid(true)) {
                loginPresenterManager.get().onRegisterRequested(email(), password());
            }
        });
        findViewById(R.id.login_reset_password_button).setOnClickListener(v -> {
            if (isValid(false)) {
                resetPresenterManager.get().onPasswordResetRequested(email());
            }
        });

        loginPresenterManager = new PresenterManager<>(this, new LoginMVP.Factory(), null).bindTo(this);
        resetPresenterManager = new PresenterManager<>(this, new PasswordResetMVP.Factory(), null).bindTo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loginPresenterManager.get().addView(iLoginView);
        resetPresenterManager.get().addView(iResetView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes exactly the views added in onResume, so the presenters stop holding this
        // screen's views while it is paused; a change to one method needs the same change in the
        // other.
        loginPresenterManager.get().removeView(iLoginView);
        resetPresenterManager.get().removeView(iResetView);
    }

    private String email() {
        return email.getText().toString().trim();
    }

    private String password() {
        return password.getText().toString();
    }

    /**
     * Marks the fields that cannot be sent; nothing is requested while one is wrong.
     */
    private boolean isValid(boolean withPassword) {
        // Stops at the first wrong field: with a bad email and an empty password only the email is
        // marked.
        if (!Matcher.email(email())) {
            email.setError(getString(R.string.login_error_invalid_email));
            return false;
        }
        if (withPassword && password().isEmpty()) {
            password.setError(getString(R.string.login_error_empty_password));
            return false;
        }
        return true;
    }

    private void onLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private void onError(Throwable error) {
        ErrorSnackbar.show(root, error);
    }

    private void onPasswordResetAnswered(boolean sent) {
        Snackbar.make(root, sent ? R.string.login_password_reset_sent : R.string.login_password_reset_refused,
                Snackbar.LENGTH_LONG).show();
    }

    private void onLoggedIn(String token) {
        AuthenticatorRepository accounts = new AuthenticatorRepository(this);
        AccountManager accountManager = accounts.accountManager();
        String accountType = getString(R.string.authenticator_account_type);
        // Absent when the screen was not opened with that extra; the token is then stored under
        // the account type.
        String authType = getIntent().getStringExtra("AUTH_TYPE");

        Account account = accounts.account(email());
        // A new email adds an account with its password; a known one keeps its account and only
        // gets the new password, so no duplicate is made.
        if (account == null) {
            account = new Account(email(), accountType);
            accountManager.addAccountExplicitly(account, password(), null);
        } else {
            accountManager.setPassword(account, password());
        }
        accountManager.setAuthToken(account, authType != null ? authType : accountType, token);
        new PrefLastAccountRepository(this).create(account.name);

        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        result.putString(AccountManager.KEY_AUTHTOKEN, token);
        // Null when no authenticator opened the screen; the same bundle still goes back through
        // setResult.
        AccountAuthenticatorResponse response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response != null) {
            response.onResult(result);
        }
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }
}
