/*
 * Carries one KCP segment: eleven int header fields that start at zero and change only through
 * their setters, plus a data array whose size is fixed when the segment is built. Header fields
 * and payload are independent, so a caller must set each field it needs before using the segment.
 */
package net.torravan.dideban.viewer.data.patika;

import org.jetbrains.annotations.NotNull;

/**
 * kcpSegment — KCP segmentinin başlık alanları ve verisi.
 */
public final class KcpSegment {
    private int conv;
    private int cmd;
    private int frg;
    private int wnd;
    private int ts;
    private int sn;
    private int una;
    private int resendts;
    private int rto;
    private int fastack;
    private int xmit;
    @NotNull
    private final byte[] data;

    /**
     * The array length never changes afterwards; new KcpSegment(0) gives an empty payload, and a
     * larger payload needs a new segment.
     */
    public KcpSegment(int dataLen) {
        this.data = new byte[dataLen];
    }

    public final int getConv() { return this.conv; }
    public final int getCmd() { return this.cmd; }
    public final int getFrg() { return this.frg; }
    public final int getWnd() { return this.wnd; }
    public final int getTs() { return this.ts; }
    public final int getSn() { return this.sn; }
    public final int getUna() { return this.una; }
    public final int getResendts() { return this.resendts; }
    public final int getRto() { return this.rto; }
    public final int getFastack() { return this.fastack; }
    public final int getXmit() { return this.xmit; }

    /**
     * The live array is returned, so filling it writes straight into this segment's payload.
     */
    @NotNull
    public final byte[] getData() { return this.data; }

    /**
     * Always the allocated size from the constructor, not a count of bytes actually written into
     * data.
     */
    public final int getDataLength() { return this.data.length; }

    public final void setConv(int v) { this.conv = v; }
    public final void setCmd(int v) { this.cmd = v; }
    public final void setFrg(int v) { this.frg = v; }
    public final void setWnd(int v) { this.wnd = v; }
    public final void setTs(int v) { this.ts = v; }
    public final void setSn(int v) { this.sn = v; }
    public final void setUna(int v) { this.una = v; }
    public final void setResendts(int v) { this.resendts = v; }
    public final void setRto(int v) { this.rto = v; }
    public final void setFastack(int v) { this.fastack = v; }
    public final void setXmit(int v) { this.xmit = v; }
}
