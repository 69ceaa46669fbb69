/*
 * One option of a folder picker's list, shown by its label.
 */
package options

class ListOption(val label: String)
