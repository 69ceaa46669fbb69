/* Adapter: R8 short name mc.w_2 = okhttp3.OkHttpClient. */
package mc

import okhttp3.OkHttpClient

typealias w_2 = OkHttpClient
