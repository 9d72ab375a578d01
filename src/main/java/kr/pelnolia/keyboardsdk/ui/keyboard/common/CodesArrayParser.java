package kr.pelnolia.keyboardsdk.ui.keyboard.common;

/**
 * Reads the entries of a codes array: "label|codes|minSdkVersion", where label and codes are
 * comma-separated hexadecimal code points and the last two parts may be left out. Codes default
 * to the label. A single code point is typed as a code; several are typed as text, with the code
 * {@link #CODE_OUTPUT_TEXT}.
 */
public final class CodesArrayParser {
    public static final int CODE_OUTPUT_TEXT = -4;

    private CodesArrayParser() {
    }

    private static String part(String spec, int index) {
        final String[] parts = spec.split("\\|", -1);
        if (index >= parts.length) {
            return null;
        }
        return parts[index];
    }

    private static String codeSpec(String spec) {
        final String codes = part(spec, 1);
        return codes == null || codes.isEmpty() ? part(spec, 0) : codes;
    }

    private static String codePointsToString(String hexList) {
        final StringBuilder sb = new StringBuilder();
        for (String hex : hexList.split(",")) {
            sb.appendCodePoint(Integer.parseInt(hex.trim(), 16));
        }
        return sb.toString();
    }

    public static String parseLabel(String spec) {
        return codePointsToString(part(spec, 0));
    }

    public static int parseCode(String spec) {
        final String codes = codeSpec(spec);
        if (codes.indexOf(',') < 0) {
            return Integer.parseInt(codes.trim(), 16);
        }
        return CODE_OUTPUT_TEXT;
    }

    public static String parseOutputText(String spec) {
        final String codes = codeSpec(spec);
        if (codes.indexOf(',') < 0) {
            return null;
        }
        return codePointsToString(codes);
    }

    public static int getMinSupportSdkVersion(String spec) {
        final String version = part(spec, 2);
        if (version == null) {
            return 0;
        }
        try {
            return Integer.parseInt(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A decimal number, or a hexadecimal one after "0x"; the default when it is neither.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            final String v = value.trim();
            if (v.startsWith("0x") || v.startsWith("0X")) {
                return Integer.parseInt(v.substring(2), 16);
            }
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
