package com.zenroro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: boots App in Robolectric against the stand-in server, launches the manifest's launcher
 * activity and writes a PNG of the screen (target/screen.png). With -Dlogin=.. -Dpassword=.. it logs in
 * as a user would and shows the main screen instead. Run by `mvn test -Pstart`. It boots the app's own
 * App, not the tests' TestApp that robolectric.properties names for every other test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = App.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenroro");
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        String user = System.getProperty("login");
        if (user != null && !user.isEmpty()) {
            ((EditText) screen.findViewById(R.id.login_name_et)).setText(user);
            ((EditText) screen.findViewById(R.id.user_password_et)).setText(System.getProperty("password"));
            ((CheckBox) screen.findViewById(R.id.state_check)).setChecked(true);
            screen.findViewById(R.id.user_login_btn).performClick();
            final Activity login = screen;
            StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null
                    || login.isFinishing());
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        StandIn.waitFor(() -> true);
        Thread.sleep(1000);
        StandIn.waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + screen.getClass().getName() + " written to target/screen.png");
    }
}
