/*
 * Fixed sample list of bill records, shaped for a transaction screen that needs data without a
 * backend. Nothing here builds or changes records. The list is created once when the file's class
 * loads, and every caller shares that one read-only list. The JvmName annotation exposes it to
 * Java as TransactionsKt.getTransactions(). No entry sets statusDesc, so each one carries the
 * constructor default of an empty string.
 */
@file:JvmName("TransactionsKt")

package com.talleren.feature.transaction.ui.model

/**
 * The twenty entries are ordered newest first. Because billDate is a fixed-width, zero-padded
 * "yyyy-MM-dd HH:mm:ss" string, plain string comparison gives the same order as time. Bill types
 * used are "0", "1", "2", "3" and "11". The sign of amount does not follow bill type: type "1"
 * holds both -5000.0 and 200.0. Status 1 appears only on three negative type-"1" rows, and status
 * 3 only once. subType alternates between two labels. Adding up every amount gives -5336.0.
 */
val transactions = listOf(
    Transactions(
        amount = 99.0,
        billDate = "2025-03-27 13:36:11",
        billType = "0",
        businessId = "C66_3250327133611ABJBA",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = -5000.0,
        billDate = "2025-03-27 13:34:12",
        billType = "1",
        businessId = "1905131219255787520",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 99.0,
        billDate = "2025-03-27 13:33:34",
        billType = "2",
        businessId = "C66_32503271333345QS2K",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = 1500.0,
        billDate = "2025-03-19 14:27:22",
        billType = "3",
        businessId = "C66_3250319142722JEPBJ",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 1500.0,
        billDate = "2025-03-19 14:27:03",
        billType = "11",
        businessId = "C66_3250319142702SJZAH",
        status = 3,
        subType = "Gcash"
    ),
    Transactions(
        amount = 301.0,
        billDate = "2025-03-19 14:26:08",
        billType = "0",
        businessId = "C66_32503191426087Q0C6",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 200.0,
        billDate = "2025-03-19 14:24:11",
        billType = "1",
        businessId = "C66_32503191424110LZRU",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = -1111.0,
        billDate = "2025-03-19 14:22:50",
        billType = "2",
        businessId = "1902244353823866880",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 100.0,
        billDate = "2025-03-14 19:02:52",
        billType = "3",
        businessId = "C66_3250314190251RFMMC",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = -251.0,
        billDate = "2025-03-13 13:34:18",
        billType = "11",
        businessId = "1900057812650332160",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 302.0,
        billDate = "2025-03-13 13:27:35",
        billType = "0",
        businessId = "C66_3250313132735YTKW7",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = 301.0,
        billDate = "2025-03-13 13:22:22",
        billType = "0",
        businessId = "C66_3250313132222G6VRG",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 1000.0,
        billDate = "2025-03-13 10:45:43",
        billType = "0",
        businessId = "1900015385035841536",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = -222.0,
        billDate = "2025-03-12 15:32:19",
        billType = "1",
        businessId = "1899725123000639488",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = -555.0,
        billDate = "2025-03-12 10:08:43",
        billType = "1",
        businessId = "1899643685982535680",
        status = 1,
        subType = "Gcash"
    ),
    Transactions(
        amount = -444.0,
        billDate = "2025-03-12 10:08:00",
        billType = "1",
        businessId = "1899643508169211904",
        status = 1,
        subType = "Bank Account"
    ),
    Transactions(
        amount = -3333.0,
        billDate = "2025-03-12 10:07:40",
        billType = "1",
        businessId = "1899643421447782400",
        status = 1,
        subType = "Gcash"
    ),
    Transactions(
        amount = -222.0,
        billDate = "2025-03-12 10:06:51",
        billType = "1",
        businessId = "1899643217969512448",
        status = 0,
        subType = "Bank Account"
    ),
    Transactions(
        amount = 200.0,
        billDate = "2025-03-12 09:59:24",
        billType = "0",
        businessId = "C66_3250312095924TFMQP",
        status = 0,
        subType = "Gcash"
    ),
    Transactions(
        amount = 200.0,
        billDate = "2025-03-07 14:12:41",
        billType = "2",
        businessId = "C66_3250307141241ADFCF",
        status = 0,
        subType = "Bank Account"
    )
)
