package com.talleren.data.model.response

/**
 * 公告信息
 */
// id  公告id
// platformCode  平台编号
// gameId  游戏id
// title  标题
// remark  备注
// skipType  跳转类型
// skipUrl   跳转地址
// productName  产品名称
// productId  产品ID
// describeContent  描述内容
// status  状态
// type  公告类型
data class Notice(
    val id: Int,
    val userName: String? = "",
    val type: Int,
    val status: Int,
    val noticeStatus: Int? = null,
    val messageId: Int,
    val title: String,
    val content: String? = "",
    val sentOpt: String? = "",
    val sendTime: String? = "",
    val buttonContent: String = "",
    val skipType: Int = 0,
    val skipUrl: String,
    val platformCode: String,
    val gameId: String,
    val remark: String,
    val productName: String,
    val productId: String? = "",
    val createTime: String,
    val updateTime: String,
    val updateName: String? = "",
    val jsonParam: String? = "",
    val describeContent: String = ""
)
