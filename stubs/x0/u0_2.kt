/* Stands for androidx.compose.foundation.MutatePriority (R8 name x0.u0_2). */
package x0

typealias u0_2 = androidx.compose.foundation.MutatePriority
