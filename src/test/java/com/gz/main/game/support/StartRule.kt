package com.gz.main.game.support

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import server.Account

/**
 * A start test's rules (its class extends [SoLoaderTestMode]): the backend
 * stand-in around an empty compose rule; after the test (and its @After) the activity [launch]ed closes and Koin stops.
 */
class StartRule : TestRule {
    val backend = BackendRule()
    val compose = createEmptyComposeRule()
    var scenario: ActivityScenario<MainActivity>? = null

    override fun apply(base: Statement, description: Description): Statement = RuleChain.outerRule(backend).around(compose).apply(object : Statement() {
        override fun evaluate() = try { base.evaluate() } finally { scenario?.close(); stopKoin() }
    }, description)

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    /** Signs a player in who registered before KYC took effect (the start sends later ones to the KYC pages). */
    fun signIn(): Account {
        backend.state.siteInfo["EFFECTIVE_TIME"] = "2099-01-01 00:00:00"
        return backend.signIn()
    }
}
