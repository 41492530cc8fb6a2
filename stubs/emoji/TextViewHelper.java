// Stands in for emoji2 EmojiTextViewHelper.
package emoji;

public class TextViewHelper {
    public TextViewHelper(android.widget.TextView textView) {}
}
