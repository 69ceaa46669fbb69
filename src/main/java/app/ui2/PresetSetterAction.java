/*
 * Maps an int preset chosen at construction to one fixed value, which d() passes to the stored
 * callback's k() before returning ba.b0_2.a.
 */
package app.ui2;

public final class PresetSetterAction implements oa.a_2 {
   public final int $default;
   public final oa.c_2 $applySimple;

   public PresetSetterAction(int preset, oa.c_2 applySimple) {
      this.$default = preset;
      this.$applySimple = applySimple;
   }

   // Passes the value for the selected preset to the callback
   @Override
   public final Object d() {
      // Cases 0 to 2 pass the floats 90, -90 and 180, and cases 3 to 8 pass the int -1 or 1. Case
      // 9 passes "mp4". Any other preset, such as 10 or -1, breaks out of this labelled block so
      // that "mkv" is passed instead.
      fallback: {
         switch(this.$default) {
         case 0:
            this.$applySimple.k(90.0F);
            break;
         case 1:
            this.$applySimple.k(-90.0F);
            break;
         case 2:
            this.$applySimple.k(180.0F);
            break;
         case 3:
            this.$applySimple.k(-1);
            break;
         case 4:
            this.$applySimple.k(1);
            break;
         case 5:
            this.$applySimple.k(-1);
            break;
         case 6:
            this.$applySimple.k(1);
            break;
         case 7:
            this.$applySimple.k(1);
            break;
         case 8:
            this.$applySimple.k(-1);
            break;
         case 9:
            this.$applySimple.k("mp4");
            break;
         default:
            break fallback;
         }

         return ba.b0_2.a;
      }

      this.$applySimple.k("mkv");
      return ba.b0_2.a;
   }
}
