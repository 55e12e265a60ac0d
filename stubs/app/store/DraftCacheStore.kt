// Stands in for the live-chat SDK's (Mobilisten) store of unsent drafts per chat.
package app.store

import android.app.Application

class DraftCacheStore(val application: Application)
