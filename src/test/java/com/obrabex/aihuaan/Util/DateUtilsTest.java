/*
 * Checks the date helpers against one fixed instant. They format it in the device's default zone
 * in several patterns, parse dates back to their local midnight, and spell out seconds as days,
 * hours, minutes and seconds. The default zone is set to Asia/Shanghai before each test and
 * restored after it, because it is global to the JVM.
 */
package com.obrabex.aihuaan.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateUtilsTest {

    private static final long AUG_20_2018_1405 = 1534745100000L; // 2018-08-20 14:05:00 in China

    /**
     * The zone in force before each test, put back in tearDown.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void timestampsBecomeDatesInTheDeviceZone() {
        assertEquals("2018-08-20 14:05", DateUtils.timeStampToDateString(AUG_20_2018_1405));
        assertEquals("2018-08-20 14:05", DateUtils.timeStampToDateString("" + AUG_20_2018_1405));
        assertEquals("08月20日 ", DateUtils.timeStampToDateString("" + AUG_20_2018_1405, "MM月dd日 "));
        assertEquals("2018.08.20", DateUtils.timeStampToDateStringTwo("" + AUG_20_2018_1405));
        assertEquals("2018-08-20", DateUtils.timeStampToDateStringTest("" + AUG_20_2018_1405));
        assertEquals("08月20日", DateUtils.timeStampToDateStringMothen("" + AUG_20_2018_1405));
        // The same instant in UTC reads eight hours earlier, 14:05 becoming 06:05, so formatting
        // follows the default zone at call time.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2018-08-20 06:05", DateUtils.timeStampToDateString(AUG_20_2018_1405));
    }

    @Test
    public void datesParseBackToTheirMidnight() {
        // Parsed in the Shanghai zone, the date gives its local midnight: 1534745100000 minus
        // 1534694400000 is 50,700,000 ms, which is 14:05.
        assertEquals(1534694400000L, DateUtils.stringToDate("2018-08-20", "yyyy-MM-dd").getTime());
        // Both dates parse to midnight in a zone without daylight saving, so their difference
        // divides by 86,400,000 ms exactly and gives 3.
        long nights = (DateUtils.stringToDate("2018-08-23", "yyyy-MM-dd").getTime()
                - DateUtils.stringToDate("2018-08-20", "yyyy-MM-dd").getTime()) / (24 * 3600 * 1000);
        assertEquals(3, nights);
    }

    @Test
    public void secondsCountDownInDaysHoursMinutesAndSeconds() {
        // Leading zero units are left out (90 gives minutes and seconds only), but after the first
        // unit shown every smaller one follows, even at zero; 0 still gives 0秒.
        assertEquals("1分30秒", DateUtils.formatSeconds(90));
        assertEquals("1小时0分5秒", DateUtils.formatSeconds(3605));
        assertEquals("1天0小时0分0秒", DateUtils.formatSeconds(86400));
        assertEquals("0秒", DateUtils.formatSeconds(0));
    }
}
