package com.aspose.page.internal.pdfsecurity;

/**
 * The encryption settings of a PDF document: passwords, permission flags and the algorithm
 * (0 for RC4 with a 40-bit key, 1 for RC4 with a 128-bit key).
 */
public class EncryptionParameters
{
    private final String userPassword;
    private final String ownerPassword;
    private final int permissions;
    private final int algorithm;

    public EncryptionParameters(String userPassword, String ownerPassword, int permissions, int algorithm)
    {
        this.userPassword = userPassword;
        this.ownerPassword = ownerPassword;
        this.permissions = permissions;
        this.algorithm = algorithm;
    }

    public String getUserPassword()
    {
        return userPassword;
    }

    public String getOwnerPassword()
    {
        return ownerPassword;
    }

    public int getPermissions()
    {
        return permissions;
    }

    public int getAlgorithm()
    {
        return algorithm;
    }
}
