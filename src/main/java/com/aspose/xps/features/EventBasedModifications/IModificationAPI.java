package com.aspose.xps.features.EventBasedModifications;

/**
 * The base interface for element API.
 * <p>
 * The modification API is provided to ensure that it is possible thread safe
 * work with element in a document.
 * </p>
 * <p>
 * The element API provide methods to modify it's element model.
 * </p>
 */
public interface IModificationAPI {

}
