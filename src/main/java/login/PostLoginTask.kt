package login

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * What HomeViewModel.runAfterLogin runs once a sign-in succeeds. The caller hands in its
 * MainViewModel and context.
 */
class PostLoginTask(val mainViewModel: ViewModel, val context: Context)
