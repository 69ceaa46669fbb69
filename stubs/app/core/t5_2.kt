// Stands for the material3 class that R8 named t1.t5_2, here under its second package app.core: the same adapter.
package app.core

typealias t5_2 = t1.t5_2
