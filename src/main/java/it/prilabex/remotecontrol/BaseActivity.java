package it.prilabex.remotecontrol;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens, the hosts of their PresenterManagers and MvpViews.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Every screen is opened from the one below it, so Up goes back there.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
