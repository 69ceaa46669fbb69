// Stands for the material3 class that R8 named t1.l5_2 (TextFieldColors), here under its second package app.core.
package app.core

typealias l5_2 = t1.l5_2
