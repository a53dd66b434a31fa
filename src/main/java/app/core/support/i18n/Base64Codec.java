/*
 * Converts between byte arrays and text in the standard Base64 alphabet with '=' padding, using
 * two lookup tables that the static initializer fills once when the class loads. encode turns each
 * 3-byte group into 4 characters and pads the last partial group. decode drops whitespace and then
 * reverses this one quad at a time, returning null instead of throwing for input it rejects.
 * isBase64Char is the guard that keeps decode from indexing decodeTable with a character outside
 * it.
 */
package app.core.support.i18n;

public final class Base64Codec {
    /**
     * Indexed by ASCII code, it holds the 6-bit value of each alphabet character and -1 for every
     * other code, so one lookup both validates and decodes.
     */
    private static final byte[] decodeTable = new byte[128];
    private static final char[] encodeTable = new char[64];

    /**
     * Returns null for null input, for a whitespace-free length that is not a multiple of 4, for
     * any character outside the alphabet, and for misplaced padding; '=' is accepted only in the
     * last two positions.
     */
    public static byte[] decode(String desc) {
        if (desc == null) {
            return null;
        } else {
            // toCharArray gives a fresh array that is compacted in place: len counts the kept
            // characters and drops space, CR, LF and tab, so line-wrapped text decodes like
            // unbroken text.
            char[] chars = desc.toCharArray();
            int len = 0;
            if (chars != null) {
                char[] source = chars;
                int length = chars.length;

                for(int index = 0; index < length; ++index) {
                    char c = source[index];
                    boolean skip = c == ' ' || c == '\r' || c == '\n' || c == '\t';
                    if (!skip) {
                        chars[len] = chars[index];
                        ++len;
                    }
                }

            }

            if (len % 4 != 0) {
                return null;
            } else {
                int pos = len / 4;
                // pos counts 4-character quads, so empty or all-whitespace input yields an empty
                // array.
                if (pos == 0) {
                    return new byte[0];
                } else {
                    byte[] dest = new byte[3 * pos];
                    int sp = 0;
                    int dp = 0;

                    // Every quad except the last must be four alphabet characters, so an '=' here
                    // fails isBase64Char and returns null.
                    for(int i = 0; i < pos - 1; ++i) {
                        int p1 = sp++;
                        char c1 = chars[p1];
                        if (!isBase64Char(c1)) {
                            return null;
                        }

                        int p2 = sp++;
                        char c2 = chars[p2];
                        if (!isBase64Char(c2)) {
                            return null;
                        }

                        int p3 = sp++;
                        char c3 = chars[p3];
                        if (!isBase64Char(c3)) {
                            return null;
                        }

                        int p4 = sp++;
                        char c4 = chars[p4];
                        if (!isBase64Char(c4)) {
                            return null;
                        }

                        byte b1 = decodeTable[c1];
                        byte b2 = decodeTable[c2];
                        byte b3 = decodeTable[c3];
                        byte b4 = decodeTable[c4];
                        // Packs four 6-bit values into three bytes: b1 with the top 2 bits of b2,
                        // the low 4 bits of b2 with the top 4 of b3, then the low 2 bits of b3
                        // with b4; the cast drops bits shifted above bit 7.
                        dest[dp++] = (byte)(b1 << 2 | b2 >> 4);
                        dest[dp++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        dest[dp++] = (byte)(b3 << 6 | b4);
                    }

                    // The last quad sets the output length: four alphabet characters give 3 bytes,
                    // 'xx==' gives 1 and 'xxx=' gives 2, and any other pattern, such as 'xx=x',
                    // falls through to null.
                    int p1 = sp++;
                    char c1 = chars[p1];
                    if (isBase64Char(c1)) {
                        int p2 = sp++;
                        char c2 = chars[p2];
                        if (isBase64Char(c2)) {
                            byte b1 = decodeTable[c1];
                            byte b2 = decodeTable[c2];
                            char c3 = chars[sp++];
                            char c4 = chars[sp++];
                            byte[] result;
                            byte b3;
                            byte b4;
                            if (isBase64Char(c3) && isBase64Char(c4)) {
                                b3 = decodeTable[c3];
                                b4 = decodeTable[c4];
                                dest[dp++] = (byte)(b1 << 2 | b2 >> 4);
                                dest[dp++] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                                dest[dp++] = (byte)(b3 << 6 | b4);
                                return dest;
                            } else if (isPadding(c3) && isPadding(c4)) {
                                // With '==' only 8 data bits are present, so the low 4 bits of the
                                // second character must be zero.
                                if ((b2 & 15) != 0) {
                                    return null;
                                } else {
                                    result = new byte[3 * pos - 2];
                                    System.arraycopy(dest, 0, result, 0, 3 * (pos - 1));
                                    result[dp++] = (byte)(b1 << 2 | b2 >> 4);
                                    return result;
                                }
                            } else if (!isPadding(c3) && isPadding(c4)) {
                                b3 = decodeTable[c3];
                                // With one '=' the low 2 bits of the third character must be zero.
                                // For 'TWE=' the values 19, 22, 4 give 19<<2|22>>4 = 77 and
                                // (22&15)<<4|4>>2 = 97, i.e. the bytes 'M', 'a'.
                                if ((b3 & 3) != 0) {
                                    return null;
                                } else {
                                    result = new byte[3 * pos - 1];
                                    System.arraycopy(dest, 0, result, 0, 3 * (pos - 1));
                                    result[dp++] = (byte)(b1 << 2 | b2 >> 4);
                                    result[dp++] = (byte)(b3 >> 2 & 15 | (b2 & 15) << 4);
                                    return result;
                                }
                            }
                        }
                    }

                    return null;
                }
            }
        }
    }

    /**
     * Returns null for null and "" for an empty array; otherwise it outputs 4 characters for each
     * started 3-byte group.
     */
    public static String encode(byte[] src) {
        if (src == null) {
            return null;
        } else {
            int numsBits = 8 * src.length;
            if (numsBits == 0) {
                return "";
            } else {
                int group = numsBits / 24;
                // The bit count is a multiple of 8, so the remainder is 0, 8 or 16: no leftover,
                // one byte or two bytes.
                int del_bits = numsBits % 24;
                int total_bytes = 4 * (del_bits != 0 ? 1 : 0) + 4 * group;
                char[] dest = new char[total_bytes];
                int soffset = 0;
                int doffset = 0;
                int i = 0;

                while(i < group) {
                    int si1 = soffset++;
                    int si2 = soffset++;
                    int si3 = soffset++;
                    byte s1 = src[si1];
                    byte s2 = src[si2];
                    byte s3 = src[si3];
                    byte c1 = (byte)(s2 & 15);
                    byte c2 = (byte)(s1 & 3);
                    // Java's >> copies the sign bit, so for a negative byte the XOR clears the
                    // copied bits: 0x80 shifts to 0xE0, and 0xE0 ^ 192 = 32, the true top 6 bits.
                    // The same fix follows for s2 (mask 240) and s3 (mask 252).
                    byte c3 = (byte)(s1 >> 2);
                    if ((s1 & -128) != 0) {
                        c3 = (byte)(c3 ^ 192);
                    }

                    byte c5 = (byte)(s2 >> 4);
                    if ((s2 & -128) != 0) {
                        c5 = (byte)(c5 ^ 240);
                    }

                    byte c7 = (byte)(s3 >> 6);
                    if ((s3 & -128) != 0) {
                        c7 = (byte)(c7 ^ 252);
                    }

                    byte c4 = (byte)(c2 << 4 | c5);
                    byte c6 = (byte)(c1 << 2 | c7);
                    byte c8 = (byte)(s3 & 63);
                    dest[doffset++] = encodeTable[c3];
                    dest[doffset++] = encodeTable[c4];
                    dest[doffset++] = encodeTable[c6];
                    dest[doffset++] = encodeTable[c8];
                    ++i;
                }

                byte s1;
                byte c3;
                byte c1;
                byte c2;
                // One leftover byte becomes two characters plus '=='. For 77: 77>>2 = 19 gives 'T'
                // and (77&3)<<4 = 16 gives 'Q', so the output is 'TQ=='.
                if (del_bits == 8) {
                    s1 = src[soffset];
                    c2 = (byte)(s1 & 3);
                    c3 = (byte)(s1 >> 2);
                    if ((s1 & -128) != 0) {
                        c3 = (byte)(c3 ^ 192);
                    }

                    dest[doffset++] = encodeTable[c3];
                    dest[doffset++] = encodeTable[c2 << 4];
                    dest[doffset++] = '=';
                    dest[doffset++] = '=';
                } else if (del_bits == 16) {
                    s1 = src[soffset++];
                    byte s2 = src[soffset];
                    c1 = (byte)(s2 & 15);
                    c2 = (byte)(s1 & 3);
                    c3 = (byte)(s1 >> 2);
                    if ((s1 & -128) != 0) {
                        c3 = (byte)(c3 ^ 192);
                    }

                    byte c5 = (byte)(s2 >> 4);
                    if ((s2 & -128) != 0) {
                        c5 = (byte)(c5 ^ 240);
                    }

                    byte c4 = (byte)(c2 << 4 | c5);
                    byte c6 = (byte)(c1 << 2);
                    dest[doffset++] = encodeTable[c3];
                    dest[doffset++] = encodeTable[c4];
                    dest[doffset++] = encodeTable[c6];
                    dest[doffset++] = '=';
                }

                return new String(dest);
            }
        }
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test comes first so that a non-ASCII character never indexes past the end of
        // decodeTable.
        return c < 128 && decodeTable[c] != -1;
    }

    private static boolean isPadding(char c) {
        return c == '=';
    }

    // Builds the lookup tables for the standard Base64 alphabet.
    static {
        int i;
        // Each entry starts at -1 so that any code not set below is rejected.
        for(i = 0; i < 128; ++i) {
            decodeTable[i] = -1;
        }

        // Ranges are set by ASCII code: 'A'–'Z' become 0–25, 'a'–'z' 26–51, '0'–'9' 52–61, '+' 62
        // and '/' 63; encodeTable below is filled in the same order as its inverse.
        for(i = 90; i >= 65; --i) {
            decodeTable[i] = (byte)(i - 65);
        }

        for(i = 122; i >= 97; --i) {
            decodeTable[i] = (byte)(26 + (i - 97));
        }

        for(i = 57; i >= 48; --i) {
            decodeTable[i] = (byte)(52 + (i - 48));
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;

        for(i = 0; i <= 25; ++i) {
            encodeTable[i] = (char)(65 + i);
        }

        i = 26;

        int j;
        for(j = 0; i <= 51; ++j) {
            encodeTable[i] = (char)(97 + j);
            ++i;
        }

        i = 52;

        for(j = 0; i <= 61; ++j) {
            encodeTable[i] = (char)(48 + j);
            ++i;
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
