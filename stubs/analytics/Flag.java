// Stands in for a Firebase Analytics flag.
package analytics;

public class Flag {
}
