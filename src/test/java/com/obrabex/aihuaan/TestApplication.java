package com.obrabex.aihuaan;

import com.facebook.soloader.SoLoader;

import standin.StandInServer;

/**
 * The host's part before the app starts (robolectric.properties names it): Fresco's native loader
 * in test mode, and, unless the setting "server.host" is given, the server stand-in on a free port
 * of this machine with the setting pointing at it.
 */
public class TestApplication extends MainApplication {
    private static StandInServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        if (System.getProperty("server.host") == null) {
            server = StandInServer.start(0);
            System.setProperty("server.host", "http://127.0.0.1:" + server.getPort());
        }
        super.onCreate();
    }
}
