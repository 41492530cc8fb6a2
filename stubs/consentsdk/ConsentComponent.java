// Stands in for the UMP consent SDK's component graph (no consent SDK here).
package consentsdk;

import android.content.Context;

public class ConsentComponent {
    public Object appModule, executorProvider, formFactoryProvider, packageProvider, workerProvider;
    public Object repositoryProvider = new SingletonProvider();
    public static ConsentComponent from(Context context) { return new ConsentComponent(); }
}
