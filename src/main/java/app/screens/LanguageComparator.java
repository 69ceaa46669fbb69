/*
 * Compares two AppLanguage values by where each one sits in a fixed three-entry array. The
 * comparison of the two boxed positions is left to compareValues.
 */
package app.screens;

import java.util.Comparator;

import app.common.AppLanguage;

import kotlin.comparisons.ComparisonsKt;

// Orders languages by their position in En, Fa, Ar.
public final class LanguageComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        AppLanguage firstLanguage = (AppLanguage) a;
        AppLanguage[] languages = new AppLanguage[]{ AppLanguage.En, AppLanguage.Fa, AppLanguage.Ar };
        // Both arguments are looked up in the same freshly built array, so their positions can be
        // compared directly.
        Integer firstIndex = ca.m_2.C0(languages).indexOf(firstLanguage);
        AppLanguage secondLanguage = (AppLanguage) b;
        Integer secondIndex = ca.m_2.C0(languages).indexOf(secondLanguage);
        return ComparisonsKt.compareValues(firstIndex, secondIndex);
    }
}
