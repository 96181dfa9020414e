/*
 * Defines currencies by symbol, and in the constructor derives an abbreviation, a number format
 * and display patterns from each constant's ordinal. The steps must stay in this order because the
 * pattern is built from the format computed before it.
 */
package app.country;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Currency {
    EURO("\u20ac"),
    KUNA("Kn"),
    SERBIAN_DINAR("RSD"),
    BAM("KM");

    private final String symbol;
    private final String abbreviation;
    private final String format;
    private final String jalnetecPattern;
    private final String jalnetecPatternNoSymbol;
    private final String pattern;
    private static final EnumEntries<Currency> ENTRIES = EnumEntriesKt.enumEntries(values());

    Currency(String symbol) {
        this.symbol = symbol;
        // Switches go by ordinal: the enum's values are not yet available while constants are built.
        String abbreviation;
        // Only ordinals 0 to 3 exist, so the default branch is reached only if a constant is added
        // without a case here; that constant's construction then throws and the enum fails to
        // initialize.
        switch (ordinal()) {
            case 0:
                abbreviation = "EUR";
                break;
            case 1:
                abbreviation = "HRK";
                break;
            case 2:
                abbreviation = "RSD";
                break;
            case 3:
                abbreviation = "BAM";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.abbreviation = abbreviation;
        String format;
        // Only SERBIAN_DINAR drops trailing zero decimals with 0.##, while every other currency
        // keeps two places with 0.00.
        switch (ordinal()) {
            case 2:
                format = "0.##";
                break;
            default:
                format = "0.00";

        }
        this.format = format;
        // Jalnetec patterns always use "0.##", even for currencies whose format keeps two decimals.
        this.jalnetecPattern = "0.##" + symbol;
        this.jalnetecPatternNoSymbol = "0.##";
        String pattern;
        switch (ordinal()) {
            case 2:
                // SERBIAN_DINAR puts a space before its symbol and gives 0.## RSD, while KUNA
                // gives 0.00Kn with no space.
                pattern = format + (" " + symbol);
                break;
            default:
                pattern = format + symbol;

        }
        this.pattern = pattern;
    }

    public static EnumEntries<Currency> getEntries() {
        return ENTRIES;
    }

    public final String getAbbreviation() {
        return this.abbreviation;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getPattern() {
        return this.pattern;
    }

    public final String getJalnetecPattern() {
        return this.jalnetecPattern;
    }

    public final String getJalnetecPatternNoSymbol() {
        return this.jalnetecPatternNoSymbol;
    }

    public final String getSymbol() {
        return this.symbol;
    }
}
