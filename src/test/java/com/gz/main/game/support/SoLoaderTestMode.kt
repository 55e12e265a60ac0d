package com.gz.main.game.support

import com.facebook.soloader.SoLoader
import org.junit.BeforeClass

/**
 * A test class extends this when its Application starts SoLoader: Robolectric gives no native library folder
 * for it to read. Robolectric runs a class's @BeforeClass (this one too) in its sandbox before the first Application.
 */
abstract class SoLoaderTestMode {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
}
