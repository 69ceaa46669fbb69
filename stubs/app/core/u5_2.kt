// Stands for the material3 class that R8 named t1.u5_2, here under its second package app.core: the same adapter.
package app.core

typealias u5_2 = t1.u5_2
