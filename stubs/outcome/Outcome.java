// Stands in for gms Result.
package outcome;

public interface Outcome {
}
