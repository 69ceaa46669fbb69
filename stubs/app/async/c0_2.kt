// Stands for kotlinx.coroutines.CoroutineScope: the decompiler resolved R8's ab.c0_2 into this package.
package app.async

typealias c0_2 = kotlinx.coroutines.CoroutineScope
