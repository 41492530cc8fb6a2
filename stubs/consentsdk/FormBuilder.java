// Stands in for the UMP consent SDK's form builder.
package consentsdk;

public class FormBuilder {
    public ConsentComponent component;
}
