package com.fenverex.tour.testing;

import java.io.IOException;

import standin.server.TimrStandInServer;

/**
 * One stand-in server (timr, venue search, diagnostics upload) for all tests of a sandbox, and the
 * settings that point the app's fixed URLs at it. Its state lives as long as the sandbox: each test
 * seeds its own identifiers.
 */
public final class StandInServer {

    private static TimrStandInServer server;

    private StandInServer() {
    }

    public static synchronized TimrStandInServer get() throws IOException {
        if (server == null) {
            server = new TimrStandInServer().start(0);
        }
        System.setProperty("timr.url", server.timrUrl());
        System.setProperty("tour.backend.url", server.backendUrl());
        System.setProperty("diagnostics.webhook.url", server.webhookUrl());
        return server;
    }
}
