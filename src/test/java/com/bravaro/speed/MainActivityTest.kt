/*
 * Checks that the bottom navigation switches the shown fragment from category to wallet to profile
 * and back to category. No replies are registered after TestServer.reset, so the screens' requests
 * fail, yet the main layout still shows. Each switch is followed by TestServer.idle before
 * TestServer.screen is asked for the current fragment.
 */
package com.bravaro.speed

import android.view.View
import com.bravaro.speed.fragment.CategoryFragment
import com.bravaro.speed.fragment.ProfileFragment
import com.bravaro.speed.fragment.WalletFragment
import com.bravaro.speed.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() = TestServer.reset()

    @Test
    fun bottomNavigationSwitchesScreensWhileRequestsFail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.idle()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main).visibility)
        assertTrue(TestServer.screen(activity) is CategoryFragment)
        bar.selectedItemId = R.id.walletFragment
        TestServer.idle()
        assertTrue(TestServer.screen(activity) is WalletFragment)
        bar.selectedItemId = R.id.profileFragment
        TestServer.idle()
        assertTrue(TestServer.screen(activity) is ProfileFragment)
        bar.selectedItemId = R.id.categoryFragment
        TestServer.idle()
        assertTrue(TestServer.screen(activity) is CategoryFragment)
    }
}
