// Stands in for Play Billing's BillingClientImpl (no billing service here).
package app.measurement.tasks;

public class BillingClientImpl {
    public final Broadcasts e = new Broadcasts();
    public void x(int reason, int operation, BillingResult result) {}
    public static class Broadcasts { public Object E; }
}
