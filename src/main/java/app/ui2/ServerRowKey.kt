/*
 * The key of the settings list's server rows: the server's id. KeyMapper's kind 24, moved out of that R8 bag unchanged
 * (the bag stays out of the build with the tree, grid and processing row keys and its library copies).
 */
package app.ui2

import net.torravan.dideban.viewer.data.ServerConfig

class ServerRowKey : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val item = p1 as ServerConfig
    return item.id
  }
}
