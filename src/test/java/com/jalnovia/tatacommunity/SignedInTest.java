package com.jalnovia.tatacommunity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;
import unnamed.AppUtils;

/** Tests of a signed-in owner whose community is 翠湖小区 (c102), against a fresh backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {

    protected Backend backend;

    @Before
    public void signedIn() {
        backend = Host.startServers();
        AppUtils.saveCommunity(RuntimeEnvironment.getApplication(), "翠湖小区", "c102");
        LoginTest.signIn("13800000001", "123456");
    }

    @After
    public void stopServers() {
        backend.stop();
    }
}
