package it.prilabex.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import cloudserver.CloudServer;
import it.prilabex.remotecontrol.mvp.components.WebClient;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does here (README): the stand-in cloud, unless cloud.base.url points
 * at one already running, then the launcher activity under Robolectric, opening the activities it
 * starts and going back when they finish; the screen on top is written to target/screen.png.
 * With -Dlogin=email:password the login screen is filled in and the account created, or logged in
 * when the stand-in knows it. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AuthenticatingAccountManager.class)
public class AppHost {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        if (System.getProperty(WebClient.BASE_URL_PROPERTY) == null) {
            System.setProperty(WebClient.BASE_URL_PROPERTY, CloudServer.start(0).url());
        }
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        settle();

        String login = System.getProperty("login");
        if (login != null && top() instanceof LoginActivity) {
            ((EditText) top().findViewById(R.id.login_email)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) top().findViewById(R.id.login_password)).setText(login.substring(login.indexOf(':') + 1));
            top().findViewById(R.id.login_register_button).performClick();
            settle();
            if (top() instanceof LoginActivity) {
                top().findViewById(R.id.login_button).performClick();
                settle();
            }
        }

        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + top().getClass().getSimpleName() + " written to target/screen.png");
    }

    private Activity top() {
        return screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(activity, intent).setup());
    }

    /**
     * Runs the app, as the system would, for three seconds of the main looper's clock and of the
     * wall clock after the last screen opened or closed: started activities open, finished ones
     * close and the one below comes back. A busy machine, where one step of the looper may take
     * over a second, only makes it last longer.
     */
    private void settle() throws ClassNotFoundException {
        long quietSince = System.currentTimeMillis();
        for (int step = 0; step < 300 || System.currentTimeMillis() < quietSince + 3000; step++) {
            TestCloud.idleUntil(Long.MAX_VALUE);
            Intent started = shadowOf(top()).getNextStartedActivity();
            if (started != null) {
                open(started);
            } else if (top().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            } else {
                continue;
            }
            step = 0;
            quietSince = System.currentTimeMillis();
        }
    }
}
