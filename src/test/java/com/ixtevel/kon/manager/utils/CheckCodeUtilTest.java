package com.ixtevel.kon.manager.utils;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CheckCodeUtilTest {

    @Test
    public void paramsNameTheCodeKind() {
        assertEquals("reg", CheckCodeUtil.getParams("13812345678", false, true).get("type"));
        assertEquals("reset", CheckCodeUtil.getParams("13812345678", true, false).get("type"));
        assertEquals("1", CheckCodeUtil.getParams("13812345678", true, false).get("voice"));
        assertEquals("13812345678", CheckCodeUtil.getParams("13812345678", false, true).get("mobile"));
    }

    @Test
    public void buttonWaitsSixtySeconds() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        CheckCodeUtil.countDown(button).start();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isEnabled());
        assertEquals("59秒后重新获取", button.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
