/*
 * Failure categories from Network through Server; $ENTRIES builds the enum entries list from
 * values(), keeping declaration order.
 */
package net.torravan.dideban.viewer.data.patika;

public enum PatikaError {
    Network,
    InvalidInput,
    UnknownDevice,
    WrongCode,
    ExpiredCode,
    WrongPassword,
    Locked,
    Offline,
    RemoteModule,
    NotPaired,
    Forbidden,
    NotFound,
    Server;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
