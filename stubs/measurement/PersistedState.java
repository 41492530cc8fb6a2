// Stands in for Firebase measurement's persisted state.
package measurement;

public class PersistedState {
    public final LongPreference firstOpenTime = new LongPreference();
    public PersistedState(Object controller) {}
    public void initialize() {}
}
