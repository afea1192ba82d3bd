package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Runs while a camera is watched, from onResume to onPause. The screen's handler is given to it,
 * but no message of the screen's is one for it to send, so it only keeps time until stopRunning.
 */
public class HeartbeatThread extends Thread {
    private volatile boolean running = true;

    public HeartbeatThread(Context context) {
        super("HeartbeatThread");
    }

    /** It sends the screen nothing, so it keeps no handler. */
    public void setHandler(Handler handler) {
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void stopRunning() {
        running = false;
        interrupt();
    }
}
