// Stands for R8's m8.c_2 where ScreenBuilder kind 7 reads it: navigation's NavArgument.Builder, whose M is the type
// that the builder block set (none, so null, and the argument takes the default type).
package m8

class c_2 {
    @JvmField var M: Any? = null
}
