/*
 * Precomputes at class load how each character code from 0 to 92 is written inside a JSON string.
 * REPLACEMENTS holds the escape text for each code and REPLACEMENT_FLAGS holds a byte saying which
 * kind of escape applies. Control codes 0 to 31 first get a six-character backslash-u form built
 * with hex. The seven characters that have short escapes are then overwritten in both arrays, so
 * the order of the writes matters.
 */
package app.json.util;

public abstract class JsonEscapes {

    public static final String[] REPLACEMENTS;

    public static final byte[] REPLACEMENT_FLAGS;

    static {
        // 93 slots reach index 92, the backslash, which is the highest code given a replacement;
        // every other printable code stays null.
        String[] strings = new String[93];
        for (int i = 0; i < 32; i++) {
            // For i below 32 the first two shifts give 0, so only the low byte shows, e.g. i = 31
            // yields '0','0','1','f' and the text backslash-u001f.
            char hex1 = hex(i >> 12);
            char hex2 = hex(i >> 8);
            char hex3 = hex(i >> 4);
            char hex4 = hex(i);
            strings[i] = "\\u" + hex1 + hex2 + hex3 + hex4;
        }
        // These writes come after the loop, so tab, backspace, line feed, carriage return and form
        // feed trade their six-character form for a two-character one.
        String s = "\\\"";
        strings['\"'] = s;
        String s1 = "\\\\";
        strings['\\'] = s1;
        strings[9] = "\\t";
        strings[8] = "\\b";
        strings[10] = "\\n";
        strings[13] = "\\r";
        strings[12] = "\\f";
        REPLACEMENTS = strings;
        byte[] bytes = new byte[93];
        // Flag 1 marks a code that keeps the six-character form.
        for (int i2 = 0; i2 < 32; i2++) {
            bytes[i2] = (byte) 1;
        }
        // The seven short escapes store the code of the character written after the backslash,
        // e.g. tab gets 116 ('t'), matching strings[9].
        bytes['\"'] = (byte) 34;
        bytes['\\'] = (byte) 92;
        bytes[9] = (byte) 116;
        bytes[8] = (byte) 98;
        bytes[10] = (byte) 110;
        bytes[13] = (byte) 114;
        bytes[12] = (byte) 102;
        REPLACEMENT_FLAGS = bytes;
    }

    /**
     * Only the low four bits count, so callers can pass an unmasked shifted value; digits 0-9
     * become '0'-'9' (48 + digit) and 10-15 become lowercase 'a'-'f', e.g. 11 gives 87 + 11 = 98,
     * 'b'.
     */
    public static final char hex(int i) {
        int digit = i & 0x0F;
        char c;
        if (digit < 10) {
            c = (char) (digit + 48);
        } else {
            c = (char) (digit + 87);
        }
        return c;
    }
}
