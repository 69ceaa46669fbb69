/* Stands for androidx.compose.animation.AnimatedContentTransitionScope (R8 name v0.k_2). */
package v0

typealias k_2 = androidx.compose.animation.AnimatedContentTransitionScope<*>
