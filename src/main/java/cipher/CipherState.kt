package cipher

import javax.crypto.Cipher

/** The cipher of one direction of a TLS connection; its IV starts each explicit-nonce record. */
class CipherState(val cipher: Cipher)
