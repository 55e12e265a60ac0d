/*
 * Fixed lookup table of providers, each built from a three-digit code string and a display label.
 * The JvmName annotation makes Java callers read it through the class ProvidersKt, as
 * ProvidersKt.getProviderList().
 */
@file:JvmName("ProvidersKt")

package com.talleren.feature.transaction.ui.model

/**
 * Codes stay strings so leading zeros such as "003" and "080" survive. All forty codes differ, but
 * labels do not: "031" and "131" share one label. So look entries up by code, not by label. Order
 * is as written, not sorted by code.
 */
val providerList = listOf(
    Providers("161", "JILI"),
    Providers("183", "AQUA"),
    Providers("184", "Pulaputi"),
    Providers("141", "PLAYSTAR"),
    Providers("186", "PDB"),
    Providers("187", "Ball Race"),
    Providers("100", "PG"),
    Providers("188", "BTG"),
    Providers("080", "EBG"),
    Providers("003", "AGQJ"),
    Providers("103", "TPG"),
    Providers("104", "JDB"),
    Providers("105", "RTG"),
    Providers("106", "NETENT"),
    Providers("502", "SIPKM"),
    Providers("107", "REDTIGER"),
    Providers("503", "SIPYGR"),
    Providers("108", "EVOLUTION"),
    Providers("504", "PP"),
    Providers("505", "YB"),
    Providers("073", "CQ9"),
    Providers("172", "COLORGAME"),
    Providers("052", "PNG"),
    Providers("031", "SABA"),
    Providers("097", "CG"),
    Providers("196", "galaxsys"),
    Providers("098", "WS"),
    Providers("131", "SABA"),
    Providers("175", "GameZone"),
    Providers("099", "HBN"),
    Providers("176", "FACAI"),
    Providers("177", "EEZE"),
    Providers("079", "BINGO"),
    Providers("178", "GINTO"),
    Providers("190", "LIVE_BINGO"),
    Providers("192", "NLC"),
    Providers("179", "EEZE2"),
    Providers("116", "ortiz"),
    Providers("998", "JILISW"),
    Providers("999", "AGG")
)
