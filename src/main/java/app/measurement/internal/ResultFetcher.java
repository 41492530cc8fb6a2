/*
 * Runs one request chosen by mode and delivers its result through resultRef. Modes 0 and 1 enqueue
 * a ServiceCall on the hub's service client and hand it resultRef to fill. Modes 2 to 5, and the
 * default, read a typed test flag for the app's package name from the hub config. They store that
 * value in resultRef and notify a thread waiting on its monitor.
 */
package app.measurement.internal;

import android.os.Bundle;

import E2.ServiceCall;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultFetcher implements Runnable {
    public final AtomicReference resultRef;

        public final EventManager owner;
        /**
         * Mode 0 sends the saved bundle and 1 sends a client-type list. Modes 2 to 5 read boolean,
         * string, long and int flags, and any other value reads the double flag.
         */
        public final int mode;

        public ResultFetcher(EventManager container, AtomicReference reference, int mode) {
            this.mode = mode;
            this.owner = container;
            this.resultRef = reference;
        }

        // Each reader stores a flag value and wakes the thread waiting on the reference.
        private final void readBooleanFlag() {
            // Holding the monitor is required for notify(). Setting the value inside the same
            // block means a waiter that rechecks the reference after waking sees it.
            synchronized(this.resultRef) {
                try {
                    ServiceHub base = (ServiceHub)owner.host;
                    this.resultRef.set(base.config.getBoolean(base.getAppIdentity().getPackageName(), Flags.booleanTestFlag));
                } finally {
                    // notify() in finally wakes the waiter even when the config read throws, in
                    // which case the reference is left unchanged; only one waiting thread is
                    // woken.
                    this.resultRef.notify();
                }
            }
        }

        private final void readStringFlag() {
            synchronized(this.resultRef) {
                try {
                    ServiceHub base = (ServiceHub)owner.host;
                    this.resultRef.set(base.config.getString(base.getAppIdentity().getPackageName(), Flags.stringTestFlag));
                } finally {
                    this.resultRef.notify();
                }
            }
        }

        private final void readLongFlag() {
            synchronized(this.resultRef) {
                try {
                    ServiceHub base = (ServiceHub)owner.host;
                    this.resultRef.set(base.config.getLong(base.getAppIdentity().getPackageName(), Flags.longTestFlag));
                } finally {
                    this.resultRef.notify();
                }
            }
        }

        private final void readIntFlag() {
            synchronized(this.resultRef) {
                try {
                    ServiceHub base = (ServiceHub)owner.host;
                    this.resultRef.set(base.config.getInt(base.getAppIdentity().getPackageName(), Flags.intTestFlag));
                } finally {
                    this.resultRef.notify();
                }
            }
        }

        @Override
        public final void run() {
            ServiceClient ad = null;
            switch(this.mode) {

                case 1:
                    ad = ((ServiceHub)owner.host).getServiceClient();
                    // Wraps SGTM_CLIENT's code as the sole entry of the list that ClientTypes
                    // carries.
                    ResultType[] CLIENTS = {ResultType.SGTM_CLIENT};
                    ArrayList list = new ArrayList<>(1);
                    list.add(CLIENTS[0].code);
                    ClientTypes updateConfigurationParams = new ClientTypes(list);

                    // Both checks come before the request info is built and enqueued, so if either
                    // throws, nothing is sent.
                    ad.checkOnWorkerThread();
                    ad.checkInitialized();
                    ParcelableAdInfo currentInfo = ad.createAdInfo(false);
                    // resultRef is handed to the ServiceCall rather than filled here, so this run
                    // does not notify the waiter itself.
                    ad.enqueue(new ServiceCall(ad, this.resultRef, currentInfo, updateConfigurationParams, 17));
                    break;

                case 0:
                    StateStore container = ((ServiceHub)owner.host).stateStore;
                    ServiceHub.requirePresent(container);

                    // The saved bundle is read before the client is fetched and becomes the call's
                    // payload.
                    Bundle bundle = container.savedBundle.getBundle();

                    ad = ((ServiceHub)owner.host).getServiceClient();

                    ad.checkOnWorkerThread();
                    ad.checkInitialized();
                    ParcelableAdInfo currentInfo1 = ad.createAdInfo(false);
                    ad.enqueue(new ServiceCall(ad, this.resultRef, currentInfo1, bundle, 16));
                    break;

                case 2:
                    readBooleanFlag();
                    return;

                case 3:
                    readStringFlag();
                    return;

                case 4:
                    readLongFlag();
                    return;

                case 5:
                    readIntFlag();
                    return;

                default:
                    // Same set-then-notify pattern as the typed readers, used here for the double
                    // flag.
                    synchronized(this.resultRef) {
                        try {
                            ServiceHub base = (ServiceHub)owner.host;
                            this.resultRef.set(base.config.getDouble(base.getAppIdentity().getPackageName(), Flags.doubleTestFlag));
                        } finally {
                            this.resultRef.notify();
                        }
                    }
                    return;
            }
        }
}
