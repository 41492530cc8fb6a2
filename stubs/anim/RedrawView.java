// Stands in for the library view (not named in the shrunk code) that ValueListener's default kind
// redraws.
package anim;

public interface RedrawView {
    void invalidate();
}
