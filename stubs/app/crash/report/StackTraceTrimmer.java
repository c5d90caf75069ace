/* Stand-in for the crash reporter's stack-trace trimming strategy (the crash reporting library is not served). */
package app.crash.report;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
