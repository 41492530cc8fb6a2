// Stands in for kotlin KClass.
package reflect;

public interface TypeToken {
}
