// Stands in for the library holder (not named in the shrunk code) whose view ScrimAnimatorListener
// fades.
package scrim;

import android.view.View;

public class ScrimState {
    public View fadeTarget;
}
