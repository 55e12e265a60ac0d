/*
 * Clears focus from the chat input view, then refreshes the fragment's input state.
 */
package chat.ui

internal suspend fun ClearFocusCoroutine(chatFragment: ChatFragment) {
    chatFragment.chatViewHolder.inputView.clearFocus()
    chatFragment.refreshInputState()
}
