/*
 * Static, process-wide slot for one export id string.
 */
package net.torravan.dideban.viewer.data.exports;

public final class ExportIdHolder {

    public static final int $stable = 8;

    /**
     * Volatile for cross-thread visibility; null until setId runs.
     */
    private static volatile String id;

    public static final ExportIdHolder INSTANCE = new ExportIdHolder();

    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        ExportIdHolder.id = id;
    }
}
