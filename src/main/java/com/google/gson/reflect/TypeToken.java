package com.google.gson.reflect;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Identifies a Java type; equality and hash come from the resolved type, so two instances built
 * differently compare equal when their types match.
 */
public class TypeToken<T> {
    /**
     * Set from type in both constructors; hashCode() returns it without recomputing.
     */
    final int hashCode;
    final Class<? super T> rawType;
    final Type type;

    protected TypeToken() {
        // Must be created as an anonymous subclass so the type argument survives in the generic
        // superclass.
        this.type = getSuperclassTypeParameter(getClass());
        // For List<String> the raw type is List.
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // Hash is computed once, since the stored type never changes after construction.
        this.hashCode = this.type.hashCode();
    }

    /**
     * The type is canonicalized so tokens built from different Type implementations of the same
     * type compare and hash alike. A null type is rejected.
     */
    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    // Reads the type argument given to the anonymous subclass.
    static Type getSuperclassTypeParameter(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A raw subclass has a plain Class as superclass and carries no type argument, so it fails
        // here.
        if (!(genericSuperclass instanceof Class)) {
            // Only the first type argument is read, since TypeToken declares exactly one.
            return $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares by type only, ignoring the concrete subclass, so an anonymous instance equals
        // one made from a Type.
        return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    public static TypeToken<?> get(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> get(Class<T> cls) {
        return new TypeToken<>(cls);
    }
}
