/*
 * Holds one avatar record: name, numeric type, creation time, image URL, language.
 */
package com.talleren.data.model.response

data class AvatarData(
    val avatarName: String,
    val avatarType: Int,
    val createTime: String,
    val id: Int,
    val imgUrl: String,
    val lang: String
)
