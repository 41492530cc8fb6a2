/*
 * Base for hub-owned tasks whose execute() only fetches the hub's scheduler, passes it to
 * requireInitialized and calls its checkOnWorkerThread.
 */
package app.measurement.internal;

import E.HostedComponent;

public abstract class ServiceTask extends HostedComponent {
    public ServiceTask(ServiceHub servicesContainer) {
        super(servicesContainer);
    }

    @Override
    public final void execute() {
        Scheduler controller = ((ServiceHub)host).scheduler;
        ServiceHub.requireInitialized(controller);
        controller.checkOnWorkerThread();
    }
    
}
