// Stands for androidx.compose.material3.Typography (R8's t1.t5_2, also app.core.t5_2): its styles, short-named in
// declaration order (a displayLarge ... o labelSmall).
@file:JvmName("t5_2")

package t1

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Each one-letter getter returns the Typography style it is mapped to, unchanged.
 */
typealias t5_2 = Typography

val Typography.a: TextStyle get() = displayLarge
val Typography.b: TextStyle get() = displayMedium
val Typography.c: TextStyle get() = displaySmall
val Typography.d: TextStyle get() = headlineLarge
val Typography.e: TextStyle get() = headlineMedium
val Typography.f: TextStyle get() = headlineSmall
val Typography.g: TextStyle get() = titleLarge
val Typography.h: TextStyle get() = titleMedium
val Typography.i: TextStyle get() = titleSmall
val Typography.j: TextStyle get() = bodyLarge
val Typography.k: TextStyle get() = bodyMedium
val Typography.l: TextStyle get() = bodySmall
val Typography.m: TextStyle get() = labelLarge
val Typography.n: TextStyle get() = labelMedium
val Typography.o: TextStyle get() = labelSmall
