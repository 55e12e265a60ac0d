package koin

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/**
 * Koin definition
 *
 */
data class KoinDefinition<out T>(val module: Module, val factory: InstanceFactory<out T>)
