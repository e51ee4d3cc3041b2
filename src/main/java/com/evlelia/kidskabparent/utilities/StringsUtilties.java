package com.evlelia.kidskabparent.utilities;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.SpannableString;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Collection;

/**
 * Null-tolerant string helpers, plus Android helpers for display units and text.
 */
public class StringsUtilties {

    /**
     * The empty String <code>""</code>.
     */
    public static final String EMPTY = "";

    /**
     * Represents a failed index search.
     */
    public static final int INDEX_NOT_FOUND = -1;

    /**
     * A String for a space character.
     */
    public static final String SPACE = " ";

    //-----------------------------------------------------------------------
    /**
     * <p>Checks if a CharSequence is not empty ("") and not null.</p>
     *
     * <pre>
     * StringsUtilties.isNotEmpty(null)      = false
     * StringsUtilties.isNotEmpty("")        = false
     * StringsUtilties.isNotEmpty(" ")       = true
     * StringsUtilties.isNotEmpty("bob")     = true
     * StringsUtilties.isNotEmpty("  bob  ") = true
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is
     *  not empty and not null
     */
    public static boolean isNotEmpty(CharSequence cs) {
        return !StringsUtilties.isEmpty(cs);
    }

    /**
     * <p>Checks if a CharSequence is empty ("") or null.</p>
     *
     * <pre>
     * StringsUtilties.isEmpty(null)      = true
     * StringsUtilties.isEmpty("")        = true
     * </pre>
     *
     * @param cs  the CharSequence to check, may be null
     * @return {@code true} if the CharSequence is empty or null
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static <T> String join(Collection<T> collection, String separator) {
        return join(collection, separator, null);
    }

    public static String join(Object[] elems, String separator) {
        return join(elems, separator, null);
    }

    /**
     * A null collection throws here. The elements are copied into an array and joined by the array
     * overload.
     */
    public static <T> String join(Collection<T> collection, String separator, String lastSeparator) {
        Object[] elements = collection.toArray(new Object[collection.size()]);
        return join(elements, separator, lastSeparator);
    }

