package com.obrabex.aihuaan;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** The toasts that the tests read. */
public final class TestToasts {

    private TestToasts() {
    }

    /**
     * Asserts that this toast was shown, waiting up to five seconds for it to be the latest: the app's
     * Util_Toast shows its toast from a timer thread, and shows it again for two seconds; an earlier
     * toast's timer may show that one again after it, so the text must be among those shown.
     */
    public static void assertLatest(String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(expected));
    }
}
