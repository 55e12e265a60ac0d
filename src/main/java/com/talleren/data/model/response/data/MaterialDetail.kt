/*
 * Response model for a material entry linked to a product.
 */
package com.talleren.data.model.response.data

/**
 * Only remark is nullable, and the other fields are non-null with no defaults.
 */
data class MaterialDetail(
    val createTime: String,
    val id: Int,
    val materialColor: String,
    val materialDetail: String,
    val materialName: String,
    val productId: String,
    val productName: String,
    val remark: String?,
    val status: Int,
    val updateName: String,
    val updateTime: String
)
