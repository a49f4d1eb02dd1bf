package com.google.gson.internal.a;

import com.google.gson.reflect.a;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.p;
import com.google.gson.q;
import com.google.gson.r;

public final class d implements r {
    private final com.google.gson.internal.b qe;

    public d(com.google.gson.internal.b constructors) {
        this.qe = constructors;
    }

    @Override
    public <T> q<T> a(com.google.gson.e context, a<T> type) {
        // Only an annotation on the raw class is read; a type with none gets null so other
        // factories can handle it.
        JsonAdapter annotation = type.fY().getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }
        return (q<T>) a(this.qe, context, type, annotation);
    }

    q<?> a(com.google.gson.internal.b constructors, com.google.gson.e context, a<?> type, JsonAdapter annotation) {
        // The annotated class is instantiated through the constructor lookup, so it needs a way to
        // be constructed there.
        Object instance = constructors.b(a.I(annotation.value())).fA();
        q adapter;
        if (instance instanceof q) {
            adapter = (q) instance;
        } else if (instance instanceof r) {
            // A factory may itself return null, which is passed straight through.
            adapter = ((r) instance).a(context, type);
        } else {
            boolean isSerializer = instance instanceof p;
            // Any other class is rejected; an object that is both a serializer and a deserializer
            // gets both roles below.
            if (!isSerializer && !(instance instanceof com.google.gson.j)) {
                throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer reference.");
            }
            p serializer = isSerializer ? (p) instance : null;
            com.google.gson.j deserializer = instance instanceof com.google.gson.j ? (com.google.gson.j) instance : null;
            adapter = new l<>(serializer, deserializer, context, type, null);
        }
        // Wraps a non-null adapter with fz() before returning it; a null adapter comes back
        // unchanged.
        return adapter != null ? adapter.fz() : adapter;
    }
}
