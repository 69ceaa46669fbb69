/*
 * The entry picked from one of the player's option menus (StateSetterLambda stores it and closes the menu); nothing
 * in the checkout names which option enum each of those cases picks from.
 */
package app.player

typealias AppTaskKind = Enum<*>
