// Stands for androidx.lifecycle.compose.LifecycleStartStopEffectScope (R8's l5.f_2).
package l5

typealias f_2 = androidx.lifecycle.compose.LifecycleStartStopEffectScope
