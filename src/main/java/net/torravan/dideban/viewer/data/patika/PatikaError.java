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

    private static final ia.a_2 $ENTRIES = new ia.b_2(values());
}
