// Stands for the material3 class that R8 named t1.s0_2, here under its second package app.core: the same adapter.
package app.core

typealias s0_2 = t1.s0_2
