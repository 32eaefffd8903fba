// Stand-in for the crash-reporting platform's app instance (app.platform.core.PlatformApp), which no
// registry serves. It is never deleted and has the crash reporting component registered, so
// MainActivity's start-up check passes.
package app.platform.core;

import app.platform.core.crash.CrashReporter;

import java.util.HashMap;
import java.util.Map;

public final class PlatformApp {
    private static final PlatformApp INSTANCE = new PlatformApp();

    /** Registered components by their class. */
    public final Map<Class<?>, Object> components = new HashMap<>();

    private PlatformApp() {
        components.put(CrashReporter.class, new CrashReporter());
    }

    public static PlatformApp getInstance() {
        return INSTANCE;
    }

    public void checkNotDeleted() {
    }
}
