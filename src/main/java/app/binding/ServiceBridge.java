/*
 * Gathers unrelated interface implementations in one final class and picks the behaviour from the
 * kind field set at construction, so an instance only answers sensibly for the kinds its caller
 * expects. Its main logic is createAdapter, which turns a type key into an object factory. It
 * tries special enum collections first, then an accessible no-argument constructor, then a default
 * collection or map, and finally an error or an allocator-based factory. The map factories it
 * returns are ServiceBridge and StyleProvider instances whose construct method builds the map that
 * matches their kind. Other members handle card shadow padding, a binder call, module version
 * selection and flag-backed value suppliers.
 */
package app.binding;

import runtime.FailingConstructor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.compat.CompatUtils;

import app.measurement.internal.FlagRegistry;
import app.measurement.internal.FlagSupplier;

import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.P2_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.S2_2;
import com.google.android.gms.internal.measurement.U2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

import menu.MenuCallback;

import provider.Preconditions;
import provider.ValueHolder;
import provider.ValueSupplier;

public final class ServiceBridge implements ObjectFactory, components.ComponentFactory, modules.VersionSource, modules.VersionPolicy, MenuCallback, remote.RemoteCall, consent.FormLoadFailureListener, ValueSupplier, Preference.SummaryProvider, FlagSupplier
{
    // Selects which of the merged behaviours this instance provides.
    public final int kind;

    /**
     * createAdapter uses kind 0 for concurrent maps and kind 1 for maps whose key type is not
     * String; other kinds drive toString and supply.
     */
    public ServiceBridge(int kind)
    {
        this.kind = kind;
    }

    /**
     * Ignores the options argument and fixes kind 13, which no switch here names, so construct,
     * toString and supply all take their default branches.
     */
    public ServiceBridge(platform.AppSetOptions options)
    {
        this.kind = 13;
    }

    public static ServiceBridge primary = null;
    public static ServiceBridge secondary = null;
    public static ServiceBridge tertiary = null;

    /**
     * Interfaces are tested first because Java also reports interfaces as abstract, so the reverse
     * order would give them the abstract-class message; a null result means the class is concrete.
     */
    public static String describeInstantiationError(Class rawType) 
    {
        int mods = rawType.getModifiers();
        return Modifier.isInterface(mods) ? "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName() : Modifier.isAbstract(mods) ? "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() : null;
    }

