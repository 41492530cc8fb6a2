/*
 * Collects three offload flags, either given one by one or copied from an OffloadFlags, and turns
 * them into an oE through build. build refuses inconsistent input: a secondary flag set while
 * primaryFormatSupported is false.
 */
package app.data;

import common.OffloadFlags;

import com.google.android.gms.internal.ads.oE;

public final class OffloadSupportBuilder {
    public boolean primaryFormatSupported;
    public boolean secondaryAttributeB;
    public boolean secondaryAttributeC;

    public OffloadSupportBuilder() {
    }

    public OffloadSupportBuilder(boolean primaryFormatSupported, boolean secondaryAttributeB, boolean secondaryAttributeC) {
        this.primaryFormatSupported = primaryFormatSupported;
        this.secondaryAttributeB = secondaryAttributeB;
        this.secondaryAttributeC = secondaryAttributeC;
    }

    public OffloadSupportBuilder(OffloadFlags flags) {
        this.primaryFormatSupported = flags.formatSupported;
        this.secondaryAttributeB = flags.secondaryAttributeB;
        this.secondaryAttributeC = flags.secondaryAttributeC;
    }

    public oE build() {
        // For example (false, true, false) throws, while (true, false, true) and (false, false,
        // false) both pass.
        if (!this.primaryFormatSupported && (this.secondaryAttributeB || this.secondaryAttributeC)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isFormatSupported is false");
        }
        return new oE(this);
    }
}
