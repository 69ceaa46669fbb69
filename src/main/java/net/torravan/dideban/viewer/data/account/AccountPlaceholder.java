/*
 * Empty class with no fields, constructors or methods of its own.
 */
package net.torravan.dideban.viewer.data.account;

public final class AccountPlaceholder {
}
