// Stands in for an animated drawable that can be reset (shrunk library class).
package app.task;

import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable {
    public abstract void reset(boolean restart);
}
