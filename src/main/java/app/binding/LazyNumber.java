/*
 * Holds a number as its original text and parses it only when a numeric view is asked for;
 * equality and hashing go by the text alone.
 */
package app.binding;

import java.math.BigDecimal;

public final class LazyNumber extends Number {
    public final String value;

    public LazyNumber(String str) {
        this.value = str;
    }

    @Override
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyNumber)) {
            return false;
        }
        LazyNumber lazyNumber = (LazyNumber) obj;
        String str = this.value;
        String str2 = lazyNumber.value;
        // Comparing text means "1.0" and "1" are not equal even though their values match.
        return str == str2 || str.equals(str2);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        String str = this.value;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            try {
                // A value past int range but within long, such as "4294967297", is cast and keeps
                // only its low 32 bits, giving 1.
                return (int) Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                // A decimal such as "3.7" fails both integer parses and reaches BigDecimal, which
                // drops the fraction to give 3.
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
