/*
 * Thread source for ThreadFactory users; each call builds one new unstarted thread, and all
 * threads of one kind share the same name.
 */
package net.torravan.dideban.viewer.data.patika;

import java.util.concurrent.ThreadFactory;

/** Makes daemon threads: kind 0 names them "patika-p2p", any other kind "patika-media". */
public final class PatikaThreadFactory implements ThreadFactory {
    public final int kind;

    public PatikaThreadFactory(int kind) {
        this.kind = kind;
    }

    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0: {
                Thread thread = new Thread(r, "patika-p2p");
                // Daemon threads do not keep the JVM running once every non-daemon thread has
                // finished.
                thread.setDaemon(true);
                return thread;
            }
            default: {
                Thread thread = new Thread(r, "patika-media");
                thread.setDaemon(true);
                return thread;
            }
        }
    }
}
