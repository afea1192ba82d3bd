/*
 * Stand-in for the camera SDK's background task (com.jalnovia.saida): work runs on its own thread;
 * the listener hears of its start, progress ("INFO") and end ("RESULT") on the main thread.
 */
package com.jalnovia.saida.newtask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class GenericTask {
    private final TaskListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    protected volatile boolean cancelled;

    protected GenericTask(TaskListener listener) {
        this.listener = listener;
    }

    /** The task's work; it returns its outcome. */
    protected abstract TaskResult run() throws InterruptedException;

    public void execute() {
        listener.onPreExecute(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                TaskResult result;
                try {
                    result = GenericTask.this.run();
                } catch (InterruptedException e) {
                    result = TaskResult.FAILED;
                }
                final Bundle values = new Bundle();
                values.putSerializable("RESULT", result);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            listener.onCancelled(GenericTask.this, values);
                        } else {
                            listener.onPostExecute(GenericTask.this, values);
                        }
                    }
                });
            }
        }, getClass().getSimpleName()).start();
    }

    public void cancel() {
        cancelled = true;
    }

    protected void publishProgress(final Bundle values) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    listener.onProgressUpdate(GenericTask.this, values);
                }
            }
        });
    }
}
