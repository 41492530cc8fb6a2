// Stands in for androidx.core BlendModeCompat as the inlined colour-filter code names it.
package graphics;

import androidx.core.graphics.BlendModeCompat;

public enum BlendModes {
    SRC_IN(BlendModeCompat.SRC_IN);

    public final BlendModeCompat compat;

    BlendModes(BlendModeCompat compat) {
        this.compat = compat;
    }
}
