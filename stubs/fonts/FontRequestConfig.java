// Stands in for a datatransport config object.
package fonts;

public class FontRequestConfig {
}
