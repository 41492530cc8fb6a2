package brivorio.miradio.controles;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Texto de una línea que se desplaza siempre en marquesina, tenga o no el foco.
 */
public class TextoMarquesina extends AppCompatTextView {

    public TextoMarquesina(Context context) {
        this(context, null);
    }

    public TextoMarquesina(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever; setSelected(true) is also needed before the text starts
        // to scroll.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    // La marquesina solo corre con foco: se da siempre por enfocado
    @Override
    public boolean isFocused() {
        return true;
    }
}
