// Stands in for a frame handler that redraws.
package frames;

public interface FrameHandler {
    void refresh();
}
