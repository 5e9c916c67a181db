/*
 * Builds two static lookup tables once at class load. ESCAPE_CHARS is indexed by the letter that
 * follows a backslash in a JSON escape and holds the character it stands for. ESCAPE_FLAGS gives
 * each character code from 0 to 125 a small class number. Both arrays are filled in the static
 * block, through put and direct writes, before any other code can read them.
 */
package app.json.util;

public final class JsonEscapeTable {

    /**
     * The 117 slots cover codes 0 to 116, so 't' (116) is the highest letter that can be stored; a
     * slot that no put call fills stays zero.
     */
    public static final char[] ESCAPE_CHARS = new char[117];

    public static final byte[] ESCAPE_FLAGS;

    static {
        for (int i = 0; i < 32; i++) {
        }
        // Each entry lands at the escape letter's code, for example ESCAPE_CHARS['n'] (110)
        // becomes 10, a line feed, while '/', '"' and '\\' map to themselves.
        put('b', 8);
        put('t', 9);
        put('n', 10);
        put('f', 12);
        put('r', 13);
        put('/', 47);
        put('\"', 34);
        put('\\', 92);
        // The 126 slots reach index 125, which is '}', the highest character given a class; codes
        // 0 through 32 start at 127.
        byte[] bytes = new byte[126];
        for (int i2 = 0; i2 < 33; i2++) {
            bytes[i2] = (byte) Byte.MAX_VALUE;
        }
        // Tab, line feed, carriage return and space are then overwritten with 3, so only the other
        // control codes keep 127.
        bytes[9] = (byte) 3;
        bytes[10] = (byte) 3;
        bytes[13] = (byte) 3;
        bytes[32] = (byte) 3;
        // Each structural character gets its own value from 4 to 9, the quote gets 1 and the
        // backslash gets 2; every other printable code below '}' stays 0.
        bytes[',']  = (byte) 4;
        bytes[':']  = (byte) 5;
        bytes['{']  = (byte) 6;
        bytes['}']  = (byte) 7;
        bytes['[']  = (byte) 8;
        bytes[']']  = (byte) 9;
        bytes['\"']  = (byte) 1;
        bytes['\\']  = (byte) 2;
        ESCAPE_FLAGS = bytes;
    }

    // Maps an escape letter to the character it stands for, except 'u'.
    public static void put(char c, int value) {
        // 'u' is code 117, one past the last slot of ESCAPE_CHARS, so this guard also keeps the
        // write inside the array.
        if (c != 'u') {
            ESCAPE_CHARS[c] = (char) value;
        }
    }
}
