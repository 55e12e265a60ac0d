/*
 * Supplies the conversations local data source on demand by returning its shared instance.
 */
package app.repository

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

object DataSourceLambda : () -> ConversationsLocalDataSource {
  override fun invoke(): ConversationsLocalDataSource {
    return ConversationsLocalDataSource.getInstance()
  }
}
