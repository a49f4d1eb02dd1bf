package com.google.gson.a;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Identifies a Java type; equality and hash come from the resolved type, so two instances built
 * differently compare equal when their types match.
 */
public class a<T> {
    final int hashCode;
    final Class<? super T> tN;
    final Type sz;

    protected a() {
        // Must be created as an anonymous subclass so the type argument survives in the generic
        // superclass.
        this.sz = H(getClass());
        this.tN = (Class<? super T>) $Gson$Types.f(this.sz);
        // Hash is computed once, since the stored type never changes after construction.
        this.hashCode = this.sz.hashCode();
    }

    a(Type type) {
        this.sz = $Gson$Types.e($Gson$Preconditions.checkNotNull(type));
        this.tN = (Class<? super T>) $Gson$Types.f(this.sz);
        this.hashCode = this.sz.hashCode();
    }

    // Reads the type argument given to the anonymous subclass.
    static Type H(Class<?> cls) {
        Type genericSuperclass = cls.getGenericSuperclass();
        // A raw subclass has a plain Class as superclass and carries no type argument, so it fails
        // here.
        if (!(genericSuperclass instanceof Class)) {
            return $Gson$Types.e(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    public final Class<? super T> fY() {
        return this.tN;
    }

    public final Type fZ() {
        return this.sz;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares by type only, ignoring the concrete subclass, so an anonymous instance equals
        // one made from a Type.
        return (o instanceof a) && $Gson$Types.a(this.sz, ((a) o).sz);
    }

    @Override
    public final String toString() {
        return $Gson$Types.g(this.sz);
    }

    public static a<?> k(Type type) {
        return new a<>(type);
    }

    public static <T> a<T> I(Class<T> cls) {
        return new a<>(cls);
    }
}
