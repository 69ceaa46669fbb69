/*
 * Returns a view's parent when it is a View for mode 0, and for any other mode the SavedStateOwner
 * found in the view's tag, otherwise null.
 */
package app.view

import android.view.View
import ir.torravan.patika.R

/**
 * Function objects for view parent and saved-state owner lookups.
 */
class ViewLookup(private val mode: Int) : (View) -> Any? {

    companion object {
        val parentLookup       = ViewLookup(0)
        val savedStateLookup   = ViewLookup(1)
    }

    override fun invoke(view: View): Any? = when (mode) {
        0 -> view.parent as? View
        else    -> {
            val tagged = view.getTag(R.id.view_tree_saved_state_registry_owner)
            tagged as? SavedStateOwner
        }
    }
}
