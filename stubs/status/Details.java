// Stands in for the details a gms result carries.
package status;

public class Details {
}
