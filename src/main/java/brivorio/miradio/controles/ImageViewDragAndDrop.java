package brivorio.miradio.controles;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Asa de arrastre de las filas de favoritas; su escucha de toque llama a performClick.
 */
public class ImageViewDragAndDrop extends AppCompatImageView {

    public ImageViewDragAndDrop(Context context) {
        super(context);
    }

    public ImageViewDragAndDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept as an override so the touch listener has a performClick to call; it only does the
     * default click.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
