/*
 * Tests single helpers outside a full home-screen run: the log writer, location saving, the
 * TextHelper text and pattern rules with its cache, repeatOnStart, and the layout and touch
 * listeners chosen by variant number.
 */
package eu.ottop.yamlauncher

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.repeatOnStart
import app.pellalix.*
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import java.io.File
import kotlinx.coroutines.*
import launcher.ui.LayoutChangeListener
import launcher.ui.TouchListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    private val context = Phone.context

    @Test
    fun logEntriesAreAppendedInOrderWithStackTracesAndStartAfreshPastTheLimit() {
        val logger = YamlLogger(context)
        YamlLogger.logWarning(logger, "Tag", "first")
        logger.logDebug("Tag", "second")
        // Writing happens on a background thread, so wait through Phone.logged before reading the
        // file directly.
        assertTrue(Phone.logged("second"))
        val file = File(context.filesDir, "yam_launcher.log")
        // Each entry is one line, in call order: bracketed date and time, level letter, tag, then
        // the message.
        assertTrue(Regex("""\[[-\d]+ [:\d]+] W/Tag: first\n\[[-\d]+ [:\d]+] D/Tag: second\n""").matches(file.readText()))
        // Run directly, the task writes at once; a throwable adds its stack trace after the entry
        // line.
        LogWriteTask(logger, IllegalStateException("boom"), "W", "Tag", "third").run()
        assertTrue(file.readText().contains("W/Tag: third\njava.lang.IllegalStateException: boom\n"))
        // With entryCount at 5001, past the limit, the next write starts the file afresh: only
        // "fresh" remains and the count resets to 1.
        logger.entryCount = 5001
        LogWriteTask(logger, null, "D", "Tag", "fresh").run()
        assertTrue(Regex("""\[[-\d]+ [:\d]+] D/Tag: fresh\n""").matches(file.readText()))
        assertEquals(1, logger.entryCount)
    }

    @Test
    fun anArrivingLocationIsSavedAndItsRegionShownAfterTheDate() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Phone.start().get()
        val location = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.5; longitude = 13.4 }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(location)
        Phone.idle()
        // The coordinates are saved as a query-style string, and the date gains the " | Latest
        // location" suffix.
        assertEquals("latitude=52.5&longitude=13.4", Phone.prefs.getString("location", null))
        assertTrue(activity.binding.date.text.endsWith(" | Latest location"))
    }

    @Test
    fun textHelperRules() {
        // prependSeparator leaves empty text empty and otherwise prefixes " | "; stripTags passes
        // null through.
        assertEquals("", TextHelper.prependSeparator(""))
        assertEquals(" | abc", TextHelper.prependSeparator("abc"))
        assertEquals("bold", TextHelper.stripTags("<b>bold</b>"))
        assertNull(TextHelper.stripTags(null))
        assertTrue(TextHelper.fuzzyPattern("ac").containsMatchIn("abc"))
        assertFalse(TextHelper.fuzzyPattern("ca").containsMatchIn("abc"))
        assertFalse(TextHelper.fuzzyPattern(".").containsMatchIn("abc"))
        // The cache keeps 16 patterns in access order: p0 to p15 fill it, reading p0 again makes
        // it the most recent, so p16 evicts p1 and p0 survives as the same object.
        TextHelper.patternCache.clear()
        val first = TextHelper.fuzzyPattern("p0")
        for (i in 1..15) TextHelper.fuzzyPattern("p$i")
        assertSame(first, TextHelper.fuzzyPattern("p0"))
        TextHelper.fuzzyPattern("p16")
        assertEquals(16, TextHelper.patternCache.size)
        assertFalse(TextHelper.patternCache.containsKey("p1"))
        assertSame(first, TextHelper.fuzzyPattern("p0"))
        val view = TextView(context)
        // setHtmlText shows only the link text and sets LinkMovementMethod so the link can be
        // tapped.
        TextHelper.setHtmlText(view, "<a href=\"https://example.com\">site</a>")
        assertEquals("site", view.text.toString())
        assertTrue(view.movementMethod is LinkMovementMethod)
    }

    @Test
    fun repeatOnStartRunsAtEachStartIsCancelledAtStopAndReturnsAtDestroy() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val runs = mutableListOf<String>()
        // Records each start of the block, each cancellation in finally, and the return of
        // repeatOnStart itself.
        MainScope().launch {
            controller.get().repeatOnStart {
                runs += "run"
                try { awaitCancellation() } finally { runs += "cancelled" }
            }
            runs += "returned"
        }
        Phone.idle()
        controller.pause().stop()
        Phone.idle()
        controller.restart()
        Phone.idle()
        assertEquals(listOf("run", "cancelled", "run"), runs)
        controller.pause().stop().destroy()
        Phone.idle()
        // Stop cancels each run and restart begins another; repeatOnStart returns only after
        // destroy.
        assertEquals(listOf("run", "cancelled", "run", "cancelled", "returned"), runs)
    }

    @Test
    fun carouselRefreshIsPostedOnlyWhenTheBoundsMoved() {
        var refreshes = 0
        val carousel = object : CarouselLayoutManager() {
            override fun refreshKeylineState() { refreshes++ }
        }
        val view = Phone.start().get().binding.clock
        // Variant 1 posts a keyline refresh only when the bounds moved: equal bounds give none,
        // while bottom 20 against 10 gives one after idle.
        val listener = LayoutChangeListener(1, carousel)
        listener.onLayoutChange(view, 0, 0, 10, 10, 0, 0, 10, 10)
        Phone.idle()
        assertEquals(0, refreshes)
        listener.onLayoutChange(view, 0, 0, 10, 20, 0, 0, 10, 10)
        Phone.idle()
        assertEquals(1, refreshes)
    }

    @Test
    fun dropdownTogglesOnTouchUpAndATouchAfter300msIsFresh() {
        val seen = mutableListOf<Boolean>()
        val toggle = object : DropdownMenuEndIconDelegate(AutoCompleteTextView(context)) {
            // Records whether the popup was flagged dirty at each toggle.
            override fun showHideDropdown() { seen += dropdownPopupDirty }
        }
        // Variant 2: ACTION_DOWN returns false, and each ACTION_UP toggles the dropdown.
        val touch = TouchListener(2, toggle)
        fun touch(action: Int) = touch.onTouch(toggle.view, MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        assertFalse(touch(MotionEvent.ACTION_DOWN))
        touch(MotionEvent.ACTION_UP)
        touch(MotionEvent.ACTION_UP)
        toggle.dropdownPopupActivatedAt -= 301
        touch(MotionEvent.ACTION_UP)
        // The second release comes within 300 ms of the first and sees the popup dirty; moving the
        // activation time back 301 ms makes the third fresh again.
        assertEquals(listOf(false, true, false), seen)
    }
}
