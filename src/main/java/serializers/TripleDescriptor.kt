package serializers

import kotlinx.serialization.KSerializer

/** Serializers of the three members of a Triple, from which its descriptor is built. */
class TripleDescriptor(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: KSerializer<*>,
    val thirdSerializer: KSerializer<*>
)
