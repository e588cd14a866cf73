package com.obrabex.aihuaan;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The toasts that the tests read. */
public final class TestToasts {

    private TestToasts() {
    }

    /**
     * Asserts that the latest toast shows this text, waiting up to five seconds for it: the app's
     * Util_Toast shows its toast from a timer thread, and shows it again for two seconds.
     */
    public static void assertLatest(String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
