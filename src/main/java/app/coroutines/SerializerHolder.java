/*
 * Hands out the shared Serializers.SERIALIZER instance on each call to serializer().
 */
package app.coroutines;

import serialization.Serializer;

public final class SerializerHolder {
    public final Serializer serializer() {
        return Serializers.SERIALIZER;
    }
}
