// Stand-in for the HMS SDK's privileged class load (not served).
package privileged

import java.security.PrivilegedAction

/** Loads the class of [name], or throws ClassNotFoundException. */
class LoadClassAction(private val name: String, private val flags: Int) : PrivilegedAction<Class<*>> {
    override fun run(): Class<*> = Class.forName(name)
}
