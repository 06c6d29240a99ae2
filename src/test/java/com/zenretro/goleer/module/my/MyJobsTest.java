package com.zenretro.goleer.module.my;

import com.zenretro.goleer.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJobsTest extends ServerTest {

    /** J11: the help page under its own toolbar, whose arrow closes it. */
    @Test
    public void serviceCentre() {
        ServiceCenterActivity a = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        assertEquals("服务中心", a.serviceTvTitle.getText().toString());
        assertTrue(shadowOf(a.serviceCenterWb).getLastLoadedUrl().endsWith("/html/changjian.html"));
        a.serviceToolbar.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
    }
}
