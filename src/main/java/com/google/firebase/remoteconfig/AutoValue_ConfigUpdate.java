/*
 * Immutable value holding the set of updated keys for a config update, with equality, hashing and
 * a string form all based only on that set.
 */
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import java.util.Set;

final class AutoValue_ConfigUpdate extends ConfigUpdate {
  private final Set<String> updatedKeys;

  AutoValue_ConfigUpdate(Set<String> updatedKeys) {
    // Rejecting null here lets equals, hashCode and toString use the set without checks.
    if (updatedKeys == null) {
      throw new NullPointerException("Null updatedKeys");
    }
    this.updatedKeys = updatedKeys;
  }

  @Override
  @NonNull
  public Set<String> getUpdatedKeys() {
    return updatedKeys;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ConfigUpdate with an equal key set matches, not only instances of this class.
    if (o instanceof ConfigUpdate) {
      ConfigUpdate that = (ConfigUpdate) o;
      return this.updatedKeys.equals(that.getUpdatedKeys());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // For an empty set, whose hash is 0, the result is 1000003.
    h *= 1000003;
    h ^= updatedKeys.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ConfigUpdate{"
        + "updatedKeys="
        + updatedKeys
        + "}";
  }
}
