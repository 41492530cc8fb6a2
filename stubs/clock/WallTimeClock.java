// Stands in for datatransport WallTimeClock.
package clock;

public class WallTimeClock {
    public WallTimeClock(int kind) {}
}
