// Stands in for datatransport UptimeClock.
package timing;

public class UptimeClock {
}
