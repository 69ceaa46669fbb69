/*
 * Generic marker type with no members, parameterized by a result type.
 */
package net.torravan.dideban.viewer.data.cloud;

public interface CloudResult<T> {
}
