/*
 * Groups the server's public key with the client's public and private key.
 */
package tls

import java.security.PrivateKey
import java.security.PublicKey

public data class EncryptionInfo(
    public val serverPublic: PublicKey,
    public val clientPublic: PublicKey,
    public val clientPrivate: PrivateKey
)
