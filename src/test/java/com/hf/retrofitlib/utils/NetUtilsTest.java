/*
 * Checks what the network library's BaseInterface.base does when the device has no network, using
 * Robolectric with a plain Application. setUp fetches the application before each test. The test
 * removes the active network and shows a progress dialog in a started activity. It then calls base
 * with a recording listener and expects one network-error callback, a closed dialog and an
 * apiService that is still set.
 */
package com.hf.retrofitlib.utils;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The network library on its own: a plain Application, not the app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetUtilsTest {

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Setting the shadow's active network info to null makes the connectivity manager report that
     * no network is connected.
     */
    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineRequestReportsNetworkErrorAndClosesTheDialog() {
        goOffline();
        // A ProgressDialog needs an activity window to show in, so a plain Activity is built and
        // moved through its lifecycle by setup().
        ActivityController<android.app.Activity> controller = Robolectric.buildActivity(android.app.Activity.class).setup();
        ProgressDialog dialog = new ProgressDialog(controller.get());
        dialog.show();
        RecordingNetInterface listener = new RecordingNetInterface();
        // An empty anonymous subclass, so base runs with no overrides.
        BaseInterface present = new BaseInterface() {
        };

        present.base(context, listener, dialog);

        // Checked right after the call returns, so the error callback and the dialog dismissal
        // must both happen synchronously inside base.
        assertEquals(1, listener.networkErrors);
        assertFalse(dialog.isShowing());
        assertNotNull(present.apiService);
    }

    private static class RecordingNetInterface implements NetInterface {
        /**
         * Counts onNetWorkError calls; the other two callbacks do nothing.
         */
        int networkErrors;

        @Override
        public void onSuccessResult(Response overallBean) {
        }

        @Override
        public void onFailResult(String result) {
        }

        @Override
        public void onNetWorkError() {
            networkErrors++;
        }
    }
}
