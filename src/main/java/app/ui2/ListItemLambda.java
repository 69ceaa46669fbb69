/*
 * A selector set by the constructor picks between two targets: 0 calls ComposeUtils.InfoBanner
 * and 1 calls LiveViewScreenKt.IndexToggleButton. $basePadding holds a modifier in one variant and
 * an icon in the other, and i() casts it to match. The role of the other fields also shifts
 * between the two calls.
 */
package app.ui2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import app.ui.ComposeUtils;
import viewer.ui.LiveViewScreenKt;

public final class ListItemLambda implements oa.e_2 {
   /**
    * The modifier constructor sets 0 and the icon constructor sets 1. Any non-zero value reaches
    * the default branch.
    */
   public final int $good;
   public final String $eventId;
   public final int $events;
   public final Object $basePadding;
   public final boolean $iconRes;
   public final int $unreadCount;
   public final oa.a_2 $onEventClick;

   public ListItemLambda(String eventId, int events, ImageVector icon, boolean iconRes, int unreadCount, oa.a_2 onEventClick, int defaults) {
      this.$good = 1;
      this.$eventId = eventId;
      this.$events = events;
      this.$basePadding = icon;
      this.$iconRes = iconRes;
      this.$unreadCount = unreadCount;
      this.$onEventClick = onEventClick;
   }

   public ListItemLambda(String eventId, boolean iconRes, Modifier modifier, oa.a_2 onEventClick, int events, int unreadCount) {
      this.$good = 0;
      this.$eventId = eventId;
      this.$iconRes = iconRes;
      this.$basePadding = modifier;
      this.$onEventClick = onEventClick;
      this.$events = events;
      this.$unreadCount = unreadCount;
   }

   @Override
   public final Object i(Object composerArg, Object changedArg) {
      switch(this.$good) {
      case 0:
         Composer $composer = (Composer) composerArg;
         // In the InfoBanner variant, $events carries the changed value, so its low bit is forced
         // on; for example, 16 gives a0(17). $unreadCount is passed last.
         int flags = w1.d_2.a0(this.$events | 1);
         ComposeUtils.InfoBanner(this.$eventId, this.$iconRes, (Modifier) this.$basePadding, this.$onEventClick, $composer, flags, this.$unreadCount);
         break;
      default:
         Composer composer = (Composer) composerArg;
         // The IndexToggleButton variant always uses the constant 24577 for its flags and passes
         // $events as a plain int argument.
         int buttonFlags = w1.d_2.a0(24577);
         LiveViewScreenKt.IndexToggleButton(this.$eventId, this.$events, (ImageVector) this.$basePadding, this.$iconRes, this.$unreadCount, this.$onEventClick, composer, buttonFlags);
      }

      return ba.b0_2.a;
   }
}
