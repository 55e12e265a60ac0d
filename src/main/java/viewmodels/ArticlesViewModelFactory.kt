package viewmodels

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

/**
 * Builds the help centre's view models: kind 0, the articles list's,
 * for the department named in [arguments] (key [ArticlesViewModelFactory.DEPARTMENT_ID]).
 */
class ArticlesViewModelFactory(private val fragment: Fragment, private val arguments: Bundle?, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> ArticlesViewModel(fragment.requireActivity().application, arguments?.getString(DEPARTMENT_ID)) as T
        else -> throw IllegalArgumentException("no view model of kind $kind")
    }

    companion object {
        const val DEPARTMENT_ID = "department_id"
    }
}
