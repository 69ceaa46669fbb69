/*
 * Declares an interface that combines a_2 and ba.e_2 and adds no members.
 */
package va;

public interface c_2 extends a_2, ba.e_2 {
}
