/*
 * Pages a fixed list of prebuilt guide views in a ViewPager. On the last page it wires the start
 * button that ends the guide. That button reads the "iFirstInstall" preferences to choose the next
 * screen, then finishes the hosting activity. Page state is never saved or restored, and the
 * update callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.QueryCitiesActivity;
import com.jalnovia.tatacommunity.activity.SettingActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;
    private Activity activity;

    public GuidePagerAdapter(List<View> pages, Activity activity) {
        this.pages = pages;
        this.activity = activity;
    }

    /**
     * Removes the page view at this position from the pager; it is the same object that
     * instantiateItem returned.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    /**
     * Adds the page at child index 0 and returns the view itself as the page key, which
     * isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);

        // Only the last page gets a listener. The button is looked up through the container, so it
        // is found in whichever attached page holds btn_start.
        if (position == pages.size() - 1) {
            Button startBtn = (Button) container.findViewById(R.id.btn_start);
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences settings = activity.getSharedPreferences("iFirstInstall", 0);
                    boolean update = settings.getBoolean("downloadflag", false);
                    // When downloadflag is set, it is cleared and MainActivity opens. Otherwise
                    // flag is stored as "yes" and the next screen depends on the launching intent.
                    if (update) {
                        settings.edit().putBoolean("downloadflag", false).commit();

                        activity.startActivity(new Intent(activity, MainActivity.class));
                    } else {
                        settings = activity.getSharedPreferences("iFirstInstall", 0);
                        settings.edit().putString("flag", "yes").commit();

                        // 从启动页进入时先选择城市，否则回到设置页
                        if (activity.getIntent().getStringExtra("Activity").equals("SplashActivity")) {
                            // The launching intent must carry an "Activity" string extra, since
                            // equals is called on it directly.
                            activity.startActivity(new Intent(activity, QueryCitiesActivity.class));
                        } else {
                            // CLEAR_TOP returns to a SettingActivity already in the task instead
                            // of stacking a new one.
                            activity.startActivity(new Intent(activity, SettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                    // Runs on every path, so any start tap closes the guide activity.
                    activity.finish();
                }
            });
        }

        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        // Checks identity, since each page key is the page view itself.
        return container == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
