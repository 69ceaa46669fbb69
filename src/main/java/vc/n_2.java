/*
 * Subclass of f_2 that only forwards the socket class to f_2's constructor.
 */
package vc;

public final class n_2 extends f_2 {
    public n_2(Class sslSocketClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }
}
