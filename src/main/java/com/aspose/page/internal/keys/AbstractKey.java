/*
 * Base for elliptic-curve keys: it holds a provider and curve domain parameters, which the
 * convenience constructors get either from an identifier lookup or by decoding an algorithm
 * identifier. It also records the approved-only mode in force at construction, so subclasses can
 * refuse use when the mode at call time differs.
 */
package com.aspose.page.internal.keys;

import com.aspose.page.internal.crypto.AsymmetricKey;
import com.aspose.page.internal.crypto.Provider;
import com.aspose.page.internal.crypto.ServicesRegistrar;
import com.aspose.page.internal.kdf.KeyAccessException;
import com.aspose.page.internal.x509.AlgorithmIdentifier;

public abstract class AbstractKey implements AsymmetricKey
{
  private Provider                   keyParams;
  private ECDomainParameters                  keyData;
  /**
   * Approved-only mode captured once at construction and compared with the live mode in
   * isAccessible.
   */
  private final boolean              threadFlag;

  AbstractKey(Provider keyParams, ECDomainParameters keyData)
  {
    this.threadFlag = ServicesRegistrar.isInApprovedOnlyMode();
    this.keyParams  = keyParams;
    this.keyData    = keyData;
  }

  AbstractKey(Provider keyParams, ECDomainParametersId keyData)
  {
    this(keyParams, ECDomainParametersIndex.lookup(keyData));
  }

  AbstractKey(Provider keyParams, AlgorithmIdentifier keyData)
  {
    this(keyParams, ECDomainParameters.decode(keyData));
  }

  @Override
  public Provider getParameters()
  {
    return this.keyParams;
  }

  public ECDomainParameters getKeyData()
  {
    return this.keyData;
  }
  
  /**
   * Drops both references; EcPrivateKey calls this from destroy.
   */
  protected void clear()
  {
    this.keyParams = null;
    this.keyData   = null;
  }

  protected final boolean isAccessible()
  {
    return this.threadFlag == ServicesRegistrar.isInApprovedOnlyMode();
  }

  protected final void checkAccess()
  {
    if (!isAccessible())
    {
      throw new KeyAccessException("No access to key in current thread.");
    }
  }

} // end of class AbstractKey
