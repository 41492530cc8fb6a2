// Stands in for Picasso Utils' shared builder.
package imaging;

public class ImageUtils {
    public static final StringBuilder SHARED_BUILDER = new StringBuilder();
}
