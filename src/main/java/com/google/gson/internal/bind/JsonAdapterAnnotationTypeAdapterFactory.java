package com.google.gson.internal.bind;

import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public final class JsonAdapterAnnotationTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Used to instantiate the class named in the annotation.
     */
    private final com.google.gson.internal.ConstructorConstructor constructorConstructor;

    public JsonAdapterAnnotationTypeAdapterFactory(com.google.gson.internal.ConstructorConstructor constructors) {
        this.constructorConstructor = constructors;
    }

    @Override
    public <T> TypeAdapter<T> create(com.google.gson.Gson context, TypeToken<T> type) {
        // Only an annotation on the raw class is read; a type with none gets null so other
        // factories can handle it.
        JsonAdapter annotation = type.getRawType().getAnnotation(JsonAdapter.class);
        if (annotation == null) {
            return null;
        }
        // Unchecked cast: the annotation on the raw type names an adapter for that same type.
        return (TypeAdapter<T>) getTypeAdapter(this.constructorConstructor, context, type, annotation);
    }

    TypeAdapter<?> getTypeAdapter(com.google.gson.internal.ConstructorConstructor constructors, com.google.gson.Gson context, TypeToken<?> type, JsonAdapter annotation) {
        // The annotated class is instantiated through the constructor lookup, so it needs a way to
        // be constructed there.
        Object instance = constructors.get(TypeToken.get(annotation.value())).construct();
        TypeAdapter adapter;
        if (instance instanceof TypeAdapter) {
            // A TypeAdapter value is used as it is, apart from the nullSafe wrapping below.
            adapter = (TypeAdapter) instance;
        } else if (instance instanceof TypeAdapterFactory) {
            // A factory may itself return null, which is passed straight through.
            adapter = ((TypeAdapterFactory) instance).create(context, type);
        } else {
            boolean isSerializer = instance instanceof JsonSerializer;
            // Any other class is rejected; an object that is both a serializer and a deserializer
            // gets both roles below.
            if (!isSerializer && !(instance instanceof com.google.gson.JsonDeserializer)) {
                throw new IllegalArgumentException("@JsonAdapter value must be TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer reference.");
            }
            JsonSerializer serializer = isSerializer ? (JsonSerializer) instance : null;
            com.google.gson.JsonDeserializer deserializer = instance instanceof com.google.gson.JsonDeserializer ? (com.google.gson.JsonDeserializer) instance : null;
            // Either serializer or deserializer may be null here, but never both, given the check
            // above.
            adapter = new TreeTypeAdapter<>(serializer, deserializer, context, type, null);
        }
        // Wraps a non-null adapter with nullSafe() before returning it; a null adapter comes back
        // unchanged.
        return adapter != null ? adapter.nullSafe() : adapter;
    }
}
