/*
 * Turns a byte array into standard Base64 text with '=' padding. It takes three input bytes at a
 * time and writes four characters, each picked from ENCODE_TABLE by a 6-bit group. A trailing one
 * or two bytes are zero-filled to whole 6-bit groups and padded with two or one '='.
 * FileUploadTask uses it to put file contents into the upload request.
 */
package com.quadano.activity.book;

public final class Base64Encoder {
	/**
	 * Mask for a byte's high bit; a non-zero result means the byte is negative, so a right shift
	 * of it will sign-extend.
	 */
	private static final int SIGN = -128;

	private static final char[] ENCODE_TABLE = new char[64];
	
	private static final byte[] DECODE_TABLE = new byte[128];

	static {
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = -1;
		}

		for (int c = 'Z'; c >= 'A'; --c) {
			DECODE_TABLE[c] = (byte) (c - 'A');
		}

		for (int c = 'z'; c >= 'a'; --c) {
			DECODE_TABLE[c] = (byte) (c - 'a' + 26);
		}

		for (int c = '9'; c >= '0'; --c) {
			DECODE_TABLE[c] = (byte) (c - '0' + 52);
		}

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		// Indexes 0-25 map to A-Z, 26-51 to a-z, 52-61 to 0-9, then 62 and 63 to '+' and '/'.
		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ('A' + i);

		for (int i = 26, j = 0; i <= 51; i++, j++)
			ENCODE_TABLE[i] = (char) ('a' + j);

		for (int i = 52, j = 0; i <= 61; i++, j++)
			ENCODE_TABLE[i] = (char) ('0' + j);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	public static String encode(byte[] data) {
		if (data == null)
			return null;
		// Works in bits: each full 24-bit block gives four characters, and a remainder, which can
		// only be 8 or 16, gets one more padded block; 5 bytes give 40 bits, so c=1, mod=16 and 8
		// characters.
		int len = data.length * 8;
		if (len == 0)
			return "";
		int mod = len % 24;
		int c = len / 24;
		char encodedData[] = null;
		if (mod != 0) {
			encodedData = new char[(c + 1) * 4];
		} else {
			encodedData = new char[c * 4];
		}

		byte b1 = 0, b2 = 0, b3 = 0; // temp vars

		int encodedIndex = 0;
		int dataIndex = 0;

		for (int i = 0; i < c; i++) {
			// get the first 3 bytes, convert to 4 chars
			// using each 6 bits as index
			b1 = data[dataIndex++];
			b2 = data[dataIndex++];
			b3 = data[dataIndex++];
			byte l = (byte) (b2 & 0x0f);
			byte k = (byte) (b1 & 0x03);

			// Arithmetic shift of a negative byte fills the top bits with ones, and the XOR clears
			// them; for 0xFF, -1>>2 ^ 0xc0 leaves 63. For 'Man' (0x4D 0x61 0x6E) the four indexes
			// come out as 19, 22, 5 and 46, giving TWFu.
			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);
			byte val3 = ((b3 & SIGN) == 0) ? (byte) (b3 >> 6)
					: (byte) ((b3) >> 6 ^ 0xfc);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[val3 | (l << 2)];
			encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
		}
		// form integral number of 6-bit groups
		if (mod == 8) {
			b1 = data[dataIndex];
			byte k = (byte) (b1 & 0x03);
			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
			encodedData[encodedIndex++] = '=';
			encodedData[encodedIndex++] = '=';
		} else if (mod == 16) {
			b1 = data[dataIndex];
			b2 = data[dataIndex + 1];
			byte l = (byte) (b2 & 0x0f);
			byte k = (byte) (b1 & 0x03);

			byte val1 = ((b1 & SIGN) == 0) ? (byte) (b1 >> 2)
					: (byte) ((b1) >> 2 ^ 0xc0);
			byte val2 = ((b2 & SIGN) == 0) ? (byte) (b2 >> 4)
					: (byte) ((b2) >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = ENCODE_TABLE[val1];
			encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
			encodedData[encodedIndex++] = '=';
		}

		return new String(encodedData);
	}

}
