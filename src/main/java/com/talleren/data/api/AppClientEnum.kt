package com.talleren.data.api

/** The kinds of client that sign in. */
enum class AppClientEnum { Android }

/** Client code sent with sign-in requests, per kind of client. */
val clientCodeMap: Map<AppClientEnum, String> = mapOf(AppClientEnum.Android to "ANDROID")
