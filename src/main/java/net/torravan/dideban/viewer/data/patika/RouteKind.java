package net.torravan.dideban.viewer.data.patika;

public enum RouteKind {
    Lan,
    Direct,
    P2p;
    private static final ia.a_2 $ENTRIES = new ia.b_2(values());
}
