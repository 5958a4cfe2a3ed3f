package com.evridex.intellicataloge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import catalogserver.CatalogServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppConstants;

/** Starts the catalogue service stand-in on a free port, points the app's settings at it, and waits for replies. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static CatalogServer startServer() throws Exception {
        CatalogServer server = CatalogServer.start(0);
        AppConstants.serviceUrl = server.serviceUrl();
        AppConstants.versionCheckUrl = server.base() + "/AppVersion";
        AppConstants.directionsUrl = server.base() + "/directions/json";
        AppConstants.addressValidationUrl = server.base() + "/street-address";
        IntelliApp.getInstance().userKey = AppConstants.addressValidationUrl;
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
