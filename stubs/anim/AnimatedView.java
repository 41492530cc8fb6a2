// Stands in for the library view (not named in the shrunk code) that ValueListener kind 6 holds
// weakly and redraws.
package anim;

public interface AnimatedView {
    void invalidate();
}