    /**
     * Stores the new radius in the drawable's padding field and copies the card's compat-padding
     * and corner-overlap flags into it. Bounds are recomputed and the drawable redrawn only when
     * one of the three values changed, so repeated calls with the same values do no work. The
     * shadow padding on the delegate is then reset.
     */
    public void setCardRadius(common.CardDelegate self, float radius) 
    {
        card.RoundedDrawable cardViewDelegate = (card.RoundedDrawable)((Drawable)self.background);
        CardView cardView = (CardView)self.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (radius != cardViewDelegate.padding 
            || (useCompatPadding != cardViewDelegate.insetForPadding || preventCornerOverlap != cardViewDelegate.insetForRadius))
        {
            cardViewDelegate.padding = radius;
            cardViewDelegate.insetForPadding = useCompatPadding;
            cardViewDelegate.insetForRadius = preventCornerOverlap;
            cardViewDelegate.updateBounds(null);
            cardViewDelegate.invalidateSelf();
        }

        // Without compat padding the shadow takes no room, so all four sides are zero.
        if (!cardView.getUseCompatPadding())
        {
            self.setShadowPadding(0, 0, 0, 0);
        }
        else
        {
            // The drawable is fetched again, and its stored padding and radius, not the argument,
            // feed the metrics. Both results are rounded up with Math.ceil, so a fractional 3.2
            // becomes 4. Left and right share the horizontal value, and top and bottom share the
            // vertical one.
            cardViewDelegate = ((card.RoundedDrawable)((Drawable)self.background));
            float padding = cardViewDelegate.padding;
            float cornerRadius = cardViewDelegate.radius;
            boolean preventOverlap = cardView.getPreventCornerOverlap();
            int horizontalPadding = (int)Math.ceil(card.ShadowMetrics.horizontalPadding(padding, cornerRadius, preventOverlap));
            preventOverlap = cardView.getPreventCornerOverlap();
            int verticalPadding = (int)Math.ceil(card.ShadowMetrics.verticalPadding(padding, cornerRadius, preventOverlap));
            self.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * Returns false, declining to handle the submenu itself; closing a menu needs no action.
     */
    @Override
    public final boolean onOpenSubMenu(menu.MenuModel subMenu) {
        return false;
    }

    @Override
    public final void onCloseMenu(menu.MenuModel menuModel, boolean allMenusAreClosing) {

    }

    /**
     * Makes one binder call. call must be the client whose service proxy holds the remote binder,
     * and completion the task source that is wrapped in the callback binder written into the
     * request. The request carries the interface token, an int 1, a header opened and at once
     * closed by CompatUtils, and then the callback.
     */
    @Override
    public final void accept(Object call, Object completion)
    {
        try
        {
            platform.AppSetClient client = (platform.AppSetClient) call;
            tasks.TaskSource taskSource = (tasks.TaskSource) completion;
            platform.AppSetServiceProxy service = (platform.AppSetServiceProxy) client.getService();
            callbacks.AppSetCallback callback = new callbacks.AppSetCallback(taskSource);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
            int flags = platform.AppSetConstants.flags;
            data.writeInt(1);
            int header = CompatUtils.writeHeader(data, 20293);
            CompatUtils.finishHeader(data, header);
            data.writeStrongBinder(callback);
            Parcel reply = Parcel.obtain();
            try
            {
                // Transaction code 1 with flags 0 waits for the reply; readException rethrows in
                // this process any exception the remote side wrote.
                service.remote.transact(1, data, reply, 0);
                reply.readException();
            }
            finally
            {
                // Both parcels return to the pool whether or not transact or readException throws.
                data.recycle();
                reply.recycle();
            }
        }
        catch (Throwable e)
        {
            // Any failure, checked ones included, leaves unwrapped through sneakyRethrow, although
            // accept declares no checked exceptions.
            throw sneakyRethrow(e);
        }
    }

    /**
     * Both version lookups delegate straight to ModuleVersions, so this object can serve as the
     * VersionSource passed to selectModule.
     */
    @Override
    public final int getLocalVersion(Context context, String moduleId) {
        return modules.ModuleVersions.getLocalVersion(context, moduleId);
    }

    @Override
    public final int getRemoteVersion(Context context, String moduleId, boolean b) {
        return modules.ModuleVersions.getRemoteVersion(context, moduleId, b);
    }

    @Override
    public final CharSequence provideSummary(Preference preference)
    {
        EditTextPreference edittext = (EditTextPreference)preference;
        // getClass() throws NullPointerException for a null preference before any text is read.
        edittext.getClass();
        // The text entered is the summary; with none it is the string resource.
        if (TextUtils.isEmpty(edittext.getText()))
            return edittext.getContext().getString(2131886502);
        return edittext.getText();
    }

    /**
     * Queries both versions first, the remote one with the flag true. The selection is 0 when both
     * are zero, -1 when the local version is at least the remote one, and 1 otherwise. Local 5
     * with remote 3 gives -1, local 5 with remote 5 also gives -1, and local 0 with remote 4 gives
     * 1.
     */
    @Override
    public final model.VersionSelection selectModule(Context context, String moduleId, modules.VersionSource versions)
    {
        model.VersionSelection selection = new model.VersionSelection();
        selection.localVersion = versions.getLocalVersion(context, moduleId);
        selection.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        int choice = 1;
        if ((selection.localVersion != 0) || (selection.remoteVersion != 0))
        {
            int localVersion = selection.localVersion;
            if (localVersion >= selection.remoteVersion)
                choice = -1;
            
            selection.selection = choice;
            return selection;
        }

        selection.selection = 0;
        return selection;
    }

    @Override
    public final void onFormLoadFailure(model.FormError error) {
        // String.valueOf prints null rather than throwing when the error has no message.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + String.valueOf(error.message));
    }

    @Override
    public Object create(runtime.ComponentContainer container)
    {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    /**
     * Map factory for createAdapter. Kind 0 yields a ConcurrentHashMap for ConcurrentMap targets;
     * every other kind yields an insertion-ordered LinkedHashMap, used there for maps with
     * non-String keys. Each call returns a new empty map.
     */
    @Override
    public final Object construct()
    {
        switch (this.kind)
        {
            case 0:
                return new ConcurrentHashMap<>();
            default:
                return new LinkedHashMap<>();
        }
        
    }

    /**
     * Kind 2 prints as the empty map, {}; other kinds keep Object's class-and-hash text.
     */
    @Override
    public String toString()
    {
        switch (this.kind)
        {
            case 2:
                return Collections.EMPTY_MAP.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 19 wraps the shared ProvidedValue in a new ValueHolder after a non-null check. Kind 25
     * reads a Long and casts it to int, keeping only its low 32 bits, so 4294967297 becomes 1.
     * Every other kind, listed or default, yields a Boolean.
     */
    @Override
    public Object supply()
    {
        switch (this.kind)
        {
            case 19:
            {
                provider.ProvidedValue value = provider.ProvidedValues.value;
                Preconditions.checkNotNull(value);
                return new ValueHolder(value);
            }
            case 24:
            {
                List flags = FlagRegistry.flags;
                i3_2 flagSource = (i3_2) h3_2.C.B.B;
                Boolean enabled = (Boolean) j3_2.b.b();
                // getClass() doubles as a null check, so a missing value throws
                // NullPointerException instead of returning null.
                enabled.getClass();
                return enabled;
            }
            case 25:
            {
                List flags = FlagRegistry.flags;
                S2_2.C.get();
                return (int) ((Long) U2.o0.b()).longValue();
            }
            case 26:
            {
                List flags = FlagRegistry.flags;
                D3_2 flagSource = (D3_2) C3_2.C.B.B;
                Boolean enabled = (Boolean) E3_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 27:
            {
                List flags = FlagRegistry.flags;
                k4_2 flagSource = (k4_2) j4_2.C.B.B;
                Boolean enabled = (Boolean) l4_2.a.b();
                enabled.getClass();
                return enabled;
            }
            case 28:
            {
                List flags = FlagRegistry.flags;
                f3_2 flagSource = (f3_2) e3_2.C.B.B;
                Boolean enabled = (Boolean) g3_2.a.b();
                enabled.getClass();
                return enabled;
            }
            default:
            {
                List flags = FlagRegistry.flags;
                Q2_2 flagSource = (Q2_2) P2_2.C.B.B;
                Boolean enabled = (Boolean) R2_2.a.b();
                enabled.getClass();
                return enabled;
            }
        }

    }

    /**
     * True only on the thread whose looper is the main looper; a thread with no looper gets null
     * from myLooper and therefore false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Erasure makes the cast to T a no-op, so the throwable escapes unchanged even when it is
     * checked. The RuntimeException return type lets callers write throw for flow analysis; the
     * method never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable tt) throws T
    {
        throw (T) tt;
    }

    /**
     * Builds the factory that creates instances for the type key by trying strategies in a fixed
     * order and returning the first that applies. The result is never null, because the last step
     * always returns a factory.
     */
    public ObjectFactory createAdapter(types.TypeKey typeKey) {
        Map instanceCreators = Collections.EMPTY_MAP;
        Type type = typeKey.type;
        if (instanceCreators.get(type) != null)
        {
            throw new ClassCastException();
        }

        Class rawType = typeKey.rawType;
        if (instanceCreators.get(rawType) != null)
        {
            throw new ClassCastException();
        }

        ObjectFactory specialConstructor;
        // EnumSet is abstract and EnumMap has no no-argument constructor, so both get type-aware
        // factories before the constructor lookup.
        if (EnumSet.class.isAssignableFrom(rawType))
        {
            specialConstructor = new lambdas.ConstructorLambda(type, 28);
        }
        else if (rawType == EnumMap.class)
        {
            specialConstructor = new EnumMapConstructor(type, 0);
        }
        else
        {
            specialConstructor = null;
        }
        if (specialConstructor != null)
        {
            return specialConstructor;
        }

        List filters = Collections.EMPTY_LIST;
        TypeUtils.checkFilters();

        // Try the type's no-args constructor.
        ObjectFactory defaultConstructor = null;
        // Interfaces, which Java also marks abstract, and abstract classes skip this step. A
        // concrete class with a no-argument constructor, even a collection such as ArrayList, is
        // built through that constructor. The defaults below therefore serve interfaces, abstract
        // types and classes lacking that constructor.
        if (!Modifier.isAbstract(rawType.getModifiers()))
        {
            Constructor constructor = null;
            try
            {
                // A null parameter array counts as empty, so this finds the no-argument
                // constructor, private ones included.
                constructor = rawType.getDeclaredConstructor((Class[]) null);
            }
            catch (NoSuchMethodException e)
            {
                // no such constructor; the other strategies are tried below
            }

            if (constructor != null)
            {
                v1_2 helper = reflect.ReflectionHelper.instance;
                String error = null;
                try
                {
                    constructor.setAccessible(true);
                }
                catch (Exception e)
                {
                    error = (("Failed making constructor '" + reflect.ReflectionHelper.describe(constructor) + "' accessible; either " + "increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ") + e.getMessage());
                }

                // When accessibility cannot be granted, the message is wrapped in a
                // FailingConstructor that is returned in place of a working factory.
                if (error != null)
                    defaultConstructor = new FailingConstructor(error, 2);
                else
                    defaultConstructor = new lambdas.ConstructorLambda(constructor, 29);
            }
        }

        if (defaultConstructor != null)
        {
            return defaultConstructor;
        }

        // Fall back to a default implementation for collection and map interfaces.
        ObjectFactory collectionConstructor = null;
        // Subtypes are tested before their supertypes (SortedSet before Set,
        // ConcurrentNavigableMap before ConcurrentMap) because the first match wins. Any
        // Collection that is neither a Set nor a Queue, List included, gets the list factory.
        if (Collection.class.isAssignableFrom(rawType))
        {
            if (SortedSet.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new shape.FactoryLambda(27);
            }
            else if (Set.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new sets.SetConstructor();
            }
            else if (Queue.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new shape.FactoryLambda(28);
            }
            else
            {
                collectionConstructor = new lists.ListConstructor();
            }
        }
        else if (Map.class.isAssignableFrom(rawType))
        {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new shape.FactoryLambda(29);
            }
            else if (ConcurrentMap.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new ServiceBridge(0);
            }
            else if (SortedMap.class.isAssignableFrom(rawType))
            {
                collectionConstructor = new StyleProvider(0);
            }
            else
            {
                // For plain maps the key type decides the implementation. A raw Map, or one whose
                // key's raw type is String, gets StyleProvider(1), so Map<String, Integer> takes
                // that path. Map<Integer, String> gets ServiceBridge(1) and so a LinkedHashMap.
                boolean stringKeys = true;
                if (type instanceof ParameterizedType)
                {
                    Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    Objects.requireNonNull(keyType);
                    Type canonicalKeyType = TypeUtils.canonicalize(keyType);
                    Class keyClass = TypeUtils.getRawType(canonicalKeyType);
                    canonicalKeyType.hashCode();
                    if (!String.class.isAssignableFrom(keyClass))
                    {
                        stringKeys = false;
                    }
                }
                collectionConstructor = stringKeys ? new StyleProvider(1) : new ServiceBridge(1);
            }
        }

        if (collectionConstructor != null)
        {
            return collectionConstructor;
        }

        // Reached only when no factory applied: abstract classes and interfaces get a failing
        // factory that carries the explanation, and any other class goes to the allocator-based
        // factory.
        String error = describeInstantiationError(rawType);
        if (error != null)
        {
            return new FailingConstructor(error, 1);
        }
        return new alloc.AllocatorConstructor(rawType, 29);
    }

}
