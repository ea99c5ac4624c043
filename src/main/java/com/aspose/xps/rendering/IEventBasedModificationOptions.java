package com.aspose.xps.rendering;

import com.aspose.xps.features.EventBasedModifications.BeforePageSavingEventHandler;

import java.util.List;

/** 
 Represents the interface IEventBasedModificationOptions
*/
public interface IEventBasedModificationOptions 
{	
	/// Gets all event handlers which are called before page get written into stream.
	List<BeforePageSavingEventHandler> getBeforePageSavingEventHandlers();
}
