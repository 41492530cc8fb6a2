// Stands in for a UMP consent SDK module provider.
package consentsdk;

public class ModuleProvider {
    public ModuleProvider(Object module, int kind) {}
}
