/*
 * Acts as a type adapter factory that skips anonymous and local classes: create wraps such a type
 * in a SkipAwareTypeAdapter set to skip both reading and writing, and returns null for every other
 * type. The shared EMPTY instance has empty strategy lists; for a type that is not skipped, any
 * strategy in either list makes create throw.
 */
package app.binding;

import json.TypeAdapter;
import json.TypeAdapterFactory;
import navigation.ActivityNavigator;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ModifierExcluder implements TypeAdapterFactory, Cloneable {
    public static final ModifierExcluder EMPTY;
    public List serializationStrategies;
    public List deserializationStrategies;

    static {
        ModifierExcluder excluder = new ModifierExcluder();
        List list = Collections.EMPTY_LIST;
        excluder.serializationStrategies = list;
        excluder.deserializationStrategies = list;
        EMPTY = excluder;
    }

    // 8 is the static modifier flag
    public static boolean isAnonymousOrLocal(Class clazz) {
        // Enums and static nested classes are never skipped; a class declared inside a method
        // body, or an anonymous class, is.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.getModifiers() & 8) == 0 && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    @Override
    public final TypeAdapter create(L2.p_2 context, TypeToken typeToken) {
        Class clazz = typeToken.getRawType();
        boolean isAnonymousOrLocal = isAnonymousOrLocal(clazz);
        if (!isAnonymousOrLocal) {
            validateExclusionStrategies(true);
        }
        boolean z = isAnonymousOrLocal;
        if (!isAnonymousOrLocal) {
            validateExclusionStrategies(false);
        }
        if (z || isAnonymousOrLocal) {
            return new SkipAwareTypeAdapter(this, isAnonymousOrLocal, z, context, typeToken);
        }
        return null;
    }

    public final void validateExclusionStrategies(boolean z) {
        Iterator it = (z ? this.serializationStrategies : this.deserializationStrategies).iterator();
        if (it.hasNext()) {
            // Throws the error that ActivityNavigator.errorFor builds from the iterator.
            throw ActivityNavigator.errorFor(it);
        }
    }

    @Override
    public final Object clone() {
        try {
            return (ModifierExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
