/*
 * Checks that PrefManager's first-launch flag starts true and reads false after
 * setFirstTimeLaunch(false). A new PrefManager is built for each call, so the value has to outlive
 * the instance that wrote it.
 */
package com.bravaro.speed

import com.bravaro.speed.util.PrefManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefManagerTest {

    @Test
    fun firstLaunchIsTrueUntilSetFalse() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(PrefManager(context).isFirstTimeLaunch())
        PrefManager(context).setFirstTimeLaunch(false)
        assertFalse(PrefManager(context).isFirstTimeLaunch())
    }
}
