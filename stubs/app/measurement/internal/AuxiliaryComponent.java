// Stands in for a Firebase measurement helper component.
package app.measurement.internal;

public class AuxiliaryComponent {
    public AuxiliaryComponent(Object hub) {}
    public void setUp() {}
}
