package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The program's start: runs the manifest's launcher activity (or -Dactivity=<class>) in Robolectric,
 * lets it settle, prints the visible text and writes target/screens/<Activity>.png. -Dlogin and
 * -Dcommunity start it signed in, with a community picked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppMain {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.startServers();
        // The smart-home gateway accepts the gesture pattern -Dpattern gives (digits 0-8).
        standin.Gateway gateway = standin.Gateway.start(System.getProperty("pattern", "0258"));
        // -Dlogin=account:password signs in through the login screen; -Dcommunity=<cell id> is the
        // community picked before, as the community list saves it.
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            LoginTest.signIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        }
        String community = System.getProperty("community", "");
        if (!community.isEmpty()) {
            unnamed.AppUtils.saveCommunity(RuntimeEnvironment.getApplication(), community, community);
        }
        Class<? extends Activity> cls = activityClass();
        Activity activity = Host.launch(cls, new Intent());
        // A launcher that hands over to another screen and finishes: show the screen the user lands on.
        Intent next;
        while (activity.isFinishing() && (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Host.launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        }
        System.out.println("Started " + activity.getClass().getName() + " in " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println(Host.visibleText(activity));
        System.out.println("Screen: " + screenshot(activity));
        gateway.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass() throws ClassNotFoundException {
        String name = System.getProperty("activity");
        if (name == null || name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            name = found.get(0).activityInfo.name;
        }
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static File screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
