/*
 * Base for hub-owned tasks with a one-time initialization step. Construction adds to the hub's
 * componentCount, and checkInitialized() throws until initialize() has set the flag.
 */
package app.measurement.internal;

public abstract class InitializableTask extends ServiceTask {
    public boolean initialized;
  
    public InitializableTask(ServiceHub servicesContainer) {
      super(servicesContainer);
      ((ServiceHub)this.host).componentCount++;
    }
  
    @Override
    public final void checkInitialized() {
      if (!this.initialized)
        throw new IllegalStateException("Not initialized"); 
    }
  
    // A subclass returning true from tryInitialize marks itself initialized.
    public final void initialize() {
      if (this.initialized)
        throw new IllegalStateException("Can't initialize twice"); 
      // Only a false result counts this task in initializedCount and sets the flag; a true result
      // leaves both unchanged.
      if (!tryInitialize()) {
        ((ServiceHub)this.host).initializedCount.incrementAndGet(); 
        this.initialized = true;
      }
    }
  
    public abstract boolean tryInitialize();
}
