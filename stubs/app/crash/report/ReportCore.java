/* Stand-in for the crash reporter's core (the crash reporting library is not served); app/crash only holds it. */
package app.crash.report;

public class ReportCore {
}
