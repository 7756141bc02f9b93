/*
 * Static text helpers for adding a separator prefix, stripping HTML tags, building fuzzy-match
 * regexes and showing HTML with clickable links. fuzzyPattern keeps the regexes it builds in the
 * shared patternCache and locks that cache on each use.
 */
package app.pellalix;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class TextHelper {
   public static final Regex tagPattern = new Regex("<[^>]*>");
   public static final LruPatternCache patternCache = new LruPatternCache(16, 0.75F, true);

   public static String prependSeparator(String text) {
      // Empty input is returned unchanged, so no lone separator appears; "abc" becomes " | abc".
      return text.length() > 0 ? " | " + text : text;
   }

   public static String stripTags(String text) {
      if (text != null) {
         Pattern pattern = tagPattern.toPattern();
         String replacement = "";
         // Each match runs from '<' to the first '>', so "<b>hi</b>" gives "hi", while an unclosed
         // '<' stays.
         String stripped = pattern.matcher((CharSequence)text).replaceAll(replacement);
         return stripped;
      } else {
         return null;
      }
   }

   // Builds (and caches) a pattern matching the characters of the input in order, with anything between them
   public static Regex fuzzyPattern(String pattern) {
      LruPatternCache cache = patternCache;
      // The lock is needed because an access-ordered LinkedHashMap changes its order even on get.
      synchronized(cache) {
    Object cached = cache.get(pattern);
    if (cached == null) {
        char[] charArray = pattern.toCharArray();
        StringBuilder escapedPattern = new StringBuilder();
        escapedPattern.append("");
        int i = 0;
        for (char c : charArray) {
            // For "ab" this builds \Qa\E.*\Qb\E: it is unanchored, with ".*" only between
            // characters.
            if (++i > 1) {
                escapedPattern.append(".*");
            }
            String quotedChar = Pattern.quote(String.valueOf(c));

            escapedPattern.append(quotedChar);
        }
        escapedPattern.append("");
        String finalPattern = escapedPattern.toString();

        cached = new Regex(finalPattern);
        patternCache.put(pattern, cached);
    }
    Regex result = (Regex)cached;
    return result;
}
   }

   public static void setHtmlText(TextView view, String htmlText) {
      // Flag 0 is FROM_HTML_MODE_LEGACY, and LinkMovementMethod makes the links respond to taps.
      view.setText(Html.fromHtml(htmlText, 0));
      view.setMovementMethod(LinkMovementMethod.getInstance());
   }
}
