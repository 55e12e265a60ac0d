/*
 * Holds fixed sample values for two response types as top-level vals, built once when the file's
 * class loads and shared by every caller. Nothing here computes or changes them.
 */
package com.quarevex.rewards.data

import com.talleren.data.model.response.data.StakeListData
import com.talleren.data.model.response.data.StatisticDetailsData

/**
 * Twelve entries built positionally, not sorted by timestamp. The last five repeat the first five
 * exactly, identifier strings included.
 */
val mockStatisticDetails = listOf(
    StatisticDetailsData(
        "tester2025031301", 20.0, false,
        "2025-03-20 15:34:28", 1,
        "67dbc4b9e4b08abe2e7236f9"
    ),
    StatisticDetailsData(
        "tester2025031301", 100.0, false,
        "2025-03-21 13:24:36", 1,
        "67dbd489e4b08abeed670258"
    ),
    StatisticDetailsData(
        "tester2025031301", 80.0, false,
        "2025-03-20 15:34:27", 1,
        "67dbc4bae4b08abe2e7236ff"
    ),
    StatisticDetailsData(
        "tester2025031301", 60.0, false,
        "2025-03-20 15:34:28", 1,
        "67dbc4b9e4b08abe2e7236fd"
    ),
    StatisticDetailsData(
        "tester2025031301", 20.0, false,
        "2025-03-20 15:31:58", 1,
        "67d789d7e4b0afe2054c8472"
    ),
    StatisticDetailsData(
        "tester2025031301", 120.0, false,
        "2025-03-20 15:34:26", 1,
        "67dbc4bae4b08abe2e723701"
    ),
    StatisticDetailsData(
        "tester2025031301", 40.0, false,
        "2025-03-20 15:34:28", 1,
        "67dbc4b9e4b08abe2e7236fb"
    ),
    StatisticDetailsData(
        "tester2025031301", 20.0, false,
        "2025-03-20 15:34:28", 1,
        "67dbc4b9e4b08abe2e7236f9"
    ),
    StatisticDetailsData(
        "tester2025031301", 100.0, false,
        "2025-03-21 13:24:36", 1,
        "67dbd489e4b08abeed670258"
    ),
    StatisticDetailsData(
        "tester2025031301", 80.0, false,
        "2025-03-20 15:34:27", 1,
        "67dbc4bae4b08abe2e7236ff"
    ),
    StatisticDetailsData(
        "tester2025031301", 60.0, false,
        "2025-03-20 15:34:28", 1,
        "67dbc4b9e4b08abe2e7236fd"
    ),
    StatisticDetailsData(
        "tester2025031301", 20.0, false,
        "2025-03-20 15:31:58", 1,
        "67d789d7e4b0afe2054c8472"
    )
)

/**
 * Arguments are positional: 0.0, an empty list, then 20733.0 and 8442.0.
 */
val mockStakeListData =
    StakeListData(0.0, listOf(), 20733.0, 8442.0)
