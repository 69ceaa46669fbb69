/*
 * Finds the ColorScheme whose code matches by walking ColorScheme.ENTRIES in order, and exposes
 * ColorScheme.ALL.
 */
package viewer.ui;

import java.util.List;

// Lookup helpers for ColorScheme entries
public final class EnumLookup {
    public static ColorScheme findByCode(int code) {
        kotlin.enums.EnumEntries entries = ColorScheme.ENTRIES;
        java.util.Iterator iterator = entries.iterator();
        Object result = null;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            if (((ColorScheme) element).code == code) {
                result = element;
                break;
            }
        }
        ColorScheme colorScheme = (ColorScheme) result;
        // The first match wins. When nothing matches, such as for an unknown code, UNKNOWN is
        // returned instead of null.
        return colorScheme == null ? ColorScheme.UNKNOWN : colorScheme;
    }

    public static List getAll() {
        return ColorScheme.ALL;
    }
}
