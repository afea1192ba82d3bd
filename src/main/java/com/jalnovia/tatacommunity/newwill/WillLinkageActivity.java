/*
 * Shows the linkage lists in four tabs and routes the title-bar add button to the add flow for the
 * current tab. Each tab is a ControlListFragment built with page id 0–3, held in a ViewPager whose
 * PagerSlidingTabStrip shows the labels from titles. Selecting a tab or resuming the activity asks
 * the visible fragment to re-query its controls. The add button branches on the pager's current
 * item. Tab 0 opens a one-field dialog and sends the typed text to
 * DeviceApi.addCombinationControl, and tabs 1–3 start the security, environment and timer add
 * screens. The fragments SparseArray is shared by the adapter and the refresh calls.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.PagerSlidingTabStrip;
import com.google.gson.Gson;

import unnamed.CombinationData;
import unnamed.ControlListFragment;
import unnamed.DeviceApi;
import unnamed.EditOneDialog;
import unnamed.LocalCallback;

/**
 * @classDescription 智能联动
 */
public class WillLinkageActivity extends RequestActivity implements View.OnClickListener {


    /**
     * Used as the log tag in the adapter's getItem.
     */
    protected String className = this.getClass().getSimpleName();

    /**
     * Tab labels by position. Their length sets both the adapter's page count and the offscreen
     * limit, so titles, pageIds and the fragments entries must stay the same size and in the same
     * order.
     */
    String[] titles;
    int[] pageIds;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;
    private ImageView addButton;

    /**
     * Index of the last selected tab. It starts at 0, so onResume refreshes the first tab before
     * any page change has been reported.
     */
    private int currentPage;
    private Context context = this;


    /**
     * Fragments keyed by tab position (0–3). The entries are created in initAllMembers, and
     * instantiateItem may later replace them with the instances the pager really displays.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();


    /**
     * Starts this screen with a scene-transition options bundle made from the calling activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WillLinkageActivity.class);
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }


    @Override
    public int getContentViewId() {
        return R.layout.will_linkage_activity;

    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        // The fragments must be in the SparseArray before the adapter is attached, because getItem
        // only looks them up and never creates them.
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText("智能联动");
        ((Button) findViewById(R.id.btn_title_right)).setVisibility(View.GONE);
        addButton = (ImageView) findViewById(R.id.img_right);
        addButton.setImageResource(R.drawable.icon_add_convenience);
        addButton.setOnClickListener(this);
        // Clears the image view's background so only the add icon is drawn.
        addButton.setBackgroundDrawable(null);
        addButton.setVisibility(View.VISIBLE);
        titles = new String[]{"组合联动", "安防联动", "环境联动", "定时联动"};
        pageIds = new int[]{0, 1, 2, 3};
        // Each fragment gets the page id equal to its tab index, so fragment i lists the linkages
        // for tab i.
        fragments.put(0, ControlListFragment.newInstance(pageIds[0]));
        fragments.put(1, ControlListFragment.newInstance(pageIds[1]));
        fragments.put(2, ControlListFragment.newInstance(pageIds[2]));
        fragments.put(3, ControlListFragment.newInstance(pageIds[3]));
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabstrip);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // With a limit of 4, every other tab (at most 3) stays within the limit on either side, so
        // no tab's fragment view is torn down while swiping.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so that onResume refreshes the same tab the user left on.
                currentPage = position;
                if (fragments != null) {
                    // The keys are the contiguous positions 0–3, so size() is 4 and every tab
                    // position 0–3 passes this check, which keeps get() within the filled keys.
                    if (fragments.size() > position) {
                        ((ControlListFragment) fragments.get(position)).queryControls();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Bound after setAdapter so the strip can read the page count and titles from the adapter.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        // Coming back from one of the add screens lands here, so the current tab's list reloads
        // and can show a newly added linkage.
        super.onResume();
        if (fragments != null) {
            if (fragments.size() > currentPage) {
                ((ControlListFragment) fragments.get(currentPage)).queryControls();
            }
        }
    }


    /**
     * @classDescription 适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves the prebuilt fragments from the enclosing activity's fragments and titles by
         * position.
         */
        public TabPagerAdapter(FragmentManager mFragmentManager) {
            super(mFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Log.v(className, "mList.get(position)---->" + titles[position]);
            // Returns the instance built in initAllMembers instead of creating one, so position p
            // always maps to the fragment with page id p.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back a fragment restored by the FragmentManager instead of
            // calling getItem, so keep the fragment it actually shows for this position.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                //智能联动添加
                if (viewPager.getCurrentItem() == 0) {
                    final EditOneDialog dialog = new EditOneDialog(this);
                    dialog.show();
                    dialog.setCancelText(getResources().getString(R.string.cancel1));//设置文字
                    dialog.setSureText(getResources().getString(R.string.ensure));
                    dialog.setTitleText(getResources().getString(R.string.add_combination_linkage));
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed first. getInputText is then read while the
                            // call's arguments are evaluated, so the text typed before confirming
                            // is what gets sent.
                            dialog.dismiss();
                            DeviceApi.addCombinationControl(new LocalCallback() {
                                @Override
                                public void onReply(String response, String action) {

                                }

                                @Override
                                public void onReplyDetailed(String response, String action, String method) {
                                    // Replies are matched on response and action. Only the
                                    // combination add reply is parsed, with its JSON payload
                                    // arriving in the third parameter, and all other replies are
                                    // ignored.
                                    if (response.equals("combination_control_manager") && action.equals("add")) {
                                        Gson gson = new Gson();
                                        CombinationData combinationData = gson.fromJson(method, CombinationData.class);
                                        if (combinationData.result.equals("success")) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        }
                                    }
                                }
                            }, dialog.getInputText());
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                //安防联动添加
                else if (viewPager.getCurrentItem() == 1) {
                    Log.i("TAG", "安防联动");
                    // Tabs 1–3 start their own add screens, and when one of them closes, onResume
                    // re-queries this tab's list.
                    WillLinkageSafetyActivity.start(this);
                }
                //环境联动添加
                else if (viewPager.getCurrentItem() == 2) {
                    WillEnvionmentActivity.start(this);
                }
                //定时联动添加
                else if (viewPager.getCurrentItem() == 3) {
                    WillLinkageTimerActivity.start(this);
                }
                break;
        }
    }

}
