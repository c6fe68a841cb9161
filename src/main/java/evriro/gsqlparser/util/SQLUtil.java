package evriro.gsqlparser.util;

import evriro.gsqlparser.EDbVendor;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Helpers on strings and files, and the way in to the vendors' keyword and function lists.
 */
public class SQLUtil {

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * The file's text read as UTF-8, or null when it cannot be read.
	 */
	public static String getFileContent(String fileName) {
		try {
			return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String stringToMD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * True when the word, in any case, is on the vendor's keyword list; false for a vendor with no
	 * list.
	 */
	public static boolean isKeyword(String word, EDbVendor vendor) {
		return isListed(keywordLoader.getKeywordList(vendor), word);
	}

	/**
	 * True when the name, in any case, is on the vendor's built-in function list; false for a
	 * vendor with no list.
	 */
	public static boolean isBuiltInFunction(String name, EDbVendor vendor) {
		return isListed(functionLoader.getFunctionList(vendor), name);
	}

	/**
	 * The lists hold upper-case names.
	 */
	private static boolean isListed(Properties list, String name) {
		return list != null && list.containsKey(name.toUpperCase());
	}
}
