// Stands in for gms ClientSettings.
package common;

public class ClientSettings {
}
