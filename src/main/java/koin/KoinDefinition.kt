package koin

/**
 * Koin definition
 *
 */
data class KoinDefinition<out T>(val module: Bf.a_2, val factory: zf.d_2<T>)
