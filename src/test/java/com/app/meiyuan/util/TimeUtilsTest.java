package com.app.meiyuan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {
    @Test
    public void relativeTimeOfAPost() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", TimeUtils.getStandardDate(String.valueOf(now - 10)));
        assertEquals("5分钟前", TimeUtils.getStandardDate(String.valueOf(now - 5 * 60 - 5)));
    }

    @Test
    public void dateBefore2001TurnsIntoItsSeconds() {
        assertEquals("06月15日", TimeUtils.timeY(TimeUtils.dataOne("1995-06-15")));
        assertEquals("06月15日", TimeUtils.timeY(TimeUtils.getTimeStr("1995年06月15日08时00分00秒")));
    }
}
