// Stands in for a gms Result.
package status;

public class Result implements outcome.Outcome {
    public Result(Status status, Details details) {}
}
