package com.talleren.data.model.response

/**
 * 推荐游戏数据类
 */
data class GPEntryRecommendGameData (
   val autoAddGameBaseIds: List<Int> = emptyList(),

   val buttonName: String,

   val endTime: String,

   val id: String,

   val pagination: String,

   val productName: String,

   val recommendGameIds: List<Int>? = emptyList(),

   val remark: String,

   val showGameCount: String,

   val sort: String,

   val startTime: String,

   val status: String,

   val updateTime: String,

   val updater: String = ""
)
