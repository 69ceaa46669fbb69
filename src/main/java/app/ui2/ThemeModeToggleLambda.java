/*
 * Draws one of two outlined icons, chosen by the flag captured at construction, together with a
 * label passed through BidiFormatter.format. Each icon's vector is built from path calls only when
 * its static field is still null: z2.c_2.f holds the light variant and v8.a_2.e the dark one.
 * Every later call with the same flag reuses the stored object and skips the path work. The tint
 * is not cached: it is read from the composer on every draw.
 */
package app.ui2;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.ColorScheme;
import app.common.BidiFormatter;

public final class ThemeModeToggleLambda implements oa.e_2 {
   /**
    * This field is final, so it picks both the icon and the label for the whole life of the
    * instance; showing the other mode needs a new instance.
    */
   public final boolean lightMode;

   public ThemeModeToggleLambda(boolean lightMode) {
      this.lightMode = lightMode;
   }

   /**
    * Returns the shared ba.b0_2.a value on both paths. When the low two bits of the changed
    * argument equal 2 and C() returns true, only Q() runs. In that case no icon is built and
    * neither static field is read or written.
    */
   @Override
   public final Object i(Object composerArg, Object changedArg) {
      Composer $composer = (Composer) composerArg;
      // Skip when nothing changed and the composer allows skipping
      if ((((Number) changedArg).intValue() & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         boolean light = this.lightMode;
         ImageVector icon;
         // The two branches mirror each other. Each one checks its own static field, so the light
         // and dark icons are built independently of each other, and each is built only while its
         // field is null.
         if (light) {
            // Build the light mode icon once and cache it
            icon = z2.c_2.f;
            if (icon == null) {
               // Built with the name string, four 24.0F sizes and literal trailing arguments. All
               // path groups below are added to this one builder.
               v2.e_2 builder = new v2.e_2("Outlined.LightMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = v2.g0_2.a;
               p2.u0_2 fill = new p2.u0_2(p2.v_2.b);
               // The light path is a series of call groups, each ending in f(): nine in all. The
               // first group starts at (12, 9) and moves to (12, 7) before its f(). The rest start
               // at (2, 13), (20, 13), (11, 2), (11, 20), (5.99, 4.58), (18.36, 16.95), (19.42,
               // 5.99) and (7.05, 18.36).
               b0.r1 path = n1.k_2.h(12.0F, 9.0F);
               path.i(1.65F, 0.0F, 3.0F, 1.35F, 3.0F, 3.0F);
               path.r(-1.35F, 3.0F, -3.0F, 3.0F);
               path.r(-3.0F, -1.35F, -3.0F, -3.0F);
               path.q(10.35F, 9.0F, 12.0F, 9.0F);
               path.o(12.0F, 7.0F);
               path.i(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
               path.r(2.24F, 5.0F, 5.0F, 5.0F);
               path.r(5.0F, -2.24F, 5.0F, -5.0F);
               path.q(14.76F, 7.0F, 12.0F, 7.0F);
               path.m(12.0F, 7.0F);
               path.f();
               // This group and the next use the same relative numbers and differ only by 18 in x.
               // For example, the absolute q call ends at x 1.45 here and at 19.45 in the next
               // group.
               path.o(2.0F, 13.0F);
               path.n(2.0F, 0.0F);
               path.i(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
               path.r(-0.45F, -1.0F, -1.0F, -1.0F);
               path.n(-2.0F, 0.0F);
               path.i(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
               path.q(1.45F, 13.0F, 2.0F, 13.0F);
               path.f();
               path.o(20.0F, 13.0F);
               path.n(2.0F, 0.0F);
               path.i(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
               path.r(-0.45F, -1.0F, -1.0F, -1.0F);
               path.n(-2.0F, 0.0F);
               path.i(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
               path.q(19.45F, 13.0F, 20.0F, 13.0F);
               path.f();
               path.o(11.0F, 2.0F);
               path.v(2.0F);
               path.i(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
               path.r(1.0F, -0.45F, 1.0F, -1.0F);
               path.u(2.0F);
               path.i(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
               path.q(11.0F, 1.45F, 11.0F, 2.0F);
               path.f();
               path.o(11.0F, 20.0F);
               path.v(2.0F);
               path.i(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
               path.r(1.0F, -0.45F, 1.0F, -1.0F);
               path.v(-2.0F);
               path.i(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
               path.h(11.45F, 19.0F, 11.0F, 19.45F, 11.0F, 20.0F);
               path.f();
               // The last four groups reuse the same ±0.39, ±1.03, ±1.41 and ±1.06 offsets from
               // their own start points. Each group returns to its start point before f().
               path.o(5.99F, 4.58F);
               path.i(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
               path.i(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
               path.n(1.06F, 1.06F);
               path.i(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
               path.r(0.39F, -1.03F, 0.0F, -1.41F);
               path.m(5.99F, 4.58F);
               path.f();
               path.o(18.36F, 16.95F);
               path.i(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
               path.i(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
               path.n(1.06F, 1.06F);
               path.i(0.39F, 0.39F, 1.03F, 0.39F, 1.41F, 0.0F);
               path.i(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
               path.m(18.36F, 16.95F);
               path.f();
               path.o(19.42F, 5.99F);
               path.i(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
               path.i(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
               path.n(-1.06F, 1.06F);
               path.i(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
               path.r(1.03F, 0.39F, 1.41F, 0.0F);
               path.m(19.42F, 5.99F);
               path.f();
               path.o(7.05F, 18.36F);
               path.i(0.39F, -0.39F, 0.39F, -1.03F, 0.0F, -1.41F);
               path.i(-0.39F, -0.39F, -1.03F, -0.39F, -1.41F, 0.0F);
               path.n(-1.06F, 1.06F);
               path.i(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.41F);
               path.r(1.03F, 0.39F, 1.41F, 0.0F);
               path.m(7.05F, 18.36F);
               path.f();
               // All groups go in as one path with the single fill created above, so every part of
               // the icon gets the same fill.
               v2.e_2.a(builder, path.a, 0, fill);
               icon = builder.b();
               // Storing the result here is what makes every later call with the light flag skip
               // all of the path building above.
               z2.c_2.f = icon;
            }
         } else {
            // Build the dark mode icon once and cache it
            icon = v8.a_2.e;
            if (icon == null) {
               v2.e_2 builder = new v2.e_2("Outlined.DarkMode", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int fillType = v2.g0_2.a;
               p2.u0_2 fill = new p2.u0_2(p2.v_2.b);
               // The dark path has only two groups. The first starts at (9.37, 5.51), and its last
               // absolute call ends back on that same point. The second starts and ends at (12,
               // 3).
               b0.r1 path = n1.k_2.h(9.37F, 5.51F);
               path.h(9.19F, 6.15F, 9.1F, 6.82F, 9.1F, 7.5F);
               path.i(0.0F, 4.08F, 3.32F, 7.4F, 7.4F, 7.4F);
               path.i(0.68F, 0.0F, 1.35F, -0.09F, 1.99F, -0.27F);
               path.h(17.45F, 17.19F, 14.93F, 19.0F, 12.0F, 19.0F);
               path.i(-3.86F, 0.0F, -7.0F, -3.14F, -7.0F, -7.0F);
               path.h(5.0F, 9.07F, 6.81F, 6.55F, 9.37F, 5.51F);
               path.f();
               path.o(12.0F, 3.0F);
               path.i(-4.97F, 0.0F, -9.0F, 4.03F, -9.0F, 9.0F);
               path.r(4.03F, 9.0F, 9.0F, 9.0F);
               path.r(9.0F, -4.03F, 9.0F, -9.0F);
               path.i(0.0F, -0.46F, -0.04F, -0.92F, -0.1F, -1.36F);
               path.i(-0.98F, 1.37F, -2.58F, 2.26F, -4.4F, 2.26F);
               path.i(-2.98F, 0.0F, -5.4F, -2.42F, -5.4F, -5.4F);
               path.i(0.0F, -1.81F, 0.89F, -3.42F, 2.26F, -4.4F);
               path.h(12.92F, 3.04F, 12.46F, 3.0F, 12.0F, 3.0F);
               path.m(12.0F, 3.0F);
               path.f();
               v2.e_2.a(builder, path.a, 0, fill);
               // The chained assignment both fills the static field and keeps the icon in the
               // local used by the draw call below.
               icon = v8.a_2.e = builder.b();
            }
         }
         BidiFormatter formatter = BidiFormatter.INSTANCE;
         // The label is one of two escaped strings picked by the same flag as the icon. The third
         // argument is null. The tint is field o of what the composer's l() returns for t1.s0_2.a.
         t1.k1_2.b(icon,
               BidiFormatter.format(light ? "\u062d\u0627\u0644\u062a \u0631\u0648\u0632" : "\u062d\u0627\u0644\u062a \u0634\u0628"),
               null, t1.q0_2.getO((ColorScheme) $composer.consume(t1.s0_2.a)), $composer, 0, 4);
      }
      return ba.b0_2.a;
   }
}
