// Stands in for a dagger binding.
package di;

public interface Binding {
}
