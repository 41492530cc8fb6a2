// Stands in for Firebase measurement's remote config source.
package measurement;

public class ConfigSource {
}
