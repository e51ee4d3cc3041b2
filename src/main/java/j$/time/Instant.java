/*
 * Represents a point on the time-line as seconds from the epoch plus a nanosecond part. Factory
 * methods split their input into those two parts and pass them to create, which returns the shared
 * EPOCH for zero and rejects out-of-range seconds. The TemporalAccessor methods answer four
 * ChronoFields directly and pass any other field to the field itself, and toString formats through
 * DateTimeFormatter.ISO_INSTANT.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda0;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda1;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda2;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda3;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda4;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda5;
import j$.time.temporal.TemporalQueries$$ExternalSyntheticLambda6;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;

import java.io.Serializable;

public final class Instant implements TemporalAccessor, Comparable, Serializable {
    private final long seconds;
    private final int nanos;

    public static final Instant EPOCH = new Instant(0, 0);
    /**
     * These bounds use the same seconds values that create checks against.
     */
    private static final Instant MIN = Instant.ofEpochSecond((-31557014167219200L), 0);
    private static final Instant MAX = Instant.ofEpochSecond(31556889864403199L, 999999999);

    public final int get(TemporalField field) {
        if (field instanceof ChronoField) {
            switch (((ChronoField) (field))) {
                case NANO_OF_SECOND :
                    return nanos;
                case MICRO_OF_SECOND :
                    return nanos / 1000;
                case MILLI_OF_SECOND :
                    return nanos / 1000000;
                // INSTANT_SECONDS is readable only through getLong. Here, a seconds value outside
                // int range fails in the check, and one inside it still reaches the
                // unsupported-field exception below.
                case INSTANT_SECONDS :
                    ChronoField.INSTANT_SECONDS.checkValidIntValue(seconds);
                    break;
            }
            throw new UnsupportedTemporalTypeException(("Unsupported field: " + field));
        }
        // A field that is not a ChronoField is range-checked after its value is read through
        // getLong, which asks the field itself.
        return TemporalQueries.$default$range(this, field).checkValidIntValue(getLong(field), field);
    }

    private Instant(long epochSecond, int nanos) {
        super();
        this.seconds = epochSecond;
        this.nanos = nanos;
    }

    private static Instant create(long seconds, int nanoOfSecond) {
        // Zero seconds with zero nanos return the shared EPOCH instead of a new object.
        if ((seconds | nanoOfSecond) == 0) {
            return Instant.EPOCH;
        }
        // Any seconds value outside the range of MIN and MAX throws a DateTimeException; the nano
        // part is not checked here.
        if ((seconds < (-31557014167219200L)) || (seconds > 31556889864403199L)) {
            throw new DateTimeException("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanoOfSecond);
    }

    public static Instant ofEpochMilli(long epochMilli) {
        long secs = ((TemporalQueries.m$2(epochMilli, 1000)));
        int mos = ((int) (TemporalQueries.m$1(epochMilli, 1000)));
        return Instant.create(secs, (mos * 1000000));
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        long secs = TemporalQueries.m(epochSecond, TemporalQueries.m$2(nanoAdjustment, 1000000000));
        int nos = ((int) (TemporalQueries.m$1(nanoAdjustment, 1000000000)));
        return Instant.create(secs, nos);
    }

    public final int compareTo(Object otherInstant) {
        Instant other = ((Instant) (otherInstant));
        int cmp = (seconds < other.seconds) ? -1 : (seconds == other.seconds) ? 0 : 1;
        if (cmp != 0) {
            return cmp;
        }
        // Once the seconds tie, the nano parts order the two instants, and equal pairs compare as
        // 0.
        return nanos - other.nanos;
    }

    public final boolean equals(Object otherInstant) {
        if (this == otherInstant) {
            return true;
        }
        if (otherInstant instanceof Instant) {
            Instant other = ((Instant) (otherInstant));
            return ((seconds == other.seconds) && (nanos == other.nanos));
        }
        return false;
    }

    public final long getEpochSecond() {
        return seconds;
    }

    public final long getLong(TemporalField field) {
        long val;
        if (field instanceof ChronoField) {
            switch (((ChronoField) (field))) {
                case NANO_OF_SECOND :
                    return nanos;
                case MICRO_OF_SECOND :
                    val = nanos / 1000;
                    return val;
                case MILLI_OF_SECOND :
                    val = nanos / 1000000;
                    return val;
                case INSTANT_SECONDS :
                    return seconds;
            }
            throw new UnsupportedTemporalTypeException(("Unsupported field: " + field));
        }
        // Fields outside ChronoField compute their own value from this instant.
        return field.getFrom(this);
    }

    public final int getNano() {
        return nanos;
    }

    public final int hashCode() {
        return (((int) (seconds ^ (seconds >>> 32))) + (51 * nanos));
    }

    public final boolean isSupported(TemporalField field) {
        if (field instanceof ChronoField) {
            return (field == ChronoField.INSTANT_SECONDS) || (field == ChronoField.NANO_OF_SECOND) || (field == ChronoField.MICRO_OF_SECOND) || (field == ChronoField.MILLI_OF_SECOND);
        }
        // A null field is reported as unsupported rather than dereferenced.
        return (field != null) && field.isSupportedBy(this);
    }

    public final Object query(TemporalQuery query) {
        // One query answers with the NANOS unit and six others with null, each matched by identity
        // against its shared instance. Any other query runs its own queryFrom.
        if (query == TemporalQueries$$ExternalSyntheticLambda2.INSTANCE) {
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries$$ExternalSyntheticLambda1.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda0.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda3.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda5.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda4.INSTANCE || query == TemporalQueries$$ExternalSyntheticLambda6.INSTANCE) {
            return null;
        }
        return query.queryFrom(this);
    }

    public final ValueRange range(TemporalField field) {
        return TemporalQueries.$default$range(this, field);
    }

    public long toEpochMilli() {
        long millis;
        int mos;
        // A negative instant with a positive nano part moves one second into the millisecond part,
        // so the seconds passed on sit one step closer to zero. For example, seconds -1 and nanos
        // 500,000,000 pass 0 and -500 instead of -1 and 500.
        if ((seconds < 0) && (nanos > 0)) {
            millis = TemporalQueries.m$3((seconds + 1));
            mos = (nanos / 1000000) - 1000;
        } else {
            millis = TemporalQueries.m$3(seconds);
            mos = nanos / 1000000;
        }
        return TemporalQueries.m(millis, mos);
    }

    public final String toString() {
        return DateTimeFormatter.ISO_INSTANT.format(this);
    }
}
