/*
 * Three route kinds, declared in the order Lan, Direct, P2p.
 */
package net.torravan.dideban.viewer.data.patika;

public enum RouteKind {
    Lan,
    Direct,
    P2p;
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
