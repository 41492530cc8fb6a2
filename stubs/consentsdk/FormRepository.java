// Stands in for the UMP consent SDK's form repository (never holds a form).
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

public class FormRepository {
    public final AtomicReference formConfig = new AtomicReference();
    public final SingletonProvider builderProvider = new SingletonProvider();
}
