/*
 * Value object for a consent state whose equality and hash use all seven fields, including
 * watchChanges, so two snapshots match only when every flag and string agrees. ConsentFormCloser
 * uses this to decide whether consent changed while a form was shown.
 */
package app.consent;

import java.util.Objects;

public final class ConsentSnapshot {
    public boolean firstFlag;
    public String firstValue;
    public boolean secondFlag;
    public String secondValue;
    public boolean thirdFlag;
    public String thirdValue;
    public boolean watchChanges;

    @Override
    public final boolean equals(Object other) {
        // The exact-class check makes null or any other type unequal, and the strings are compared
        // null-safely.
        if (other != null && other.getClass() == ConsentSnapshot.class) {
            ConsentSnapshot that = (ConsentSnapshot) other;
            return this.firstFlag == that.firstFlag
                    && Objects.equals(this.firstValue, that.firstValue)
                    && this.secondFlag == that.secondFlag
                    && Objects.equals(this.secondValue, that.secondValue)
                    && this.thirdFlag == that.thirdFlag
                    && Objects.equals(this.thirdValue, that.thirdValue)
                    && this.watchChanges == that.watchChanges;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(firstFlag, firstValue, secondFlag, secondValue, thirdFlag, thirdValue, watchChanges);
    }
}
