/*
 * Holds a library name and version as an immutable value with value-based equality. Both fields
 * must match for two instances to be equal, and toString lays out both fields in one line.
 */
package library.version;

import app.printing.StringBuilderUtil;

/** This class is a data class containing library name and version. */
public final class LibraryVersion {
  public final String libraryName;
  public final String version;

  /**
   * Only version is checked for null. A null libraryName is stored as given, and equals and
   * hashCode then dereference it.
   */
  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) o;
      return libraryName.equals(other.libraryName) && version.equals(other.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the hashes of both fields, so equal instances always produce the same hash.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    return StringBuilderUtil.appendAndBuild(
        new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="),
        version,
        "}");
  }
}
