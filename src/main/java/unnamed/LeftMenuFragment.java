/*
 * Builds a vertical tab menu backed by a ViewPager. initAllMembers creates four
 * RecordTitledListFragment pages titled "0" to "3" and picks a normal and a selected icon for each
 * title. It then gives the pages to MenuPagerAdapter, links the tab layout to the pager, and sets
 * the icons on each tab. titles, fragments, normalIcons and selectedIcons are parallel, all
 * indexed by the same position, so they must keep the same length. The inner adapter reads the
 * shared fragments SparseArray directly.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestFragment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class LeftMenuFragment extends RequestFragment {
    private static final String TAG = LeftMenuFragment.class.getSimpleName();
    private Context             context;
    private VerticalTabLayout   tabLayout;
    private ViewPager           viewPager;
    private List<String>        titles;
    private MenuPagerAdapter    adapter;
    private SparseArray<Fragment> fragments;
    private List<Integer> normalIcons;
    private List<Integer> selectedIcons;

    public LeftMenuFragment() {
    }

    /**
     * Any context given here is replaced by getActivity() when initAllMembers runs.
     */
    public LeftMenuFragment(Context context) {
        this.context = context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.will_fragment_left_menu;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        context = getActivity();
        tabLayout = (VerticalTabLayout) mRootView.findViewById(R.id.will_fragment_left_menu_tab);
        viewPager = (ViewPager) mRootView.findViewById(R.id.will_fragment_left_menu_viewpager);
        titles = new ArrayList<>();
        titles.add("0");
        titles.add("1");
        titles.add("2");
        titles.add("3");
        // Keyed by positions 0 to 3, so the adapter's fragments.get(position) finds each page and
        // size() gives a count of four.
        fragments = new SparseArray<>();
        normalIcons = new ArrayList<>();
        selectedIcons = new ArrayList<>();
        for (int pos = 0; pos < titles.size(); pos++) {
            String title = titles.get(pos);
            fragments.put(pos, new RecordTitledListFragment(title));
            // The default branch gives an unknown title the same icons as "0", so each title still
            // adds exactly one entry to both icon lists and the lists stay aligned with titles.
            switch (title) {
                case "0":
                    normalIcons.add(R.drawable.will_shortcut_kt_no);
                    selectedIcons.add(R.drawable.will_shortcut_kt);
                    break;
                case "1":
                    normalIcons.add(R.drawable.will_shortcut_ct_no);
                    selectedIcons.add(R.drawable.will_shortcut_ct);
                    break;
                case "2":
                    normalIcons.add(R.drawable.will_shortcut_ws_no);
                    selectedIcons.add(R.drawable.will_shortcut_ws);
                    break;
                case "3":
                    normalIcons.add(R.drawable.will_shortcut_wsj_no);
                    selectedIcons.add(R.drawable.will_shortcut_wsj);
                    break;
                default:
                    normalIcons.add(R.drawable.will_shortcut_kt_no);
                    selectedIcons.add(R.drawable.will_shortcut_kt);
                    break;
            }
        }
        // Init ViewPager
        adapter = new MenuPagerAdapter(getChildFragmentManager());
        // The pager gets its adapter before setupWithViewPager, and the loop below runs after it,
        // because that loop fetches the tabs by position.
        viewPager.setAdapter(adapter);

        // Init Tab
        tabLayout.setupWithViewPager(viewPager);
        for (int pos = 0; pos < titles.size(); pos++) {
            TabView tab = tabLayout.a(pos);
            TabIcon.IconSpec.Builder builder = new TabIcon.IconSpec.Builder();
            // setIcon takes the selected drawable first and the normal one second, both read at
            // the same pos; for pos 2 that is will_shortcut_ws and will_shortcut_ws_no.
            builder.setIcon(selectedIcons.get(pos), normalIcons.get(pos));
            tab.a(builder.build());
        }
    }

    /**
     * Menu ViewPager适配器
     */
    class MenuPagerAdapter extends FragmentPagerAdapter {
        /**
         * Built with getChildFragmentManager(), so the pages are nested inside this fragment
         * rather than the activity.
         */
        public MenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // SparseArray.get returns null for a missing key, but getCount is fragments.size(), so
            // positions 0 to 3 always have a page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every title is empty, so the tabs carry no text of their own beside the icons set in
            // initAllMembers.
            return "";
        }
    }
}
