/*
 * Checks formatting and equality of StringArgs and ImmutableStringArgs against the app's real
 * string resources. Plain text formats as itself. When a format resource carries a string-resource
 * argument, that argument is resolved through the context before formatting.
 */
package app.session2

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ua.com.soltetec.client.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringArgsTest {

    /**
     * The test application supplies the app's resources to format().
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun plainTextFormatsAsItselfAndEmptyTextAsNothing() {
        assertEquals("Kyiv", StringArgs("Kyiv").format(context))
        assertEquals("Kyiv", ImmutableStringArgs("Kyiv").format(context))
        // EMPTY formats to an empty string.
        assertEquals("", StringArgs.EMPTY.format(context))
        // An immutable built from "" equals EMPTY and reports no content, unlike the mutable form
        // below.
        assertEquals(ImmutableStringArgs.EMPTY, ImmutableStringArgs(""))
        assertFalse(ImmutableStringArgs("").hasContent())
        // StringArgs keeps "" as an argument, so it has content and no longer equals EMPTY.
        assertTrue(StringArgs("").hasContent())
    }

    @Test
    fun stringResourceArgumentsAreResolvedBeforeFormatting() {
        // The argument is itself a resource id, flagged isStringRes, so it is looked up as a
        // string rather than used as a number.
        val args = ImmutableStringArgs(R.string.terms_tech_placeholder, StringArg(R.string.terms_tech_placeholder, isStringRes = true))
        assertEquals(context.getString(R.string.terms_tech_placeholder), args.format(context))
        // StringArgs("a") converted with toImmutable equals the placeholder resource with "a" as
        // its argument, which is how plain text is carried.
        assertEquals(StringArgs("a").toImmutable(), ImmutableStringArgs(R.string.terms_tech_placeholder, "a"))
    }
}
