package com.aspose.page.internal.font2;

import com.aspose.page.internal.runtime.EnumBase;

/**
 * Stream cipher whose 16-bit key advances after each byte. encrypt and decrypt both feed the
 * cipher byte into the key, so they invert each other when started from the same key.
 */
class EexecCipher
{
	private int key;
	private static final int MULTIPLIER = 52845;
	private static final int INCREMENT = 22719;

	public EexecCipher(int kind)
	{
		switch (kind)
		{
		case CipherKind.EEXEC:
			// Starting key per kind; an unknown kind leaves the key at zero.
			key = 55665;
			break;
		case CipherKind.CHARSTRING:
			key = 4330;
			break;
		default:
			break;
		}
	}

	public byte encrypt(byte value)
	{
		byte encrypted = (byte)(((value & 0xff) ^ (byte)(key >> 8)) & 0xff);
		// The int product can pass Integer.MAX_VALUE, but the wrap leaves the low 16 bits kept by
		// the mask unchanged.
		key = ((((encrypted & 0xff) + key) * MULTIPLIER + INCREMENT) & 0xffff);
		return encrypted;
	}

	public byte decrypt(byte value)
	{
		byte decrypted = (byte)(((value & 0xff) ^ (byte)(key >> 8)) & 0xff);
		key = ((((value & 0xff) + key) * MULTIPLIER + INCREMENT) & 0xffff);
		return decrypted;
	}

	static final class CipherKind extends EnumBase
	{
		public static final int EEXEC = 0;
		public static final int CHARSTRING = 1;
		static
		{

			EnumBase.register(new EnumBase.EnumRegistration(CipherKind.class, Integer.class)

			{
				{
					addConstant("Eexec", 0L);
					addConstant("Charstring", 1L);
				}
			});
		}

		private CipherKind()
		{
		}
	}
}
