/*
 * Holds a Context and uses it in two ways: buildComponents wires a fresh TransportComponent graph
 * from shared providers, and the remaining methods query the PackageManager or the Binder caller.
 * The context must be assigned before any method runs; AppRuntimeHolder assigns it when it creates
 * the instance.
 */
package app.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.binding.IndexedBinding;

import assembly.AssemblyFactory;

import cache.Memoizer;

import defaults.DefaultInstance;

import factories.ContextFactory;

import holders.ContextInstance;

import inject.ValueProvider;

import loader.ProviderSet;

import platform.Versions;

import recycler.IndexedFactory;

import store.StoreFactory;

import support.WorkScheduler;

import sync.SyncFactory;

import transport.DefaultFactory;
import transport.TransportComponent;

import wiring.PairFactory;

public final class AppRuntimeInfo {
    public Context context;

    public TransportComponent buildComponents() {
        Context context = this.context;
        // Throws IllegalStateException up front rather than wiring components around a null
        // context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        TransportComponent component = new TransportComponent();
        component.sharedProvider = Memoizer.of(DefaultFactory.instance);
        ContextInstance contextInstance = new ContextInstance(context);
        component.contextInstance = contextInstance;
        IndexedBinding binding = new IndexedBinding(contextInstance, 20);
        component.storeProvider = Memoizer.of(new StoreFactory(contextInstance, binding, false));
        // Later providers read contextInstance, contextFactory and pairProvider back from the
        // component, so these fields must be filled in this order. Each call builds and returns a
        // new component.
        ContextInstance sharedContext = component.contextInstance;
        component.contextFactory = new ContextFactory(sharedContext, 4);
        ValueProvider indexedProvider = Memoizer.of(new IndexedFactory(sharedContext, 1));
        component.pairProvider = Memoizer.of(new PairFactory(component.contextFactory, 3, indexedProvider));
        DefaultInstance version = new DefaultInstance();
        ContextInstance contextRef = component.contextInstance;
        ValueProvider pairProvider = component.pairProvider;
        // This one providers set goes to the assembly, work-scheduler and sync factories below,
        // and pairProvider fills several slots, so those consumers share the same instances.
        ProviderSet providers = new ProviderSet(contextRef, pairProvider, version, 23);
        ValueProvider sharedProvider = component.sharedProvider;
        ValueProvider storeProvider = component.storeProvider;
        component.rootProvider = Memoizer.of(new ProviderSet(new AssemblyFactory(sharedProvider, storeProvider, providers, pairProvider, pairProvider, 26), new WorkScheduler(contextRef, storeProvider, pairProvider, providers, sharedProvider, pairProvider, pairProvider), new SyncFactory(sharedProvider, pairProvider, providers, pairProvider, 1), 14));
        return component;
    }

    /**
     * Delegates to the PackageManager; a package that is not installed raises
     * NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * A caller with this process's own uid is answered from the cached CompatUtils check. Any
     * other caller is looked up by uid only where Versions reports instant-app support; an unknown
     * uid (null name) or an older platform yields false.
     */
    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return CompatUtils.isInstantApp2(this.context);
        }
        if (Versions.supportsInstantApps()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
