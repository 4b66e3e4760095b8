package app.ui;

/**
 * Removes and applies the masks of form fields ("###.###.###-##", "##/##/####").
 */
public abstract class TextUnmasker {

    /**
     * @param text masked text, such as "(11) 98765-4321"
     * @return only its digits, "" for null
     */
    public static String digitsOnly(String text) {
        // Keeps only ASCII digits: "(11) 98765-4321" gives "11987654321".
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * @param text masked text
     * @return the text without the mask's characters (dots, hyphens, slashes, brackets, spaces),
     * null for null
     */
    public static String unmask(String text) {
        // Letters and other symbols stay. Only dots, hyphens, slashes, parentheses and whitespace
        // are removed.
        return text == null ? null : text.replaceAll("[.\\-/()\\s]", "");
    }

    /**
     * Puts each character of the text in the place of a '#' of the mask, copying the mask's other
     * characters; stops when the text runs out.
     */
    public static String applyMask(String mask, String text) {
        StringBuilder masked = new StringBuilder();
        int index = 0;

        for (char m : mask.toCharArray()) {
            // Stops before a literal too, so no trailing separator is added: mask "##/##/####"
            // with "1203" gives "12/03". Text beyond the mask is dropped, and neither argument may
            // be null.
            if (index >= text.length()) break;

            if (m == '#') {
                masked.append(text.charAt(index++));
            } else {
                masked.append(m);
            }
        }

        return masked.toString();
    }
}
