// Stands in for a gms Status/Result factory.
package status;

public interface ResultFactory {
    outcome.Outcome create(Status status, Details details);
    outcome.Outcome createDefault();
}
