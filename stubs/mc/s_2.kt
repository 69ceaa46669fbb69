/* Stands for okhttp3.MediaType (R8 name mc.s_2). */
package mc

typealias s_2 = okhttp3.MediaType
