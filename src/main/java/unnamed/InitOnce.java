package unnamed;

/**
 * Guards a one-time global initialization.
 */
public final class InitOnce {
	private static volatile boolean initialized = false;
	
	public static synchronized void ensureInitialized() {
		if(!initialized) {
			// Only the first call sets the flag; later calls return at once.
			initialized = true;
			
			// nothing to do...
		}
	}
}
