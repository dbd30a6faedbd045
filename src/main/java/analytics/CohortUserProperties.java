package analytics;

import pairs.PairFactory;

import java.util.Map;

import kotlin.collections.n0_2;

public final class CohortUserProperties implements UserProperties {
    public final int dayOfYear;
    public final int monthOfYear;
    public final Map properties;
    public final int weekOfYear;

    public CohortUserProperties(int dayOfYear, int weekOfYear, int monthOfYear) {
        this.dayOfYear = dayOfYear;
        this.weekOfYear = weekOfYear;
        this.monthOfYear = monthOfYear;
        this.properties = n0_2.k(PairFactory.of("cohort_day", dayOfYear), PairFactory.of("cohort_week", weekOfYear), PairFactory.of("cohort_month", monthOfYear));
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
        return (((this.dayOfYear * 31) + this.weekOfYear) * 31) + this.monthOfYear;
    }

    @Override
    public final String toString() {
        return "CohortUserProperties(dayOfYear=" + this.dayOfYear + "" + this.weekOfYear + ", monthOfYear=" + this.monthOfYear + ")";
    }
}
