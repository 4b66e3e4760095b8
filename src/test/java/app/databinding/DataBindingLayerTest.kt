/*
 * Inflates one layout through DataBindingUtil and calls the generated mapper directly. The first
 * test sets the text variable twice and calls executePendingBindings after each set, so the view
 * reflects it at once. The second gives the mapper a root whose tag is wrong, then one with no
 * tag, and expects each to be refused.
 */
package app.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.velrerix.vndvivendonovodeus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The data-binding layer as the screens use it: DataBindingUtil finds the app's mapper by name,
 * the mapper builds the binding its layout's root tag names, and the binding applies its variables.
 */
@RunWith(AndroidJUnit4::class)
class DataBindingLayerTest {

    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun simpleTextShowsItsTextAndHidesWhenEmpty() {
        val binding = DataBindingUtil.inflate<SimpleTextBinding>(inflater, R.layout.profile_custom_view_layout_description, null, false)

        binding.setText("Célula Vida Nova")
        // Without executePendingBindings the new value would be applied only on a later frame, and
        // the assertions would read the old view.
        binding.executePendingBindings()
        assertEquals("Célula Vida Nova", binding.textView.text.toString())
        assertEquals(View.VISIBLE, binding.textView.visibility)

        binding.setText("")
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.textView.visibility)
    }

    @Test
    fun mapperRefusesARootWhoseTagNamesAnotherLayout() {
        val mapper = br.com.velrerix.DataBinderMapperImpl()
        val view = FrameLayout(ApplicationProvider.getApplicationContext())

        // The tag names the error view's layout while the layout id asked for is the load view.
        // This mismatch makes the mapper throw IllegalArgumentException.
        view.tag = "layout/view_error_0"
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.view_load) }

        // With no tag at all, the mapper cannot tell which binding to build, and a
        // RuntimeException is expected.
        view.tag = null
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.view_load) }
    }
}
