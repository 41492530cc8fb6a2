// Stands in for Gson's UnsafeAllocator constructor.
package alloc;

public class AllocatorConstructor implements app.binding.ObjectFactory {
    public AllocatorConstructor(Class type, int kind) {}
    /**
     * Always throws, unlike Gson's allocator, which builds the instance when Unsafe is available.
     */
    public Object construct() { throw new UnsupportedOperationException(); }
}
