package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part for AppMain and the tests: starts the stand-in servers with the
 * settings that point the app at them, starts each service the app asks for, and lets the main
 * looper and the running requests settle.
 */
public final class Host {

    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    private static int startId;

    private Host() {
    }

    /** Starts the backend stand-in and points server.url at it; a fresh app process as well. */
    public static Backend startServers() {
        Backend backend = Backend.start();
        System.setProperty("server.url", backend.url());
        System.setProperty("xhc.server.host", "127.0.0.1");
        resetSingleton("unnamed.MyRequestManager", "sInstance");
        resetSingleton("unnamed.SdkContext", "appContext");
        running.clear();
        return backend;
    }

    /** Runs the main looper, the started services and their requests until nothing is left to do. */
    public static void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) {
                start(started);
                continue;
            }
            boolean busy = false;
            for (Iterator<ServiceController<? extends Service>> it = running.values().iterator(); it.hasNext(); ) {
                ServiceController<? extends Service> controller = it.next();
                if (shadowOf(controller.get()).isStoppedBySelf()) {
                    controller.destroy();
                    it.remove();
                } else if (controller.get() instanceof com.foxykeep.datadroid.service.RequestService) {
                    busy = true; // a request service stops itself once its queue is done; others keep running
                }
            }
            if (!busy && shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("the app did not settle in 30 s: services " + running.keySet()
                + ", main looper idle " + shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    /** Lets the app run (its replies may start the next request) until done, at most tries times 10 ms. */
    public static void waitFor(int tries, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < tries && !done.call(); i++) {
            settle();
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    private static void start(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = running.get(name);
        if (controller != null && shadowOf(controller.get()).isStoppedBySelf()) {
            // It stopped itself before this start reached it: Android destroys it and creates a new one.
            controller.destroy();
            controller = null;
        }
        try {
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                running.put(name, controller);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    private static void resetSingleton(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one started, with its intent, as the system would; it settles. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /**
     * Starts an activity as the system does: created, then started and resumed unless it finished
     * while it was being created; it settles.
     */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        settle();
        return controller.get();
    }

    /** Finishes the screen started for a result and hands its result back to the screen that started it. */
    public static void returnResult(Activity from, Activity started) {
        android.content.Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** Taps the visible view that shows the text, as a user would: the row or button that holds it. */
    public static void click(Activity activity, String text) {
        clickIn(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible view under root (a screen, a dialog, a popup) that shows the text. */
    public static void clickIn(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            StringBuilder shown = new StringBuilder();
            collect(root, shown);
            throw new AssertionError("no visible \"" + text + "\" in " + shown);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                break;
            }
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        settle();
    }

    /** Types into the visible field that shows the hint, as a user would. */
    public static void type(Activity activity, String hint, String text) {
        View field = find(activity.getWindow().getDecorView(), hint);
        if (!(field instanceof android.widget.EditText)) {
            throw new AssertionError("no field \"" + hint + "\"");
        }
        ((android.widget.EditText) field).setText(text);
    }

    /** The first text field under the view. */
    public static View findField(View view) {
        if (view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || ((TextView) view).getText().length() == 0 && text.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the visible text views under the activity's window, one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
