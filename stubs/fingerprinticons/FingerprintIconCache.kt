// Stands for the cache of material-icons-extended's Icons.Outlined.Fingerprint getter (a private field there), which
// R8 inlined into its caller; the decompiler named its holder fingerprinticons.FingerprintIconCache.
package fingerprinticons

object FingerprintIconCache {
    @JvmField var cached: androidx.compose.ui.graphics.vector.ImageVector? = null
}
