/*
 * Immutable value type for five session settings, any of which may be null. equals, hashCode and
 * toString all cover the same five fields, so instances that are equal under equals also hash
 * alike.
 */
package app.session3;

import checks.Intrinsics;

// Class: SessionConfigs
// Package: app.session3

public final class SessionConfigs {
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;
    public final Integer restartTimeout;
    public final Double samplingRate;
    public final Boolean sessionEnabled;

    public SessionConfigs(Boolean sessionEnabled, Double samplingRate, Integer restartTimeout, Integer cacheDuration, Long cacheUpdatedTime) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs configs = (SessionConfigs) other;
        Boolean sessionEnabled = configs.sessionEnabled;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // looking at the rest.
        if (!Intrinsics.areEqual(this.sessionEnabled, sessionEnabled)) {
            return false;
        }
        Double samplingRate = configs.samplingRate;
        if (!Intrinsics.areEqual(this.samplingRate, samplingRate)) {
            return false;
        }
        Integer restartTimeout = configs.restartTimeout;
        if (!Intrinsics.areEqual(this.restartTimeout, restartTimeout)) {
            return false;
        }
        Integer cacheDuration = configs.cacheDuration;
        if (!Intrinsics.areEqual(this.cacheDuration, cacheDuration)) {
            return false;
        }
        Long cacheUpdatedTime = configs.cacheUpdatedTime;
        return Intrinsics.areEqual(this.cacheUpdatedTime, cacheUpdatedTime);
    }

    @Override
    public final int hashCode() {
        Boolean sessionEnabled = this.sessionEnabled;
        // Each field adds its hash, or 0 for null, and the sum is multiplied by 31, in field
        // order. With only sessionEnabled set to TRUE (hash 1231), the result is 1231 × 31^4 =
        // 1136854351; with all fields null it is 0.
        int result = (sessionEnabled == null ? 0 : sessionEnabled.hashCode()) * 31;
        Double samplingRate = this.samplingRate;
        result = (result + (samplingRate == null ? 0 : samplingRate.hashCode())) * 31;
        Integer restartTimeout = this.restartTimeout;
        result = (result + (restartTimeout == null ? 0 : restartTimeout.hashCode())) * 31;
        Integer cacheDuration = this.cacheDuration;
        result = (result + (cacheDuration == null ? 0 : cacheDuration.hashCode())) * 31;
        Long cacheUpdatedTime = this.cacheUpdatedTime;
        return result + (cacheUpdatedTime != null ? cacheUpdatedTime.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // samplingRate and restartTimeout are printed under the labels sessionSamplingRate and
        // sessionRestartTimeout, not under their field names.
        return "SessionConfigs(sessionEnabled=" + this.sessionEnabled + ", sessionSamplingRate=" + this.samplingRate + ", sessionRestartTimeout=" + this.restartTimeout + ", cacheDuration=" + this.cacheDuration + ", cacheUpdatedTime=" + this.cacheUpdatedTime + ')';
    }

}
