/*
 * One shared g2.v_2 instance, created once when the class loads.
 */
package app.ui2;

public abstract class SharedInstances {
    public static final g2.v_2 instance;

    static {
        instance = new g2.v_2();
    }
}
