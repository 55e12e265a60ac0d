/*
 * Holds one bank's record: its code, several name variants, websites, type and sort values, and
 * who created and last updated it, from where and when.
 */
package com.talleren.data.model.response

/**
 * Every property is non-null with no default, so all seventeen must be supplied, and equality,
 * hashing and copy use every one of them.
 */
data class BankDetails(
	val bankCode: String,
	val bankNameTw: String,
	val lastUpdatedBy: String,
	val flag: Int,
	val createdIp: String,
	val bankType: Int,
	val personalWebsite: String,
	val bankKeyWord: String,
	val bankName: String,
	val platform: String,
	val sortNo: Int,
	val lastUpdatedIp: String,
	val lastUpdatedDate: Long,
	val officialWebsite: String,
	val createdDate: Long,
	val createdBy: String,
	val bankNameEn: String
)
