/*
 * Holds the fixed list of identity documents offered for selection, each paired with a drawable
 * that shows a sample. Every entry keeps the default unselected state. Several entries share one
 * picture, so the names are what tell the entries apart.
 */
package com.synovik.kyc.model

import com.synovik.kyc.R

/**
 * Declared as var, so the whole list can be replaced. The TIN pair and the passport pair each
 * reuse one drawable.
 */
var idTypes = listOf(
    IDType(
        name = "Driver's License",
        sampleImage = R.drawable.id_drivers_license
    ),
    IDType(
        name = "Unified Multi-Purpose ID (UMID)",
        sampleImage = R.drawable.id_umid
    ),
    IDType(
        name = "PhilHealth ID",
        sampleImage = R.drawable.id_philhealth
    ),
    IDType(
        name = "Tax Identification (TIN) New",
        sampleImage = R.drawable.id_tin
    ),
    IDType(
        name = "Tax Identification (TIN) Old",
        sampleImage = R.drawable.id_tin
    ),
    IDType(
        name = "Philippine National ID",
        sampleImage = R.drawable.id_national
    ),
    IDType(
        name = "Voter's ID",
        sampleImage = R.drawable.id_voters
    ),
    IDType(
        name = "Passport New",
        sampleImage = R.drawable.passport
    ),
    IDType(
        name = "Passport Old",
        sampleImage = R.drawable.passport
    ),
    IDType(
        name = "ACR CARD",
        sampleImage = R.drawable.id_acr
    )
)
