package com.obrabex.aihuaan;

import com.facebook.soloader.SoLoader;

import standin.StandInServer;

/**
 * The host's part before the app starts (robolectric.properties names it): Fresco's native loader
 * in test mode, and the server stand-in on the port "standin.port" of this machine, where pom.xml
 * points the setting "server.host" (the start with no server sets no port).
 */
public class TestApplication extends MainApplication {
    private static StandInServer server;

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        String port = System.getProperty("standin.port");
        if (server == null && port != null) {
            server = StandInServer.start(Integer.parseInt(port));
        }
        super.onCreate();
    }

    /** The server stand-in the tests run against. */
    public static StandInServer server() {
        return server;
    }
}
