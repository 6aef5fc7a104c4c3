package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionReport {
  public final String report;
  public final MultiTypeHolder holder;

  /**
   * The report is formatted once here, so later changes to libs do not alter it.
   */
  public LibraryVersionReport(final Set<LibraryVersion> libs, MultiTypeHolder holder) {
    this.report = formatLibraries(libs);
    this.holder = holder;
  }

  /**
   * Formats a set of libraries as a String.
   */
  public static String formatLibraries(final Set<LibraryVersion> libs) {
    final StringBuilder sb = new StringBuilder();
    // Entries follow the set's iteration order and are joined by single spaces with no trailing
    // space, e.g. {a/1, b/2} gives "a/1 b/2". An empty set gives "".
    for (final Iterator<LibraryVersion> it = libs.iterator(); it.hasNext(); ) {
      final LibraryVersion v = it.next();
      sb.append(v.libraryName).append('/').append(v.version);
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  /**
   * Describes the library versions in a String together with
   * some more library versions if any exist.
   */
  @SuppressWarnings("unchecked")
  public final String describe() {
    Set<LibraryVersion> extra;
    // holder.value must be a HashSet, or the cast throws. The lock is taken on that same set
    // object.
    synchronized ((HashSet) holder.value) {
      extra = Collections.unmodifiableSet((HashSet<LibraryVersion>) holder.value);
    }
    // With no extras the stored report is returned as is, with no trailing space.
    if (extra.isEmpty()) {
      return report;
    }
    Set<LibraryVersion> extraAgain;
    synchronized ((HashSet) holder.value) {
      // A copy taken under the lock, so another thread's change cannot reach the formatting.
      extraAgain = new LinkedHashSet<LibraryVersion>((HashSet<LibraryVersion>) holder.value);
    }
    // Extras come after one separating space, e.g. "a/1" plus {b/2} gives "a/1 b/2". Extras
    // removed since the first look leave the stored report as is.
    return extraAgain.isEmpty() ? report : report + ' ' + formatLibraries(extraAgain);
  }
}
