package com.jalnovia.tatacommunity;

import android.app.Activity;
import android.widget.EditText;

import com.jalnovia.tatacommunity.activity.FeedBackActivity;
import com.jalnovia.tatacommunity.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in, and the feedback that a signed-in user sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Backend backend;

    @Before
    public void startServers() {
        backend = Host.startServers();
    }

    @After
    public void stopServers() {
        backend.stop();
    }

    /** Signs in through LoginActivity as a user would; returns the screen. */
    static Activity signIn(String account, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Host.settle();
        return login;
    }

    @Test
    public void rightPasswordStoresTheUserAndFinishes() {
        Activity login = signIn("13800000001", "123456");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000001", AppUtils.getLoginAccount(login));
        assertEquals("1001", AppUtils.getUserId(login));
        assertEquals("张伟", AppUtils.getLoginResult(login).username);
        assertTrue(AppUtils.hasRole(AppUtils.getRole(login), 0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        Activity login = signIn("13800000001", "bad");
        assertFalse(login.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppUtils.getLoginAccount(login));
    }

    @Test
    public void feedbackIsStoredWithTheUserAndTheScreenCloses() throws Exception {
        signIn("13800000001", "123456");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etYj)).setText("电梯经常停运");
        ((EditText) feedback.findViewById(R.id.etContact)).setText("13800000001");
        feedback.findViewById(R.id.btn_title_right).performClick();
        Host.settle();
        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        assertEquals(1, backend.feedbacks.size());
        assertEquals("1001", backend.feedbacks.get(0).getString("userid"));
        assertEquals("电梯经常停运", backend.feedbacks.get(0).getString("content"));
    }

    @Test
    public void feedbackWithAnEmptyFieldSendsNothing() {
        signIn("13800000001", "123456");
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.etYj)).setText("电梯经常停运");
        feedback.findViewById(R.id.btn_title_right).performClick();
        Host.settle();
        assertEquals("请输入改进意见和联系电话后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(backend.feedbacks.isEmpty());
    }
}
