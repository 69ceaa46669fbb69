/*
 * Creates one shared PlatformConfig from ConfigSource.DEFAULT when the class first loads.
 */
package mimero;

public abstract class DefaultPlatformConfig {
    public static final runtime.PlatformConfig defaultConfig;

    static {
        ConfigSource kind = ConfigSource.DEFAULT;
        defaultConfig = new runtime.PlatformConfig(kind);
    }
}
