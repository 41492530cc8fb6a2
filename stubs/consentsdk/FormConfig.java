// Stands in for the UMP consent SDK's form configuration.
package consentsdk;

public class FormConfig {
}
