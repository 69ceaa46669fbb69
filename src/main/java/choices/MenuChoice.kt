/*
 * One choice of a settings menu, shown by its label.
 */
package choices

class MenuChoice(val label: String)
