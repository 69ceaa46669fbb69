// Stands for the material3 class that R8 named t1.k1_2, here under its second package app.core: the same adapter.
package app.core

typealias k1_2 = t1.k1_2
