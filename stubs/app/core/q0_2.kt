// Stands for the material3 class that R8 named t1.q0_2, here under its second package app.core: the same adapter.
package app.core

typealias q0_2 = t1.q0_2
