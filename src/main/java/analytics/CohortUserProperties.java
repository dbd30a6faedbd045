/*
 * Holds a user's cohort as day, week and month numbers and exposes them through UserProperties as
 * a three-entry map keyed cohort_day, cohort_week and cohort_month. The map is built once in the
 * constructor, while equality, hashing and toString use only the three integers.
 */
package analytics;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class CohortUserProperties implements UserProperties {
    public final int dayOfYear;
    public final int monthOfYear;
    public final Map properties;
    public final int weekOfYear;

    public CohortUserProperties(int dayOfYear, int weekOfYear, int monthOfYear) {
        this.dayOfYear = dayOfYear;
        this.weekOfYear = weekOfYear;
        this.monthOfYear = monthOfYear;
        // The ints are boxed into the map here and the map is never rebuilt, which stays
        // consistent because all three source fields are final.
        this.properties = MapsKt.mapOf(TuplesKt.to("cohort_day", dayOfYear), TuplesKt.to("cohort_week", weekOfYear), TuplesKt.to("cohort_month", monthOfYear));
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CohortUserProperties)) {
            return false;
        }
        CohortUserProperties cohortUserProperties = (CohortUserProperties) obj;
        return this.dayOfYear == cohortUserProperties.dayOfYear && this.weekOfYear == cohortUserProperties.weekOfYear && this.monthOfYear == cohortUserProperties.monthOfYear;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31, e.g. day 5, week 2, month 1 gives
        // (5*31+2)*31+1 = 4868; the map is left out because it derives from the same values.
        return (((this.dayOfYear * 31) + this.weekOfYear) * 31) + this.monthOfYear;
    }

    @Override
    public final String toString() {
        return "CohortUserProperties(dayOfYear=" + this.dayOfYear + ", weekOfYear=" + this.weekOfYear + ", monthOfYear=" + this.monthOfYear + ")";
    }
}
