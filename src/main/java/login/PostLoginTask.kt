package login

import android.content.Context
import com.talleren.common.viewmodels.MainViewModel

/**
 * What HomeViewModel.runAfterLogin runs once a sign-in succeeds, for the given MainViewModel and
 * context.
 */
class PostLoginTask(val mainViewModel: MainViewModel, val context: Context)
