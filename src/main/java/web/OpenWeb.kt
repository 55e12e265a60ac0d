package web

import androidx.navigation.NavController

/** Opens the in-app web page route [route] (e.g. "web/kyc/") for an already encoded address. */
fun openWeb(route: String, encodedUrl: String, navController: NavController) {
    navController.navigate(route + encodedUrl)
}
