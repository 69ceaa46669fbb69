/*
 * Holds a settings reference that may be null and a boolean for a w1.c0_2 callback. Its a() method
 * writes nothing at all when the reference is null.
 */
package app.ui2;

public final class FlagToggleCallback implements w1.c0_2 {
   public final boolean $onToggleDateFilter;
   public final t7.h_2 $viewerSettings;

   public FlagToggleCallback(t7.h_2 viewerSettings, boolean onToggleDateFilter) {
      this.$viewerSettings = viewerSettings;
      this.$onToggleDateFilter = onToggleDateFilter;
   }

   // Applies the inverted flag to both settings when disposed
   @Override
   public final void a() {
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
