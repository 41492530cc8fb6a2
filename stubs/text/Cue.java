// Stands in for ExoPlayer Cue as the WebVTT subtitle copies it.
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public class Cue {
    /**
     * Null here; ExoPlayer's EMPTY is a cue with empty text.
     */
    public static final Object EMPTY = null;
    public CharSequence text;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public Bitmap bitmap;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public int positionAnchor;
    public int textSizeType;
    public float textSize;
    public float size;
    public float bitmapHeight;
    public boolean windowColorSet;
    public int windowColor;
    public int verticalType;
    public float shearDegrees;
    /**
     * Skips ExoPlayer's check that exactly one of text and bitmap is given.
     */
    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees) { this.text = text; this.textAlignment = textAlignment; this.multiRowAlignment = multiRowAlignment; this.bitmap = bitmap; this.line = line; this.lineType = lineType; this.lineAnchor = lineAnchor; this.position = position; this.positionAnchor = positionAnchor; this.textSizeType = textSizeType; this.textSize = textSize; this.size = size; this.bitmapHeight = bitmapHeight; this.windowColorSet = windowColorSet; this.windowColor = windowColor; this.verticalType = verticalType; this.shearDegrees = shearDegrees; }
}
