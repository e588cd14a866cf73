package com.obrabex.aihuaan.Util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The GCJ-02 offset that the located points go through before distances, routes and requests. */
public class PositionUtilTest {

    @Test
    public void wgs84ToGcj02AndBack() {
        // Tiananmen, Beijing: the offset there is about 150 m north and 530 m east.
        Gps gcj = PositionUtil.gps84_To_Gcj02(39.908692, 116.397477);
        assertEquals(39.91010, gcj.getWgLat(), 1e-4);
        assertEquals(116.40372, gcj.getWgLon(), 1e-4);

        // Hua'an county: back to WGS-84 within about three metres.
        Gps huaan = PositionUtil.gps84_To_Gcj02(25.004, 117.536);
        Gps back = PositionUtil.gcj_To_Gps84(huaan.getWgLat(), huaan.getWgLon());
        assertEquals(25.004, back.getWgLat(), 3e-5);
        assertEquals(117.536, back.getWgLon(), 3e-5);
    }

    @Test
    public void pointOutsideChinaIsUnchanged() {
        Gps london = PositionUtil.gcj_To_Gps84(51.5007, -0.1246);
        assertEquals(51.5007, london.getWgLat(), 0);
        assertEquals(-0.1246, london.getWgLon(), 0);
    }
}
