// Stands in for FontsContractCompat.FontInfo.
package fonts;

public class FontRequestResult {
    public int resultCode;
    public android.net.Uri uri;
}
