// Stands in for a Firebase measurement session snapshot.
package measurement;

public class SessionSnapshot {
}
