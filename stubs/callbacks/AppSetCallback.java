// Stands in for gms AppSet result callback binder.
package callbacks;

public class AppSetCallback extends android.os.Binder {
    public AppSetCallback(tasks.TaskSource source) {}
}
