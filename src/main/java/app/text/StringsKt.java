/*
 * Static text helpers: a substring search with optional case folding, a blank check, and
 * extraction of the part after the last dot. indexOfText and isBlank walk index ranges built with
 * IndexRange, reading the progression's last field and its iterator's fields directly.
 * substringAfterLastDot uses only String methods. No state is kept between calls.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import q5.IndexIterator;
import q5.IndexProgression;
import q5.IndexRange;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class StringsKt extends StringSearchBase {
    /**
     * Returns the first position at or after startIndex where other occurs in charSequence, or -1
     * if there is none. A case-sensitive search on a String goes straight to String.indexOf. Every
     * other input scans positions from the clamped startIndex up to the range's last index.
     */
    public static final int indexOfText(CharSequence charSequence, String other, int startIndex, boolean ignoreCase) {
        IndexProgression indices;
        if (ignoreCase || !(charSequence instanceof String)) {
            int length = charSequence.length();
            // A negative start is clamped to 0, so charAt never receives a negative index.
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (length > charSequence.length()) {
                length = charSequence.length();
            }
            indices = new IndexRange(startIndex, length, 1);
            boolean isString = charSequence instanceof String;
            int last = indices.last;
            if (!isString) {
                if (startIndex <= last) {
                    while (true) {
                        int length2 = other.length();
                        // Compares other with the region of charSequence starting at startIndex
                        boolean matches = false;
                        // Positions where other would run past the end of charSequence are treated
                        // as non-matches instead of letting charAt throw.
                        if (startIndex >= 0 && other.length() - length2 >= 0
                                && startIndex <= charSequence.length() - length2) {
                            matches = true;
                            for (int offset = 0; offset < length2; offset++) {
                                char charAt = other.charAt(offset);
                                char charAt1 = charSequence.charAt(startIndex + offset);
                                if (charAt != charAt1) {
                                    if (!ignoreCase) {
                                        matches = false;
                                        break;
                                    }
                                    // Characters are compared in upper case and then in lower
                                    // case, so letters whose upper-case forms differ but whose
                                    // lower-case forms agree still match.
                                    char upperCase = Character.toUpperCase(charAt);
                                    char upperCase1 = Character.toUpperCase(charAt1);
                                    if (upperCase != upperCase1
                                            && Character.toLowerCase(upperCase) != Character.toLowerCase(upperCase1)) {
                                        matches = false;
                                        break;
                                    }
                                }
                            }
                        }
                        if (matches) {
                            return startIndex;
                        }
                        // Reaching the range's last index without a match ends the search with -1.
                        if (startIndex == last) {
                            return -1;
                        }
                        startIndex++;
                    }
                }
            } else if (startIndex <= last) {
                while (true) {
                    String str = (String) charSequence;
                    int length3 = other.length();
                    // regionMatches returns false when the region would run past the end of str.
                    // Example: "Hello", "LL", 0, true fails at 0 ("He") and at 1 ("el"), then
                    // matches "ll" at 2 and returns 2.
                    if (!ignoreCase ? other.regionMatches(0, str, startIndex, length3) : other.regionMatches(ignoreCase, 0, str, startIndex, length3)) {
                        return startIndex;
                    }
                    if (startIndex == last) {
                        break;
                    }
                    startIndex++;
                }
            }
            return -1;
        }
        // An empty other returns startIndex here, clamped to the string's length by
        // String.indexOf.
        return ((String) charSequence).indexOf(other, startIndex);
    }

    /**
     * Returns true for an empty sequence or one made only of whitespace or space characters.
     */
    public static boolean isBlank(CharSequence charSequence) {
        boolean blank = true;
        if (charSequence.length() != 0) {
            IndexProgression indices = new IndexRange(0, charSequence.length() - 1, 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator iterator = indices.iterator();
                char charAt;
                // Steps through the indices by hand until a non-blank character is found
                do {
                    IndexIterator it = (IndexIterator) iterator;
                    if (!it.hasNext) {
                        return blank;
                    }
                    int index = it.next;
                    // On the final index, hasNext is cleared, so the next pass returns true if
                    // that last character was also blank.
                    if (index == it.finalElement) {
                        if (!it.hasNext) {
                            throw new NoSuchElementException();
                        }
                        it.hasNext = false;
                    } else {
                        it.next = it.step + index;
                    }
                    charAt = charSequence.charAt(index);
                } while (Character.isWhitespace(charAt) || Character.isSpaceChar(charAt));
                blank = false;
            }
        }
        return blank;
    }

    /**
     * Returns the text after the last '.', or the whole string if there is no dot. Examples:
     * "a.b.Main" gives "Main", and "name." gives "". A null str makes the checks throw.
     */
    public static String substringAfterLastDot(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(str, "missingDelimiterValue");
        // Searching backwards from the last index covers the whole string.
        int lastIndex = str.lastIndexOf('.', str.length() - 1);
        if (lastIndex == -1) {
            return str;
        }
        String substring = str.substring(lastIndex + 1, str.length());
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }
}
