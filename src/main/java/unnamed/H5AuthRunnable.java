/*
 * Runnable that, when run, calls the static method a of H5AuthActivity with the activity passed in
 * at construction.
 */
package unnamed;

import com.alipay.sdk.app.H5AuthActivity;

public class H5AuthRunnable implements Runnable
  {
    final H5AuthActivity activity;

    public H5AuthRunnable(H5AuthActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void run()
    {
      H5AuthActivity.a(this.activity);
    }
  }
