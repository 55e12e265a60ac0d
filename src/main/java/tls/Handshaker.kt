package tls

import io.ktor.network.tls.TLSConfig

/** The client side of a TLS handshake: its configuration and the client random it sends. */
class Handshaker(val config: TLSConfig, val clientRandom: ByteArray)
