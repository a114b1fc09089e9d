/*
 * Inflates every view binding class named by the files in
 * src/main/java/com/bravaro/speed/databinding. It checks that each public field is non-null and
 * that getRoot returns a View. Class names are the file names without .java, and the static
 * inflate(LayoutInflater) is called by reflection. The size check keeps the test from passing when
 * the folder lists few files, and a null listing fails at !!.
 */
package com.bravaro.speed

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayoutWithAllViews() {
        // activity_main's nav host needs a FragmentActivity to inflate into
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val names = File("src/main/java/com/bravaro/speed/databinding").list()!!.map { it.removeSuffix(".java") }
        assertTrue(names.size > 20)
        for (name in names) {
            val type = Class.forName("com.bravaro.speed.databinding.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            for (field in type.fields) assertNotNull("$name.${field.name}", field.get(binding))
            assertTrue(type.getMethod("getRoot").invoke(binding) is View)
        }
    }
}
