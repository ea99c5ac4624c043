/*
 * A Runnable that builds a seed slowly from a SecureRandom and passes it back through atomics
 * shared with the caller. It takes 8 bytes at a time and pauses before each draw, then draws any
 * leftover bytes. It stores the seed in seedHolder before it sets done.
 */
package com.aspose.page.internal.ecpublickeys;

import com.aspose.page.internal.util.PropertyUtils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

class SeedGatherer
		implements Runnable {
	private final int seedLength;
	private final SecureRandom random;
	private final AtomicBoolean done;
	private final AtomicReference<byte[]> seedHolder;

	SeedGatherer(int seedLength, SecureRandom random, AtomicBoolean done, AtomicReference<byte[]> seedHolder) {
		this.seedLength = seedLength;
		this.random = random;
		this.done = done;
		this.seedHolder = seedHolder;
	}

	private void pauseFor(long delay) {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the gathering continues as if the pause had run in
			// full.
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		long delay = 5000L;

		// This property gives the pause in seconds; without it the pause stays at 5 seconds.
		String p = PropertyUtils.getPropertyValue("com.aspose.page.internal.ms.core.bc.drbg.gather_pause_secs");
		if (p != null) {
			try {
				delay = Long.parseLong(p) * 1000;
			} catch (Exception e) {
				// an unparsable value keeps the default pause
			}
		}
		byte[] seed = new byte[seedLength];

		// Example: a seedLength of 20 gives two 8-byte draws at offsets 0 and 8, then the 4 extra
		// bytes fill positions 16 to 19, so there are three pauses in all.
		for (int i = 0; i < seedLength / 8; i++) {
			pauseFor(delay);

			byte[] rng = random.generateSeed(8);
			System.arraycopy(rng, 0, seed, i * 8, rng.length);
		}

		int extra = seedLength - (seedLength / 8) * 8;
		if (extra != 0) {
			pauseFor(delay);

			byte[] rng = random.generateSeed(extra);
			System.arraycopy(rng, 0, seed, seed.length - rng.length, rng.length);
		}

		// The seed is stored before done is set, so any thread that sees done as true also finds
		// the seed.
		seedHolder.set(seed);
		done.set(true);
	}

}
