/*
 * Holds a length of time as whole seconds plus a nanosecond part and formats it as ISO-8601
 * duration text such as PT1H1M1S. Instances come only through create, which returns the shared
 * ZERO for a zero length, so toString can detect zero by identity. equals, hashCode and compareTo
 * all use both fields.
 */
package j$.time;

import j$.time.temporal.TemporalQueries;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.regex.Pattern;

public final class Duration implements Comparable, Serializable {
    private final long seconds;
    private final int nanos;

    public static final Duration ZERO = new Duration(0, 0);
    private static final BigInteger BI_NANOS_PER_SECOND = BigInteger.valueOf(1000000000);
    private static final Pattern PATTERN = Pattern.compile("([-+]?)" + "P(?:([-+]?[0-9]+)D)?" + "(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?", Pattern.CASE_INSENSITIVE);

    private Duration(long seconds, int nanos) {
    
        this.seconds = seconds;
        this.nanos = nanos;
    }

    private static Duration create(long seconds, int nanoAdjustment) {
        if ((seconds | nanoAdjustment) == 0) {
            return ZERO;
        }
        return new Duration(seconds, nanoAdjustment);
    }

    public static Duration ofNanos(long nanos) {
        long secs = (nanos / 1000000000);
        // Java's remainder keeps the sign of the dividend, so a negative input borrows one second
        // to bring the nanos into 0..999,999,999. For example, -1 gives secs -1 and nos
        // 999,999,999.
        int nos = ((int) (nanos % 1000000000));
        if (nos < 0) {
            nos += 1000000000;
            secs--;
        }
        return Duration.create(secs, nos);
    }

    public static Duration ofSeconds() {
        return Duration.create(TemporalQueries.m(Long.MAX_VALUE, TemporalQueries.m$2(999999999, 1000000000)), ((int) (TemporalQueries.m$1(999999999, 1000000000))));
    }

    public final int compareTo(Object otherDuration) {
        Duration other = ((Duration) (otherDuration));
        int cmp = (seconds < other.seconds) ? -1 : (seconds == other.seconds) ? 0 : 1;
        if (cmp != 0) {
            return cmp;
        }
        // With both nanos fields in 0..999,999,999, this difference cannot overflow an int.
        return nanos - other.nanos;
    }

    public final boolean equals(Object otherDuration) {
        if (this == otherDuration) {
            return true;
        }
        if (otherDuration instanceof Duration) {
            Duration other = ((Duration) (otherDuration));
            return ((seconds == other.seconds) && (nanos == other.nanos));
        }
        return false;
    }

    public final int hashCode() {
        return (((int) (seconds ^ (seconds >>> 32))) + (51 * nanos));
    }

    public long toMillis() {
        return TemporalQueries.m(TemporalQueries.m$3(seconds), nanos / 1000000);
    }

    public final String toString() {
        if (this == ZERO) {
            return "PT0S";
        }
        long secs = seconds;
        long hours = secs / 3600;
        int minutes = ((int) ((secs % 3600) / 60));
        int secs2 = ((int) (secs % 60));
        StringBuilder buf = new StringBuilder(24);
        buf.append("PT");
        if (hours != 0) {
            buf.append(hours);
            buf.append('H');
        }
        if (minutes != 0) {
            buf.append(minutes);
            buf.append('M');
        }
        // A whole number of hours or minutes ends without a seconds part, so 3600 seconds gives
        // PT1H. A length with zero hours and minutes still prints its seconds, even when they are
        // zero.
        if ((secs2 == 0) && (nanos == 0) && (buf.length() > 2)) {
            return buf.toString();
        }
        // For negative lengths, nanos counts upward from a lower whole second, so the printed
        // second is moved one step toward zero. Seconds -1 with nanos 500,000,000 print -0 here.
        if ((secs2 < 0) && (nanos > 0)) {
            if (secs2 == (-1)) {
                buf.append("-0");
            } else {
                buf.append((secs2 + 1));
            }
        } else {
            buf.append(secs2);
        }
        // Adding nanos to 1e9, or subtracting it from 2e9, gives a ten-digit number whose leading
        // 1 is then replaced by the point, so the fraction keeps its leading zeros. For example,
        // nanos 500,000,000 with secs2 -1 appends 1500000000, trailing zeros are trimmed to 15,
        // and the result is PT-0.5S.
        if (nanos > 0) {
            int pos = buf.length();
            if (secs2 < 0) {
                buf.append((2000000000 - nanos));
            } else {
                buf.append((nanos + 1000000000));
            }
            while (buf.charAt((buf.length() - 1)) == '0') {
                buf.setLength((buf.length() - 1));
            }
            buf.setCharAt(pos, '.');
        }
        buf.append('S');
        return buf.toString();
    }
}
