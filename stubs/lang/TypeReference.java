// Stands in for kotlin ClassReference.
package lang;

public class TypeReference implements reflect.TypeToken {
    public final Class jClass;
    public TypeReference(Class jClass) { this.jClass = jClass; }
    public Class javaClass() { return jClass; }
}
