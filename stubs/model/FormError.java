// Stands in for UMP FormError.
package model;

public class FormError {
    public String message;
}
