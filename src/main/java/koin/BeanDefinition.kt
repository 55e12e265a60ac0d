package koin

import kotlin.collections.M_2
import koin.c_2

/**
 * Bean Definition
 * @param scopeQualifier - scope qualifier
 * @param primaryType - bean primary type
 * @param secondaryTypes - bean additional types
 * @param definition - definition callback method
 * @param kind - bean definition kind
 */
data class BeanDefinition(
    val scopeQualifier: Ef.a_2,
    val primaryType: ue.c_2<*>,
    val definition: Function2<*, *, *>,
    val kind: c_2,
    var secondaryTypes: M_2
) {

    /**
     * Only primaryType and scopeQualifier are compared, so definition, kind and secondaryTypes
     * never affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            other as BeanDefinition
            if (primaryType != other.primaryType || null != null || scopeQualifier != other.scopeQualifier)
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
        val primary = "'" + If.a_2.a(primaryType) + "'"
        // The scope part is left out for the Ff.b_2.c qualifier, giving "[kind:'Type']" or
        // "[kind:'Type',scope:q,binds:A,B]".
        val scopeStr = if (scopeQualifier == Ff.b_2.c) "" else ",scope:$scopeQualifier"
        val secondaries =
            if ((secondaryTypes as Collection<*>).isEmpty()) "" else ",binds:" + (secondaryTypes as Iterable<*>).joinToString(",") { If.a_2.a(it as ue.c_2<*>) }
        return "[$type:$primary$scopeStr$secondaries]"
    }
}
