package app.util;

import java.text.Normalizer;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import app.ui.TextUnmasker;

/**
 * Checks and clean-ups of the texts that users type or the server sends.
 */
public abstract class SearchTextUtils {
    /**
     * Needs at least two dot-separated parts, each starting with a letter: "com.example" matches,
     * but "app" and "1app.x" do not.
     */
    private static final Pattern BUNDLE_ID = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$");

    public static boolean hasText(String text) {
        return StringUtils.isNotBlank(text);
    }

    public static boolean isEmpty(String text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }

    /**
     * @return whether the text is a value to send: not blank and not the text "null"
     */
    public static boolean isValid(String text) {
        // "null" in any case and with spaces around it, such as " NULL ", counts as no value.
        return StringUtils.isNotBlank(text) && !"null".equalsIgnoreCase(text.trim());
    }

    /**
     * @return whether the text is an application id such as "com.example.app"
     */
    public static boolean isValidBundleId(String bundleId) {
        return bundleId != null && BUNDLE_ID.matcher(bundleId).matches();
    }

    /**
     * Hides the text behind the mask character, keeping its first and last characters.
     */
    public static String mask(String text, String maskChar) {
        // Texts of up to two characters come back unmasked. For example, mask("12345", "*") gives
        // "1***5".
        if (text == null || text.length() <= 2) return text;

        return text.charAt(0) + StringUtils.repeat(maskChar, text.length() - 2) + text.charAt(text.length() - 1);
    }

    /**
     * @return the text without accents nor the mask's characters, "" for null
     */
    public static String normalize(String text) {
        if (text == null) return "";

        // NFD splits accented letters into a base letter and marks, and \p{M} drops the marks:
        // "ação" becomes "acao".
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");

        return TextUnmasker.unmask(plain).trim();
    }

    public static String unmask(String text) {
        return TextUnmasker.unmask(text);
    }
}
