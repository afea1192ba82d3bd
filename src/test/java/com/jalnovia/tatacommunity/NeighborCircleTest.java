package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jalnovia.tatacommunity.activity.LinLiChooseSortActivity;
import com.jalnovia.tatacommunity.activity.LinliquanDetailActivity;
import com.jalnovia.tatacommunity.activity.LinliquanListActivity;
import com.jalnovia.tatacommunity.activity.MainActivity;
import com.jalnovia.tatacommunity.activity.SecondMarketSaleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The neighbour circle: its topics, a topic's detail, and posting. */
public class NeighborCircleTest extends SignedInTest {

    private static MainActivity openCircle() {
        MainActivity home = HomeTest.openHome();
        Host.click(home, "邻里圈");
        return home;
    }

    @Test
    public void theTopicsAreListedAndOneOpens() {
        MainActivity home = openCircle();
        Host.click(home, "周末小区跳蚤市场");
        LinliquanDetailActivity detail = Host.follow(home, LinliquanDetailActivity.class);
        assertTrue(Host.visibleText(detail), Host.visibleText(detail).contains("本周六上午在中心花园，欢迎大家来摆摊。"));
        // Back on the home: the detail's result goes to the circle, and the home stays on it.
        Host.returnResult(home, detail);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(Host.visibleText(home).contains("周末小区跳蚤市场"));
    }

    @Test
    public void backOnTheCircleAfterAPostEachTopicShowsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        MainActivity home = controller.get();
        Host.click(home, "邻里圈");
        Host.click(home, "二手闲置");
        LinliquanListActivity circle = Host.follow(home, LinliquanListActivity.class);
        Host.click(circle, "发布转二手");
        Intent post = shadowOf(circle).getNextStartedActivityForResult().intent;
        shadowOf(circle).receiveResult(post, Activity.RESULT_OK, new Intent());
        circle.finish();
        controller.pause().stop().restart().start().resume();
        Host.settle();
        // The reload replaces the list: one row for the community's one topic.
        android.widget.ListView list = (android.widget.ListView) home.findViewById(R.id.linliquan_home_list);
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    private SecondMarketSaleActivity openPostForm(MainActivity home) {
        Host.click(home, "二手闲置");
        LinliquanListActivity circle = Host.follow(home, LinliquanListActivity.class);
        Host.click(circle, "发布转二手");
        return Host.follow(circle, SecondMarketSaleActivity.class);
    }

    @Test
    public void aPostWithAPhotoReachesTheBackendAndShowsInTheList() throws Exception {
        MainActivity home = openCircle();
        SecondMarketSaleActivity form = openPostForm(home);
        Host.type(form, "标题", "九成新婴儿车");
        Host.type(form, "描述一下吧", "用了半年，可小刀");
        Host.type(form, "物品新旧程度", "九成新");
        Host.click(form, "请选择分类");
        LinLiChooseSortActivity sort = Host.follow(form, LinLiChooseSortActivity.class);
        Host.click(sort, "母婴");
        Host.returnResult(form, sort);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stroller.jpg");
        byte[] bytes = "a photo of a stroller".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        Host.click(form, "+");
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Host.settle();
        // The picked picture opens the preview of the post's pictures.
        ((android.view.ViewGroup) form.findViewById(R.id.gv_image)).getChildAt(0).performClick();
        String[] previewed = shadowOf(form).getNextStartedActivity().getStringArrayExtra("bundle_key_images");
        assertEquals(1, previewed.length);
        assertTrue(previewed[0], previewed[0].startsWith("file://"));

        Host.click(form, "发布");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.topics.size());
        assertEquals("九成新婴儿车", backend.topics.get(1).getString("topic"));
        assertEquals("c102", backend.topics.get(1).getString("regionId"));
        assertEquals(1, backend.postedFiles.size());
        assertArrayEquals(bytes, backend.postedFiles.values().iterator().next());

        MainActivity again = openCircle();
        assertTrue(Host.visibleText(again).contains("九成新婴儿车"));
    }

    @Test
    public void aPostWithAnEmptyFieldIsNotSent() {
        SecondMarketSaleActivity form = openPostForm(openCircle());
        Host.type(form, "标题", "九成新婴儿车");
        Host.type(form, "描述一下吧", "用了半年");
        Host.click(form, "发布");
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.topics.size());
    }
}
