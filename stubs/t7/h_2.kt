// Stands for androidx.core.view.WindowInsetsControllerCompat (R8's t7.h_2), made from a window and its decor view.
package t7

typealias h_2 = androidx.core.view.WindowInsetsControllerCompat
