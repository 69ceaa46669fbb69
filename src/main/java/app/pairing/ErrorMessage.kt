/*
 * The view model's name for the pairing failure card: a title, a detail and whether a retry is offered,
 * the same as the Patika layer's Failed.
 */
package app.pairing

typealias ErrorMessage = net.torravan.dideban.viewer.data.patika.Failed
