package app.login

import com.talleren.data.model.response.AvatarData

/**
 * Resultat som bär listan över tillgängliga avatarer.
 */
data class AvatarListResult(val data: List<AvatarData>) : AccountJobResult() {
    /**
     * The string includes every avatar, so it grows with the list.
     */
    override fun toString(): String = "AvatarList(data=$data)"
}
