// Stands in for ResourcesCompat.FontCallback.
package widget;

public interface FontCallback {
}
