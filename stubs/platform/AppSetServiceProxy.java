// Stands in for gms AppSet service proxy.
package platform;

public class AppSetServiceProxy {
    public android.os.IBinder remote;
}
