package asset

/**
 * Where loadCoroutine delivers what it loaded.
 */
abstract class BackClickListener