    /**
     * The separator goes between elements. A non-null lastSeparator is appended once after the
     * final element and does not replace the last separator. For example, [a, b] with "," and "."
     * gives "a,b.". An empty array gives "".
     */
    public static String join(Object[] elems, String separator, String lastSeparator) {
        // The capacity is only a starting size. elems must not be null.
        StringBuilder builder = new StringBuilder(elems.length * 2);
        for(int i = 0; i < elems.length; i++) {
            builder.append(elems[i]);
            if (i < elems.length - 1) {
                builder.append(separator);
            } else {
                if (lastSeparator != null && elems.length > 0) {
                    builder.append(lastSeparator);
                }
            }
        }
        return builder.toString();
    }
    // Substring
    //-----------------------------------------------------------------------
    /**
     * <p>Gets the substring after the first occurrence of a separator.
     * The separator is not returned.</p>
     *
     * <p>A {@code null} string input will return {@code null}.
     * An empty ("") string input will return the empty string.
     * A {@code null} separator will return the empty string if the
     * input string is not {@code null}.</p>
     *
     * <p>If nothing is found, the empty string is returned.</p>
     *
     * <pre>
     * StringsUtilties.substringAfter(null, *)      = null
     * StringsUtilties.substringAfter("", *)        = ""
     * StringsUtilties.substringAfter(*, null)      = ""
     * StringsUtilties.substringAfter("abc", "a")   = "bc"
     * StringsUtilties.substringAfter("abcba", "b") = "cba"
     * StringsUtilties.substringAfter("abc", "c")   = ""
     * StringsUtilties.substringAfter("abc", "d")   = ""
     * StringsUtilties.substringAfter("abc", "")    = "abc"
     * </pre>
     *
     * @param str  the String to get a substring from, may be null
     * @param separator  the String to search for, may be null
     * @return the substring after the first occurrence of the separator,
     *  {@code null} if null String input
     */
    public static String substringAfter(String str, String separator) {
        // Null and "" are returned as they are, so null input stays null.
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return EMPTY;
        }
        int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) {
            return EMPTY;
        }
        // For example, "abcba" with "b" finds pos 1 and returns from index 2, giving "cba". An
        // empty separator matches at 0 and returns the whole string.
        return str.substring(pos + separator.length());
    }

    /**
     * <p>Gets the substring before the first occurrence of a separator.
     * The separator is not returned.</p>
     *
     * <p>A {@code null} string input will return {@code null}.
     * An empty ("") string input will return the empty string.
     * A {@code null} separator will return the input string.</p>
     *
     * <p>If nothing is found, the string input is returned.</p>
     *
     * <pre>
     * StringsUtilties.substringBefore(null, *)      = null
     * StringsUtilties.substringBefore("", *)        = ""
     * StringsUtilties.substringBefore("abc", "a")   = ""
     * StringsUtilties.substringBefore("abcba", "b") = "a"
     * StringsUtilties.substringBefore("abc", "c")   = "ab"
     * StringsUtilties.substringBefore("abc", "d")   = "abc"
     * StringsUtilties.substringBefore("abc", "")    = ""
     * StringsUtilties.substringBefore("abc", null)  = "abc"
     * </pre>
     *
     * @param str  the String to get a substring from, may be null
     * @param separator  the String to search for, may be null
     * @return the substring before the first occurrence of the separator,
     *  {@code null} if null String input
     */
    public static String substringBefore(String str, String separator) {
        if (isEmpty(str) || separator == null) {
            return str;
        }
        // An empty separator matches at index 0, so nothing comes before it.
        if (separator.length() == 0) {
            return EMPTY;
        }
        int pos = str.indexOf(separator);
        if (pos == INDEX_NOT_FOUND) {
            return str;
        }
        return str.substring(0, pos);
    }

    // Padding
    //-----------------------------------------------------------------------
    private static final int PAD_LIMIT = 8192;
    /**
     * <p>Left pad a String with spaces (' ').</p>
     *
     * <p>The String is padded to the size of {@code size}.</p>
     *
     * <pre>
     * StringsUtilties.leftPad(null, *)   = null
     * StringsUtilties.leftPad("", 3)     = "   "
     * StringsUtilties.leftPad("bat", 3)  = "bat"
     * StringsUtilties.leftPad("bat", 5)  = "  bat"
     * StringsUtilties.leftPad("bat", 1)  = "bat"
     * StringsUtilties.leftPad("bat", -1) = "bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @return left padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String leftPad(String str, int size) {
        return leftPad(str, size, ' ');
    }

    /**
     * <p>Left pad a String with a specified character.</p>
     *
     * <p>Pad to a size of {@code size}.</p>
     *
     * <pre>
     * StringsUtilties.leftPad(null, *, *)     = null
     * StringsUtilties.leftPad("", 3, 'z')     = "zzz"
     * StringsUtilties.leftPad("bat", 3, 'z')  = "bat"
     * StringsUtilties.leftPad("bat", 5, 'z')  = "zzbat"
     * StringsUtilties.leftPad("bat", 1, 'z')  = "bat"
     * StringsUtilties.leftPad("bat", -1, 'z') = "bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padChar  the character to pad with
     * @return left padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String leftPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        // The String overload sends single-char padding back here only when pads <= PAD_LIMIT.
        // Above the limit it builds the padding itself, so the two overloads never call each other
        // in a loop.
        if (pads > PAD_LIMIT) {
            return leftPad(str, size, String.valueOf(padChar));
        }
        return repeat(padChar, pads).concat(str);
    }

    /**
     * <p>Left pad a String with a specified string.</p>
     *
     * <p>Pad to a size of {@code size}.</p>
     *
     * <pre>
     * StringsUtilties.leftPad(null, *, *)      = null
     * StringsUtilties.leftPad("", 3, "z")      = "zzz"
     * StringsUtilties.leftPad("bat", 3, "yz")  = "bat"
     * StringsUtilties.leftPad("bat", 5, "yz")  = "yzbat"
     * StringsUtilties.leftPad("bat", 8, "yz")  = "yzyzybat"
     * StringsUtilties.leftPad("bat", 1, "yz")  = "bat"
     * StringsUtilties.leftPad("bat", -1, "yz") = "bat"
     * StringsUtilties.leftPad("bat", 5, null)  = "  bat"
     * StringsUtilties.leftPad("bat", 5, "")    = "  bat"
     * </pre>
     *
     * @param str  the String to pad out, may be null
     * @param size  the size to pad to
     * @param padStr  the String to pad with, null or empty treated as single space
     * @return left padded String or original String if no padding is necessary,
     *  {@code null} if null String input
     */
    public static String leftPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        // A null or empty pad string becomes a single space, so padLen is never 0 and the modulo
        // below never divides by zero.
        if (isEmpty(padStr)) {
            padStr = SPACE;
        }
        int padLen = padStr.length();
        int strLen = str.length();
        int pads = size - strLen;
        if (pads <= 0) {
            return str; // returns original String when possible
        }
        if (padLen == 1 && pads <= PAD_LIMIT) {
            return leftPad(str, size, padStr.charAt(0));
        }

        if (pads == padLen) {
            return padStr.concat(str);
        } else if (pads < padLen) {
            // When there are fewer pads than pad characters, only the leading part of padStr is
            // used. For example, 2 pads of "xyz" gives "xy".
            return padStr.substring(0, pads).concat(str);
        } else {
            // Cycles through padStr. For example, "bat" padded to 8 with "yz" needs 5 pads, y z y
            // z y, giving "yzyzybat".
            char[] padding = new char[pads];
            char[] padChars = padStr.toCharArray();
            for (int i = 0; i < pads; i++) {
                padding[i] = padChars[i % padLen];
            }
            return new String(padding).concat(str);
        }
    }

    // Repeat
    //-----------------------------------------------------------------------
    /**
     * <p>Repeat a String {@code repeat} times to form a
     * new String.</p>
     *
     * <pre>
     * StringsUtilties.repeat(null, 2) = null
     * StringsUtilties.repeat("", 0)   = ""
     * StringsUtilties.repeat("", 2)   = ""
     * StringsUtilties.repeat("a", 3)  = "aaa"
     * StringsUtilties.repeat("ab", 2) = "abab"
     * StringsUtilties.repeat("a", -2) = ""
     * </pre>
     *
     * @param str  the String to repeat, may be null
     * @param repeat  number of times to repeat str, negative treated as zero
     * @return a new String consisting of the original String repeated,
     *  {@code null} if null String input
     */
    public static String repeat(String str, int repeat) {

        if (str == null) {
            return null;
        }
        // Zero or negative counts give "" rather than throwing.
        if (repeat <= 0) {
            return EMPTY;
        }
        int inputLength = str.length();
        // An empty input repeated is still empty. A count of 1 returns the same instance.
        if (repeat == 1 || inputLength == 0) {
            return str;
        }
        // A single character with at most PAD_LIMIT repeats goes to the char overload. Larger
        // counts reach case 1 below, which does the same.
        if (inputLength == 1 && repeat <= PAD_LIMIT) {
            return repeat(str.charAt(0), repeat);
        }

        int outputLength = inputLength * repeat;
        switch (inputLength) {
            case 1 :
                return repeat(str.charAt(0), repeat);
            case 2 :
                char ch0 = str.charAt(0);
                char ch1 = str.charAt(1);
                char[] output2 = new char[outputLength];
                // Fills pairs from the end, stepping back by two. For example, "ab" three times
                // writes indices 4,5, then 2,3, then 0,1.
                for (int i = repeat * 2 - 2; i >= 0; i--, i--) {
                    output2[i] = ch0;
                    output2[i + 1] = ch1;
                }
                return new String(output2);
            default :
                StringBuilder buf = new StringBuilder(outputLength);
                for (int i = 0; i < repeat; i++) {
                    buf.append(str);
                }
                return buf.toString();
        }
    }

    /**
     * <p>Returns padding using the specified delimiter repeated
     * to a given length.</p>
     *
     * <pre>
     * StringsUtilties.repeat('e', 0)  = ""
     * StringsUtilties.repeat('e', 3)  = "eee"
     * </pre>
     *
     * <p>Note: this method does not support padding with
     * Unicode Supplementary Characters
     * as they require a pair of {@code char}s to be represented.
     * If you are needing to support full I18N of your applications
     * consider using {@link #repeat(String, int)} instead.
     * </p>
     *
     * @param ch  character to repeat
     * @param repeat  number of times to repeat char, must not be negative
     * @return String with repeated character
     * @see #repeat(String, int)
     */
    public static String repeat(char ch, int repeat) {
        // A negative count throws NegativeArraySizeException at this allocation.
        char[] buf = new char[repeat];
        for (int i = repeat - 1; i >= 0; i--) {
            buf[i] = ch;
        }
        return new String(buf);
    }

    //---------------------------------------------------------------
    // This method is responsible for providing the Resources handling for the DPI and DP
    public static int dpToPx(int dp)
    {
        // Uses the system Resources density, not a Context's. The cast truncates: 10dp at density
        // 2.75 gives 27px.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    public static int pxToDp(int px)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Also truncates, so a round trip can lose a unit: 27px at density 2.75 gives 9dp.
        int dp = (int) (px / (displayMetrics.density));
        return dp;
    }

    // For getting the width of Text
    public static int getPixel(AppCompatTextView textView, String text)
    {
        // Measures the text's bounding box with the view's own Paint. text must not be null.
        Rect bounds = new Rect();
        Paint textPaint = textView.getPaint();
        textPaint.getTextBounds(text, 0, text.length(),bounds);
        int height = bounds.height();
        int width = bounds.width();
        return width;

    }

    // Highlights the matched part of the text with a coloured font tag
    public static SpannableString makeSpannableString(String fullString,String matchString)
    {
        // Only empty strings are caught here. A null string goes on to substringBefore and
        // substringAfter.
        if(fullString!=null&&fullString.length()==0)
        {
            return new SpannableString(EMPTY);
        }
        if(matchString!=null&&matchString.length()==0)
        {
            return new SpannableString(EMPTY);
        }
        // Only the first occurrence of matchString is highlighted.
        if(fullString!=null&&matchString!=null&&fullString.indexOf(matchString)==INDEX_NOT_FOUND)
        {
            return new SpannableString(Html.fromHtml(fullString));
        }
        String beforeHighlight = substringBefore(fullString,matchString);
        String afterHighlight = substringAfter(fullString,matchString);

        // The pieces are joined as HTML and parsed by Html.fromHtml, so markup characters in
        // either input are read as tags.
        String spannedString = beforeHighlight+"<font size='15' color=2131099732>"+matchString+"</font>"+afterHighlight;

        return new SpannableString(Html.fromHtml(spannedString));
    }

    public static String getSubString(String string)
    {
        // The default limit is 12 characters.
        int max = 12; // Max characters
        return getSubString(string,max);
    }

    public static String getSubString(String string,int max)
    {
        // Null or empty input returns "".
        String  subString = "";
        if(isNotEmpty(string))
        {
            int stringLength = string.length();
            // A longer string keeps max-2 characters plus "...", so the result is max+1 long. For
            // example, max 12 on a 20-character string gives 10 characters plus "...", 13 in all.
            if(stringLength>max)
            {
                subString = string.substring(0,max-2);
                subString+="...";
            }
            else
            {
                // Padding with empty text, so the string stays unchanged
                int extraPads= max-string.length();
                String extraString = "";
                for(int count=0;count<extraPads;count++)
                {
                    extraString = "" + extraString;
                }
                subString = string+extraString;
            }
        }
        return subString;
    }

}
