/*
 * Empty final class with no fields or methods.
 */
package net.torravan.dideban.viewer.data.patika;

public final class ReservedHolder {}
