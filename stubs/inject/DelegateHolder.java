// Stands in for a dagger DelegateFactory.
package inject;

public class DelegateHolder {
    public Object delegate;
    public DelegateHolder(int kind) {}
    /**
     * An unset delegate gives null here, unlike dagger's DelegateFactory, which throws
     * IllegalStateException.
     */
    public Object get() { return delegate == null ? null : ((consentsdk.SingletonProvider) delegate).get(); }
}
