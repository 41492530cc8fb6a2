// Stands in for Crashlytics report sending; sends nothing.
package reports;

public class ReportController {
    public Coordinator coordinator = new Coordinator();
    public Worker worker = new Worker();
    public tasks.CompletionSource reportsHandled = new tasks.CompletionSource();
    public static void prepare(ReportController controller) {}
    public static class Coordinator { public void sendReports(java.util.concurrent.Executor executor, Object arg) {} }
    public static class Worker { public java.util.concurrent.Executor executor; }
}
