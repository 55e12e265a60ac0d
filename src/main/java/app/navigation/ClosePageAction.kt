package app.navigation

import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType

/**
 * Close/back callback of a full-screen page (kind 3 sign-in success, 4 KYC web page, 5 verification
 * web page): leaves the page and puts the default header back, as the web page's own back arrow does.
 */
class ClosePageAction(
    val kind: Int,
    val navController: NavHostController,
    val mainViewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        mainViewModel.setHeaderType(HeaderType.DEFAULT)
    }
}
