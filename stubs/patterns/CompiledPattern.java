package patterns;

import java.util.regex.Pattern;

/** Stand-in for kotlin.text.Regex under its renamed name; the no-argument one matches HTML tags. */
public final class CompiledPattern {
    public final Pattern pattern;

    public CompiledPattern() {
        this("<[^>]*>");
    }

    public CompiledPattern(String pattern) {
        this.pattern = Pattern.compile(pattern);
    }
}
