/*
 * Turns a numeric label code into display text chosen by the device's current language.
 * resolveLabel answers codes 601, 9999 and 25001 to 25003, and formatLabel answers label ids 1 to
 * 5; code 601 is passed on to formatLabel as id 4. For each known code or id, the language comes
 * from currentLanguage, is matched against a set of candidate languages, and the text for that
 * language comes from StringDecryptor.decode. A per-label fallback covers languages with no match.
 * No state is kept between calls, so a locale change is seen on the next lookup, and unknown codes
 * or ids return an empty string.
 */
package app.core.support.i18n;

import android.os.Build;
import android.os.LocaleList;

import ads.init.StringDecryptor;

import java.util.Locale;

/**
 * Final holder of static lookups with no fields. Each call works only from its arguments and the
 * locale read at that moment, so calls may come from any thread in any order.
 */
public final class LocalizedText {

    // Each lookup dispatches on the hash of the current language code and confirms it with equals.
    public static String resolveLabel(int code) {
        // Outer dispatch on the caller's code. Only 601, 9999, 25001, 25002 and 25003 have
        // entries. Codes near each other, such as 25001 and 25004, are unrelated: 25004 goes
        // straight to the default branch.
        switch (code) {
            // Code 601 has no language table of its own and reuses label 4 of formatLabel.
            case 601:
                // Passing null is harmless here because label 4 never appends the value.
                // resolveLabel(601) therefore always equals formatLabel(4, anything) for the same
                // locale.
                return formatLabel(4, null);
            // The braces give each case its own scope, so every branch can declare a local named
            // language without clashing with the others.
            case 9999: {
                // The language is read fresh for this lookup and not cached. Two calls made before
                // and after a locale change can return text in different languages.
                String language = currentLanguage();
                // A hash value only narrows the choice to one candidate. Two different strings can
                // share a hash, so the case body still has to compare the full string before it
                // returns anything.
                switch (language.hashCode()) {
                    // Each case label is paired with exactly one candidate string in the body
                    // below. The same ten hash values repeat in every table of this file, so all
                    // labels support the same set of languages.
                    case 3121:
                        // The candidate string is produced by StringDecryptor.decode on each
                        // comparison and is not stored. The call order is language.equals(decoded)
                        // with language on the left, so a decode result of null would make equals
                        // return false instead of throwing.
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            // The return value is built by its own decode call, separate from the
                            // comparison string, and is handed back as it comes from decode.
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        // If the hash matches but the string differs, break leaves the inner
                        // switch instead of falling into the next case. Control then reaches this
                        // label's fallback return.
                        break;
                    // Same pattern for the next candidate language. Only the hash value and the
                    // decoded candidate differ between cases.
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback for code 9999. It is reached for any language whose hash is not listed,
                // and also when a listed hash belongs to a different string. The result is never
                // null from this method's side, only whatever decode produces.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Code 25001 follows the same structure as 9999 with its own candidate texts. Adding a
            // language means adding a case to every one of these tables, or that language silently
            // gets the fallback.
            case 25001: {
                String language = currentLanguage();
                // A hash switch separate from the one in 9999. The hash is recomputed here because
                // the string is read again.
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for code 25001 when no listed language matches.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Code 25002, built the same way. None of the three 2500x codes shares text with the
            // others through code; each decodes its own data.
            case 25002: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for code 25002.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Code 25003, the last language-aware code in resolveLabel.
            case 25003: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for code 25003, returned for any unmatched language.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Unknown codes return an empty literal without reading the locale or calling decode.
            // An empty result can therefore mean either an unknown code or an empty decoded text.
            default:
                return "";
        }
    }

    // Only label 3 appends the given value.
    public static String formatLabel(int labelId, Object value) {
        // Second dispatch table, keyed by small ids 1 to 5. Ids 0, negatives and anything above 5
        // fall to the default branch. value is ignored by every id except 3.
        switch (labelId) {
            // Label 1 reads the language and matches it through the shared set of ten hash
            // candidates.
            case 1: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for label 1 when the language is not among the candidates.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Label 2 has the same shape as label 1 with its own texts.
            case 2: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for label 2.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Label 3 builds its text from a decoded prefix plus the caller's value, both for
            // matched languages and for the fallback.
            case 3: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            // Java string concatenation calls String.valueOf on value. For
                            // example, value 42 gives the decoded prefix followed by "42", and a
                            // null value gives the prefix followed by "null". Callers that want
                            // nothing appended must not pass null here.
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
                        }
                        break;
                }
                // The fallback also appends value, so an unmatched language still shows the value
                // after the default prefix.
                return StringDecryptor.decode(new byte[] {}, new byte[] {}) + value;
            }
            // Label 4 is also the target of resolveLabel(601). Changing its texts changes both
            // entry points.
            case 4: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for label 4, and so also for resolveLabel(601).
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Label 5, the last id handled. It ignores value like labels 1, 2 and 4.
            case 5: {
                String language = currentLanguage();
                switch (language.hashCode()) {
                    case 3121:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3201:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3246:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3276:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3365:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3371:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3383:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3428:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3588:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                    case 3651:
                        if (language.equals(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                            return StringDecryptor.decode(new byte[] {}, new byte[] {});
                        }
                        break;
                }
                // Fallback text for label 5.
                return StringDecryptor.decode(new byte[] {}, new byte[] {});
            }
            // Ids outside 1 to 5 return an empty literal and never read the locale.
            default:
                return "";
        }
    }

    /**
     * Returns the language part of the active locale. Both lookup methods call it once per lookup,
     * and their hash tables depend on the exact form of the string it returns.
     */
    public static String currentLanguage() {
        // Starting value, and the only source of the locale on devices below API level 24.
        Locale locale = Locale.getDefault();
        // LocaleList exists only from API level 24. Without this guard, older devices would fail
        // when the class is first used.
        if (Build.VERSION.SDK_INT >= 24) {
            // On newer devices the first entry of the user's preferred locale list replaces the
            // JVM default locale read above.
            locale = LocaleList.getDefault().get(0);
        }
        // Only the language subtag is returned. Region and script are dropped, so regional
        // variants of one language all get the same text.
        return locale.getLanguage();
    }
}
