// Stands in for a Firebase measurement session timer.
package measurement;

public class SessionTimer {
    public void reset() {}
}
