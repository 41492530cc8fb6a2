// Stands in for gms AppSet options.
package platform;

public class AppSetOptions {
}
