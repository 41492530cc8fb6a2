// Stands in for a player result callback.
package player;

public interface ResultCallback {
    void complete();
}
