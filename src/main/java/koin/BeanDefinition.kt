package koin

import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * Bean Definition
 * @param scopeQualifier - scope qualifier
 * @param primaryType - bean primary type
 * @param secondaryTypes - bean additional types
 * @param definition - definition callback method
 * @param kind - bean definition kind
 */
data class BeanDefinition(
    val scopeQualifier: Qualifier,
    val primaryType: KClass<*>,
    val definition: Function2<*, *, *>,
    val kind: Kind,
    var secondaryTypes: List<KClass<*>>
) {

    /**
     * Only primaryType and scopeQualifier are compared, so definition, kind and secondaryTypes
     * never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            other as BeanDefinition
            if (primaryType != other.primaryType || scopeQualifier != other.scopeQualifier)
                return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash depends only on primaryType, which keeps it consistent with equals.
        var result = primaryType.hashCode()
        result = result * 31
        result = result + -1466499394
        return result

    }

    override fun toString(): String {
        val type = kind.toString()
        val primary = "'" + primaryType.getFullName() + "'"
        // The scope part is left out for the root scope qualifier, giving "[kind:'Type']" or
        // "[kind:'Type',scope:q,binds:A,B]".
        val scopeStr = if (scopeQualifier == named("_root_")) "" else ",scope:$scopeQualifier"
        val secondaries =
            if (secondaryTypes.isEmpty()) "" else ",binds:" + secondaryTypes.joinToString(",") { it.getFullName() }
        return "[$type:$primary$scopeStr$secondaries]"
    }
}
