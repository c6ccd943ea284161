/*
 * Builds random strings from a given alphabet using SecureRandom.
 */
package cn.gd23.password.utils;

import java.security.SecureRandom;

public class RandomString {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length characters, each drawn from chars.
     */
    public static String generateString(String chars, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each index is uniform over chars; for example, chars "ab" with length 4 can give
            // "abba". An empty chars makes nextInt throw.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
