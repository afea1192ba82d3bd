package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Common set-up of a form screen: the keyboard resizes the page instead of covering its fields. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void initActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
