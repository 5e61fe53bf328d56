/*
 * Converts APIBody.RegisterPushTokenBody to and from JSON through Moshi, where push_token may be
 * left out so that the body's own default applies. fromJson records in a bit mask whether
 * push_token was read. If it was, fromJson calls the public four-argument constructor. Otherwise
 * it calls a cached reflective constructor that takes the mask and a marker, so the body can fill
 * in its default. app_codename and device_token are required and non-null, push_token must be
 * non-null when present, and firebase_push_token may be null or absent. Every exception raised
 * while reading or reflecting leaves fromJson unwrapped through rethrow.
 */
package com.garlano.mytuner.dataprovider.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * An adapter for adapting [APIBody.RegisterPushTokenBody]. */
public final class APIBody_RegisterPushTokenBodyJsonAdapter
        extends JsonAdapter<APIBody.RegisterPushTokenBody> {
    /**
     * Table order gives the indices 0 to 3 used by the switch in fromJson.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    /**
     * This is a separate adapter for the one member that fromJson accepts as null. It is looked up
     * the same way as stringAdapter and differs only in its lookup-error label.
     */
    public final JsonAdapter<String> firebasePushTokenAdapter;

    /**
     * Cache for the defaults constructor, filled on the first read that lacks push_token. volatile
     * makes a stored reference visible to other threads. Two threads may both do the first lookup,
     * which only repeats the same result.
     */
    public volatile Constructor<APIBody.RegisterPushTokenBody> constructorRef;

    public APIBody_RegisterPushTokenBodyJsonAdapter(@NotNull Moshi moshi) {
        options = JsonReader.Options.of("app_codename", "device_token", "push_token", "firebase_push_token");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appCodename");
        firebasePushTokenAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "firebasePushToken");
    }

    @Override
    public void toJson(JsonWriter writer, APIBody.RegisterPushTokenBody value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("app_codename");
        stringAdapter.toJson(writer, value.getAppCodename());
        writer.name("device_token");
        stringAdapter.toJson(writer, value.getDeviceToken());
        writer.name("push_token");
        stringAdapter.toJson(writer, value.getPushToken());
        writer.name("firebase_push_token");
        firebasePushTokenAdapter.toJson(writer, value.getFirebasePushToken());
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new java.lang.StringBuilder(51);
        stringBuilder.append("GeneratedJsonAdapter(").append("APIBody.RegisterPushTokenBody").append(')');
        return stringBuilder.toString();
    }

    @Override
    public APIBody.RegisterPushTokenBody fromJson(JsonReader reader) throws IOException {
        // The try also covers reflection calls that throw checked exceptions, such as
        // NoSuchMethodException, which this method does not declare.
        try {
            String appCodename = null;
            String deviceToken = null;
            String pushToken = null;
            String firebasePushToken = null;

            reader.beginObject();
            // Every bit starts set, which to the defaults constructor means not supplied. Bit 2
            // (value 4) stands for pushToken, the third constructor parameter.
            int mask = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    case -1:
                        // Unknown name, skip it.
                        reader.skipName();
                        reader.skipValue();
                        // continue goes straight to the next hasNext test; nothing follows the
                        // switch inside the loop.
                        continue;
                    case 0:
                        appCodename = stringAdapter.fromJson(reader);
                        if (appCodename == null) {
                            throw Util.unexpectedNull("appCodename", "app_codename", reader);
                        }

                        continue;
                    case 1:
                        deviceToken = stringAdapter.fromJson(reader);
                        if (deviceToken == null) {
                            throw Util.unexpectedNull("deviceToken", "device_token", reader);
                        }

                        continue;
                    case 2:
                        pushToken = stringAdapter.fromJson(reader);
                        if (pushToken == null) {
                            throw Util.unexpectedNull("pushToken", "push_token", reader);
                        }

                        // This clears bit 2: -1 & ~4 gives -5, so any input containing push_token
                        // leaves mask at exactly -5.
                        mask &= -5;
                        continue;
                    case 3:
                        // There is no null check, so a null or absent firebase_push_token is
                        // passed on as null.
                        firebasePushToken = firebasePushTokenAdapter.fromJson(reader);
                        continue;
                    default:
                        continue;
                }
            }

            reader.endObject();

            // -5 means the one defaultable parameter was supplied, so the plain constructor can
            // take all four values directly.
            if (mask == -5) {
                if (appCodename == null) {
                    throw Util.missingProperty("appCodename", "app_codename", reader);
                }

                if (deviceToken == null) {
                    throw Util.missingProperty("deviceToken", "device_token", reader);
                }
                return new APIBody.RegisterPushTokenBody(
                        appCodename,
                        deviceToken,
                        pushToken,
                        firebasePushToken);
            } else {
                // This branch runs only when push_token was absent. mask is still -1, and its set
                // bit 2 tells the synthetic constructor to apply pushToken's default.
                Constructor<APIBody.RegisterPushTokenBody> constructor = constructorRef;

                if (constructor == null) {
                    // Kotlin's defaults constructor takes the four declared parameters, then the
                    // int mask, then a DefaultConstructorMarker, whose class Util supplies.
                    Class<?>[] parameterTypes = new Class[]{String.class, String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    constructor = APIBody.RegisterPushTokenBody.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = constructor;
                }

                // These are the same required-member checks as in the other branch. Here pushToken
                // is still null and is replaced inside the constructor.
                if (appCodename == null) {
                    throw Util.missingProperty("appCodename", "app_codename", reader);
                }

                if (deviceToken == null) {
                    throw Util.missingProperty("deviceToken", "device_token", reader);
                }

                // The trailing null fills the marker parameter. Reflection wraps anything the
                // constructor throws in InvocationTargetException, which the catch passes on as
                // is.
                return constructor.newInstance(appCodename,
                                               deviceToken,
                                               pushToken,
                                               firebasePushToken,
                                               mask,
                                               null);
            }
        } catch (Throwable thrown) {
            // JsonDataException and IOException pass through unchanged. Writing throw lets the
            // compiler see that this path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails at run time and the original throwable propagates.
        // At the call site T is inferred as RuntimeException, so no checked exception has to be
        // declared.
        throw (T) thrown;
    }
}
