/*
 * Adapts a MeasurementClient to the MeasurementApi interface. Each method passes its arguments
 * unchanged to the wrapped client and returns the client's result as is where there is one. The
 * class holds no state beyond that client.
 */
package app.threading;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.measurement.internal.EventInterceptor;
import com.google.android.gms.measurement.internal.MeasurementApi;
import com.google.android.gms.measurement.internal.OnEventListener;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements MeasurementApi {
    /**
     * Set once by the constructor with no null check, so a null client makes every call throw
     * NullPointerException.
     */
    public final MeasurementClient delegate;

    public MeasurementDelegate(MeasurementClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    /**
     * The caller's timestamp is forwarded as given rather than replaced with the current time.
     */
    @Override
    public final void logEventWithTimestamp(String origin, String name, Bundle params, long timestamp) {
        this.delegate.logEventWithTimestamp(origin, name, params, timestamp);
    }

    /**
     * No filtering happens here; includeInternal reaches the client exactly as the caller passed
     * it.
     */
    @Override
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, name, includeInternal);
    }

    @Override
    public final void setEventInterceptor(EventInterceptor interceptor) {
        this.delegate.setEventInterceptor(interceptor);
    }

    @Override
    public final void registerEventListener(OnEventListener listener) {
        this.delegate.registerEventListener(listener);
    }

    @Override
    public final void unregisterEventListener(OnEventListener listener) {
        this.delegate.unregisterEventListener(listener);
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    /**
     * Each id comes from the client; this class keeps no counter of its own.
     */
    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    /**
     * Begin and end calls are forwarded one for one; pairing them is left to the caller and the
     * client.
     */
    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        this.delegate.beginAdUnitExposure(adUnitId);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        this.delegate.endAdUnitExposure(adUnitId);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        this.delegate.setConditionalUserProperty(bundle);
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.delegate.clearConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    /**
     * i is passed through unchanged and the client's Object is returned without a cast.
     */
    @Override
    public final Object getFlag(int i) {
        return this.delegate.getFlag(i);
    }
}
