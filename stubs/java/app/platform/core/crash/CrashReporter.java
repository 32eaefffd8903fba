// Stand-in for the crash reporting component (app.platform.core.crash.CrashReporter), which no registry
// serves. It only has to be present on PlatformApp; it reports nothing.
package app.platform.core.crash;

public final class CrashReporter {
}
