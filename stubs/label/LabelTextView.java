// Stands in for AppCompatTextView as the shrunk end-icon layout builds its suffix label.
package label;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LabelTextView extends AppCompatTextView {

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
