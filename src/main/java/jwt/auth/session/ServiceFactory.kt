/*
 * Lazily creates one authentication repository and wraps it in store and use-case objects. Each
 * provider builds its wrapper on first .value access, and every wrapper receives the repository
 * from getStore, so all of them share that instance.
 */
package jwt.auth.session

import builder.JwtClientHolder
import repository.AuthenticationRepository
import usecase.AccessTokenStore
import usecase.AuthRepository
import usecase.CurrentAuthStore
import usecase.JwtAuthStore
import usecase.RefreshTokenStore
import usecase.SessionStateStore
import usecase.TokenRepository
import usecase.VisitorStateStore

/**
 * Reading storageFactory.value here creates the repository on first use; later calls return the
 * same object.
 */
fun getStore(): AuthenticationRepository = storageFactory.value

// Shared repository instance
val storageFactory = lazy { AuthenticationRepository.getInstance() }

// Each provider wraps the shared repository
val authRepositoryProvider = lazy { AuthRepository(getStore()) }
val sessionStoreProvider = lazy { SessionStateStore(getStore()) }
val jwtAuthProvider = lazy { JwtAuthStore(getStore()) }
val currentAuthProvider = lazy { CurrentAuthStore(getStore()) }
/**
 * Private, so the JWT client holder is reachable only from this file.
 */
private val clientProvider = lazy { JwtClientHolder(getStore()) }
val accessTokenProvider = lazy { AccessTokenStore(getStore()) }
val tokenRepositoryProvider = lazy { TokenRepository(getStore()) }
val refreshTokenProvider = lazy { RefreshTokenStore(getStore()) }
val visitorStateProvider = lazy { VisitorStateStore(getStore()) }
