// Stand-in for the HMS SDK's reflection helper (not served); only its class loader is read.
package reflect

object ReflectionSupport
