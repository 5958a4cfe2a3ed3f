/*
 * Substring search in which a digit 1 or 2 in the source also matches its coded letter in the
 * pattern, taken from the letters table by position. matchesCoded walks both strings with
 * backtracking, using containsLetter to test pattern characters and mapToLetter to convert source
 * digits.
 */
package unnamed;

public class LetterCodeMatcher {
    /**
     * mapToLetter is called only for 1 or 2, so only the first two entries are read.
     */
    private static final char[] letters = new char[] {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J'};

    private static boolean isOneOrTwo(char ch) {
        return ch >= '1' && ch <= '2';
    }

    // Looks for codedSubstring in source, where a '1' or '2' in source may match its letter code.
    public static boolean matchesCoded(String source, String codedSubstring) {
        if (source == null || codedSubstring == null || codedSubstring.length() > source.length()) {
            return false;
        }

        int i = 0;
        int j = 0;

        while (i < source.length() && j < codedSubstring.length()) {
            // Where the source holds 1 or 2 and the pattern holds a table letter, only the mapped
            // letter matches. Source 1 against pattern C fails, while pattern 1 still matches
            // source 1 by plain equality below.
            if (isOneOrTwo(source.charAt(i)) && containsLetter(codedSubstring.charAt(j))) {
                if (codedSubstring.charAt(j) == mapToLetter(source.charAt(i))) {
                    i++;
                    j++;
                } else {
                    // Once matching has started, a mismatch retries from the next start position.
                    if (j > 0) { i -= j; j = 0; }
                    i++;
                }
                continue;
            }

            if (codedSubstring.charAt(j) == source.charAt(i)) {
                i++;
                j++;
                continue;
            }

            // Backtracking: with source AAB and pattern AB, the B fails at index 1, so i goes back
            // to 0 and then to 1, and from there AB matches.
            if (j > 0) { i -= j; j = 0; }
            i++;
        }

        // Only a complete pattern match returns true; an empty pattern against any non-null source
        // returns true.
        return j == codedSubstring.length();
    }

    private static boolean containsLetter(char ch) {
        for (char letter : letters) {
            if (ch == letter) {
                return true;
            }
        }
        return false;
    }

    private static char mapToLetter(char ch) {
        return letters[ch - '1'];
    }
}
