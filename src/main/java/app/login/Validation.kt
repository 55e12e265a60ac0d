/*
 * An AuthState subtype that carries a LoginRegisterV4Data object as its payload.
 */
package app.login

import com.talleren.data.model.response.LoginRegisterV4Data

data class Validation(val data: LoginRegisterV4Data) : AuthState()
