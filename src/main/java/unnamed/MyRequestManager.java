package unnamed;

import android.content.Context;

import com.jalnovia.tatacommunity.request.service.MyRequestService;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The RequestManager implementation for this Application.
 *
 */
public final class MyRequestManager extends RequestManager {

    // The unique instance of this class
    private static MyRequestManager sInstance;

    /**
     * Returns the unique instance of this class.
     *
     * @return The unique instance of this class.
     */
    public synchronized static MyRequestManager getInstance(Context context) {
        // Created once under the class lock. Later calls ignore their Context argument.
        if (sInstance == null) {
            sInstance = new MyRequestManager(context);
        }

        return sInstance;
    }

    /**
     * Private constructor to prevent instantiation of this class.
     * 
     * @param context The context.
     */
    private MyRequestManager(Context context) {
        // Every request sent through this manager is handled by MyRequestService.
        super(context, MyRequestService.class);
    }
}
