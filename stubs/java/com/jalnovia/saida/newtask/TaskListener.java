/* Stand-in for the camera SDK's task callbacks (com.jalnovia.saida), all on the main thread. */
package com.jalnovia.saida.newtask;

import android.os.Bundle;

public interface TaskListener {
    void onPreExecute(GenericTask task);

    void onCancelled(GenericTask task, Bundle args);

    void onProgressUpdate(GenericTask task, Bundle values);

    void onPostExecute(GenericTask task, Bundle values);
}
