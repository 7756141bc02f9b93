package app.pellalix;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.Regex;

/**
 * Keys are Strings and values are Regexes. Any other type is reported absent rather than
 * looked up. TextHelper passes accessOrder true, so eviction drops the least recently used
 * pattern.
 */
public final class LruPatternCache extends LinkedHashMap {
   public LruPatternCache(int initialCapacity, float loadFactor, boolean accessOrder) {
      super(initialCapacity, loadFactor, accessOrder);
   }

   public final boolean containsKey(Object key) {
      return key instanceof String ? super.containsKey(key) : false;
   }

   public final boolean containsValue(Object value) {
      return value instanceof Regex ? super.containsValue(value) : false;
   }

   public final Object get(Object key) {
      return key instanceof String ? (Regex)super.get(key) : null;
   }

   public final Object getOrDefault(Object key, Object defaultValue) {
      return key instanceof String ? (Regex)super.getOrDefault(key, (Regex)defaultValue) : defaultValue;
   }

   public final boolean remove(Object key, Object value) {
      return key instanceof String ? (value instanceof Regex ? super.remove(key, value) : false) : false;
   }

   // Keeps at most 16 cached patterns
   @Override
public final boolean removeEldestEntry(Map.Entry eldest) {
    // This is checked after each put, so one eviction brings the size back to 16.
    return this.size() > 16;
}

   public final Object remove(Object key) {
      return key instanceof String ? (Regex)super.remove(key) : null;
   }
}
