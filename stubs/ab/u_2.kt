// Stands for kotlin.NoWhenBranchMatchedException (R8's ab.u_2, merged with other exception classes under a kind).
package ab

class u_2(kind: Int) : NoWhenBranchMatchedException()
