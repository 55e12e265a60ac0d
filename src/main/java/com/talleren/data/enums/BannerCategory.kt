/*
 * Pairs each banner placement with a string code; no entry takes 4–6.
 */
package com.talleren.data.enums

enum class BannerCategory(val value: String) {
    TopBanner("1"),
    BottomBanner("2"),
    SideBanner("3"),
    Poster("7"),
    LogoutBanner("8"),
    Customize("9"),
    SignupBanner("10"),
    LoginBanner("11")
}
