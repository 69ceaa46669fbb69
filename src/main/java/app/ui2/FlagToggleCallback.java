/*
 * Holds a settings reference that may be null and a boolean for a DisposableEffectResult callback. Its dispose() method
 * writes nothing at all when the reference is null.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
public final class FlagToggleCallback implements DisposableEffectResult {
   public final boolean $onToggleDateFilter;
   public final t7.h_2 $viewerSettings;

   public FlagToggleCallback(t7.h_2 viewerSettings, boolean onToggleDateFilter) {
      this.$viewerSettings = viewerSettings;
      this.$onToggleDateFilter = onToggleDateFilter;
   }

   // Applies the inverted flag to both settings when disposed
   @Override
   public final void dispose() {
      boolean flag = this.$onToggleDateFilter;
      t7.h_2 settings = this.$viewerSettings;
      // Each setter is guarded on its own. With a non-null reference and a true flag, the calls
      // are s(false) and then r(false).
      if (settings != null) {
         settings.s(!flag);
      }
      if (settings != null) {
         settings.r(!flag);
      }
   }
}
