/*
 * Shows the signed-in user's point balance and a four-tab pager of point records (全部, 收入, 支出, 过期),
 * and links out to the earn-points page and the points mall. initAllMembers builds the views and
 * attaches the pager first. getInitialRequest names the user-score request for the current user
 * id, and when a result comes back onRequestSucess writes the score into the balance label.
 * TabPagerAdapter reads tabTitles and fragmentClasses from the enclosing activity, so both must
 * hold an entry for every index from 0 to 3 before the pager asks for a page. Clicks on the title
 * button and on the floating button both go to onClick.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.widget.FloatingActionButton;
import com.jalnovia.tatacommunity.utils.view.PagerSlidingTabStrip;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.AppUtils;
import unnamed.IntegralListFragment;
import unnamed.RequestFactory;
import unnamed.UserScoreData;

/**
 * 作用：我的积分页面
 */
public class EarnIntegralActivity extends RequestActivity
{
    private static final String TAG = GiftBoxActivity.class.getSimpleName();
    private Button rightButton;
    private Context context;
    private TextView titleText;
    private TextView integralText;//我的积分
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Maps each tab index to the fragment class that renders it. fillFragmentClasses puts the same
     * class at all four indexes, and TabPagerAdapter.getItem reads it, so an index with no entry
     * would fail there.
     */
    private SparseArray<Class<?>> fragmentClasses = new SparseArray<Class<?>>();
    /**
     * Tab labels in pager order. Its length is what getCount returns, so a new tab also needs a
     * matching fragmentClasses entry.
     */
    private String[] tabTitles = new String[]{"全部", "收入", "支出", "过期"};
    /**
     * Not assigned anywhere in this class, so the balance label starts at "0" until the score
     * request succeeds.
     */
    private String integral;//我的积分数量
    private FloatingActionButton floatingButton;//积分商城按钮

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_earn_integral;
    }

    @Override
    public Request getInitialRequest()
    {
        return RequestFactory.getUserScoreRequest(AppUtils.getUserId(this));
    }

    @Override
    public void initAllMembers(Bundle aSavedState)
    {
        super.initAllMembers(aSavedState);
        context = this;
        //标题
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("我的积分");
        //标题右侧按钮
        rightButton = (Button) findViewById(R.id.btn_title_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("赚积分");
        // onClick tells this button apart from the floating mall button by view id.
        rightButton.setOnClickListener(this);
        //我的积分
        integralText = (TextView) findViewById(R.id.tv_activity_earn_integral);
        integralText.setText(integral != null ? integral : "0");
        //tabStrip
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tips_activity_earn_integral_tab);
        //viewpager
        viewPager = (ViewPager) findViewById(R.id.vp_activity_earn_integral_viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //绑定viewpager
        tabStrip.setViewPager(viewPager);
        //积分商城按钮
        floatingButton = (FloatingActionButton) findViewById(R.id.bt_fragment_earn_integral_content_onclick);
        floatingButton.setOnClickListener(this);
        //添加分类显示fragment
        fillFragmentClasses();
    }

    /**
     * 添加fragment
     */
    private void fillFragmentClasses()
    {
        fragmentClasses.put(0, IntegralListFragment.class);
        fragmentClasses.put(1, IntegralListFragment.class);
        fragmentClasses.put(2, IntegralListFragment.class);
        fragmentClasses.put(3, IntegralListFragment.class);
        // The adapter was attached before these entries existed. notifyDataSetChanged makes the
        // pager query it again now that every tab index has a class.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * tab切换适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * Kept so that instantiateItem and destroyItem can run their own show and hide
         * transactions.
         */
        private FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm)
        {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabTitles[position];
        }

        @Override
        public int getCount()
        {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            // Every tab gets a new IntegralListFragment, and the only difference between instances
            // is the "pos" argument; for example, the 支出 tab gets pos 2.
            Fragment fragment = Fragment.instantiate(context, fragmentClasses.get(position).getName(), null);
            Bundle data = new Bundle();
            data.putInt("pos", position);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // super either finds the fragment already registered for this position or creates one
            // through getItem. The extra show transaction undoes the hide from destroyItem when
            // the user swipes back.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            // Pages that leave the pager's range are hidden rather than detached as the superclass
            // would do, so each fragment keeps its view and state while off screen.
            fragmentManager.beginTransaction().hide((Fragment) object).commit();
        }
    }

    @Override
    public void onRequestSucess(Request request, Bundle aResultData)
    {
        super.onRequestSucess(request, aResultData);
        // Only results that carry this key are score results. A value of 0 under it means success;
        // any other value shows the text stored under response_error_message.
        if (aResultData.containsKey("bundle_extra_userscore"))
        {
            if (aResultData.getInt("bundle_extra_userscore") == 0)
            {
                //我的积分
                UserScoreData data = aResultData.getParcelable("response_userscore_data");
                // The score comes from the parcelable's intergral field and replaces the initial
                // "0".
                integralText.setText(data.intergral);
            } else
            {
                Toast.makeText(this, aResultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            //标题右侧按钮
            case R.id.btn_title_right:
                // Opens the earn-points page inside IntegralHtmlActivity, passing the page title
                // and address as the "title" and "url" extras.
                Intent intent = new Intent(this, IntegralHtmlActivity.class);
                intent.putExtra("title", "赚积分");
                intent.putExtra("url", "http://203.0.113.10/htmls/integralshop/makemoney.html");
                startActivity(intent);
                break;
            //进入积分商城
            case R.id.bt_fragment_earn_integral_content_onclick:
                // Builds the mall auto-login address by appending query parameters to a fixed
                // base. For user id 42 and cell id 7, the result ends in
                // autoLogin.json?a=1&userId=42&cellId=7, and it is then handed to
                // AppUtils.openUrl.
                StringBuffer autoBuffer = new StringBuffer("https://points.example");
                autoBuffer.append("/pmcs/creditShopController/autoLogin.json?a=1");
                autoBuffer.append("&userId=").append(AppUtils.getUserId(context));
                autoBuffer.append("&cellId=").append(AppUtils.getCellId(context));
                String autoUrl = autoBuffer.toString();
                AppUtils.openUrl(context, autoUrl);
                break;
            default:
                break;
        }
    }
}
