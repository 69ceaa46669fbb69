/* Adapter: R8 short name mc.q_2 = okhttp3.HttpUrl. */
package mc

typealias q_2 = okhttp3.HttpUrl

/** pathSegments. */
val q_2.f: List<String> get() = pathSegments
