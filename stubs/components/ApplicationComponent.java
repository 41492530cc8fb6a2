// Stands in for a firebase component built from the Application.
package components;

public class ApplicationComponent {
    public ApplicationComponent(android.app.Application application) {}
}
